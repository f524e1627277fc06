/*
 * Holds int constants in nested classes named id, layout, raw and string. Every class here has a
 * private constructor, so none of them is instantiated. The fields are public static but not
 * final, so any code can reassign them and readers see the current value.
 */
package com.mivilin.rescuesdkresources;

public final class SdkResources {
    private SdkResources() {

    }

    /**
     * Two fields with consecutive values, in name order.
     */
    public static final class id {
        public static int vsv_camera_view = 2131362731;
        public static int vsv_whiteboard_view = 2131362732;

        private id() {
            // no instantiation
        }
    }

    /**
     * A single constant. Its class follows the same non-instantiable pattern as its siblings.
     */
    public static final class layout {
        public static int camera_stream_view = 2131558433;

        private layout() {
            // no instantiation
        }
    }

    /**
     * Values rise with name order, but not always by one from field to field.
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
            // no instantiation
        }
    }

    /**
     * Values grow by exactly one per field in declaration order, and that order is also
     * alphabetical by name. Adding a field in the middle therefore breaks the sequence.
     */
    public static final class string {
        public static int rescuesdk_ACTION_L1CONNECTION = 2131953211;
        public static int rescuesdk_ACTION_L1MOBILENETWORK = 2131953212;
        public static int rescuesdk_ACTION_L1SYSTEM = 2131953213;
        public static int rescuesdk_ACTION_TYPE_BATTERYINFO = 2131953214;
        public static int rescuesdk_ACTION_TYPE_DRIVELIST = 2131953215;
        public static int rescuesdk_ACTION_TYPE_MEMINFO = 2131953216;
        public static int rescuesdk_ACTION_TYPE_OSINFO = 2131953217;
        public static int rescuesdk_CAMERA_FROZEN = 2131953218;
        public static int rescuesdk_CAMERA_PAUSED = 2131953219;
        public static int rescuesdk_CAMERA_STOPPED = 2131953220;
        public static int rescuesdk_CAMERA_STREAMING = 2131953221;
        public static int rescuesdk_CHAT_DISCONNECTED = 2131953222;
        public static int rescuesdk_CHAT_HOLD = 2131953223;
        public static int rescuesdk_CHAT_SAYS = 2131953224;
        public static int rescuesdk_CHAT_URLPUSH = 2131953225;
        public static int rescuesdk_DEVICEINFO_REQUESTED = 2131953226;
        public static int rescuesdk_DEVICEINFO_SENT = 2131953227;
        public static int rescuesdk_DIALOG_CANTCONNECT = 2131953228;
        public static int rescuesdk_DIALOG_ENTERPIN = 2131953229;
        public static int rescuesdk_DIALOG_INVALIDPIN = 2131953230;
        public static int rescuesdk_DIALOG_PINEXPIRED = 2131953231;
        public static int rescuesdk_DIALOG_PRIVACYPOLICY = 2131953232;
        public static int rescuesdk_DIALOG_UPDATE = 2131953233;
        public static int rescuesdk_DR_LOCAL = 2131953234;
        public static int rescuesdk_DR_NETWORK = 2131953235;
        public static int rescuesdk_DR_REMOTE = 2131953236;
        public static int rescuesdk_DR_TECHCLOSE = 2131953237;
        public static int rescuesdk_DR_TRANSFER = 2131953238;
        public static int rescuesdk_ERROR = 2131953239;
        public static int rescuesdk_ERROR_NO_TECHNICIAN = 2131953240;
        public static int rescuesdk_GENERAL_ACCEPT = 2131953241;
        public static int rescuesdk_GENERAL_CANCEL = 2131953242;
        public static int rescuesdk_GENERAL_DECLINE = 2131953243;
        public static int rescuesdk_GENERAL_OK = 2131953244;
        public static int rescuesdk_GENERAL_UPDATE = 2131953245;
        public static int rescuesdk_GW_CLOSED = 2131953246;
        public static int rescuesdk_INCORRECT_APP_FOR_PINCODE = 2131953247;
        public static int rescuesdk_INVALID_PIN = 2131953248;
        /**
         * These two values match the fields of the same names in DeviceInfoResources.string. A
         * change to one copy leaves the other unchanged.
         */
        public static int rescuesdk_PERMISSION_MESSAGE = 2131953249;
        public static int rescuesdk_PERMISSION_TITLE = 2131953250;
        public static int rescuesdk_PRIVACY_1 = 2131953251;
        public static int rescuesdk_PRIVACY_2 = 2131953252;
        public static int rescuesdk_RC_ENDDV = 2131953253;
        public static int rescuesdk_RC_ENDRC = 2131953254;
        public static int rescuesdk_RC_PAUSEDDV = 2131953255;
        public static int rescuesdk_RC_PAUSEDRC = 2131953256;
        public static int rescuesdk_RC_RESUMEDDV = 2131953257;
        public static int rescuesdk_RC_RESUMEDRC = 2131953258;
        public static int rescuesdk_RC_STARTEDDV = 2131953259;
        public static int rescuesdk_RC_STARTEDRC = 2131953260;
        public static int rescuesdk_SERVICE_UNAVAILABLE = 2131953261;
        public static int rescuesdk_SESSION_SESSIONACTIVE = 2131953262;
        public static int rescuesdk_STATUS_CONNECTED = 2131953263;
        public static int rescuesdk_STATUS_CONNECTING = 2131953264;
        public static int rescuesdk_STATUS_DISCONNECTED_SHORT = 2131953265;
        public static int rescuesdk_STATUS_DISCONNECTING = 2131953266;
        public static int rescuesdk_STATUS_RECONNECTING = 2131953267;
        public static int rescuesdk_STATUS_TRANSFER = 2131953268;
        public static int rescuesdk_STATUS_TYPING = 2131953269;
        public static int rescuesdk_STATUS_WAITING_FOR_TECHNICIAN = 2131953270;

        /**
         * Blocks instantiation, like the constructors of the other nested classes.
         */
        private string() {
            // no instantiation
        }
    }
}
