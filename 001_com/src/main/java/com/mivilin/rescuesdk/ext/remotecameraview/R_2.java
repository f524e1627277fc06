/*
 * Maps resource names to integer ids, one nested class per resource type: two view ids, one
 * layout, ten raw resources and two strings.
 */
package com.mivilin.rescuesdk.ext.remotecameraview;

@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public final class R_2 {

    private R_2() {
    }

    /**
     * Ids for the two views, looked up by these names.
     */
    public static final class id {

        public static int vsv_camera_view = 2131362731;

        public static int vsv_whiteboard_view = 2131362732;

        private id() {
        }

    }

    public static final class layout {

        public static int camera_stream_view = 2131558433;

        private layout() {
        }

    }

    /**
     * Ten raw resource ids, five with a _vs suffix and five with _fs; like every field here, they
     * are plain static ints, not final, so they can be reassigned at run time.
     */
    public static final class raw {

        public static int blur_fs = 2131886080;

        public static int color_fs = 2131886081;

        public static int color_vs = 2131886082;

        public static int hblur_vs = 2131886084;

        public static int mask_fs = 2131886090;

        public static int simple_fs = 2131886091;

        public static int simple_vs = 2131886092;

        public static int vblur_vs = 2131886093;

        public static int yuv_fs = 2131886095;

        public static int yuv_vs = 2131886096;

        private raw() {
        }

    }

    /**
     * The two string ids hold the same values as in the other R_2 classes shown.
     */
    public static final class string {

        public static int rescuesdk_PERMISSION_MESSAGE = 2131953249;

        public static int rescuesdk_PERMISSION_TITLE = 2131953250;

        private string() {
        }

    }

}
