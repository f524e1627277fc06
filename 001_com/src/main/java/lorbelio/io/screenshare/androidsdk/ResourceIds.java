package lorbelio.io.screenshare.androidsdk;

import com.garvimex.android.R;

/**
 * The screen share screens' resources, by the names the SDK's classes use.
 */
final class ResourceIds {
    private ResourceIds() {}

    static final class Layout {
        static final int cameraActivity = R.layout.rcrsv_camera_activity;
        static final int containerLayout = R.layout.rcrsv_pointer_container;
        static final int touchLayout = R.layout.rcrsv_touch_layer;
        static final int pointerLayout = R.layout.rcrsv_pointer;
        static final int videoPreview = R.layout.rcrsv_video_preview;
    }

    static final class StringIds {
        static final int cameraPermissionRationale = R.string.rcrsv_camera_permission_rationale;
        static final int fullDeviceUnsupported = R.string.rcrsv_full_device_unsupported;
        static final int microphoneRationale = R.string.rcrsv_microphone_rationale;
        static final int noCameraAvailable = R.string.rcrsv_no_camera_available;
        static final int noMicrophone = R.string.rcrsv_no_microphone;
        static final int shareEntireDeviceError = R.string.rcrsv_share_entire_device_error;
    }

    static final class ViewIds {
        static final int overlay = R.id.rcrsv_overlay;
        static final int previewContainer = R.id.rcrsv_preview_container;
        static final int videoView = R.id.rcrsv_video_view;
    }
}
