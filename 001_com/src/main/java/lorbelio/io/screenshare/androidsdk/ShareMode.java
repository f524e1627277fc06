/*
 * Chooses between sharing the whole device and only this application.
 */
package lorbelio.io.screenshare.androidsdk;

public enum ShareMode
{
    ShareEntireDevice, ShareOnlyApplication;
}
