/*
 * Distinguishes sharing the camera feed from sharing the screen.
 */
package app.share;

public enum ShareType {
    CAMERA_SHARE,
    SCREEN_SHARE,
}
