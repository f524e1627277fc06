package lorbelio.io.screenshare.androidsdk;

/**
 * The capture settings a caller hands to a full-device session; FullDeviceLauncher, the service
 * and ReplaySession carry it through to the replay session.
 */
public interface Listener {
}
