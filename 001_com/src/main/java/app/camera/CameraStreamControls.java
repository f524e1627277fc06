/*
 * Controls for a camera stream screen: a getter for its CameraStreamView and one setter per button
 * (cancel, end, error okay, flashlight, pause/resume), each taking a no-argument Kotlin callback
 * returning Unit.
 */
package app.camera;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CameraStreamControls {
    CameraStreamView getCameraStreamView();

    void setCancelButtonTapsObserver(Function0<Unit> function0);

    void setEndButtonTapsObserver(Function0<Unit> function0);

    void setErrorOkayTapsObserver(Function0<Unit> function0);

    void setFlashlightButtonTapsObserver(Function0<Unit> function0);

    void setPauseResumeButtonTapsObserver(Function0<Unit> function0);
}
