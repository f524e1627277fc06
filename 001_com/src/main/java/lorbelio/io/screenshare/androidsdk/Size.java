package lorbelio.io.screenshare.androidsdk;

/**
 * Width and height of a pointer image, in pixels.
 */
class Size {
    final int width;
    final int height;

    Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
