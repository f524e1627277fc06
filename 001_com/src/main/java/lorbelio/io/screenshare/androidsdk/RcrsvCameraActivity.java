/*
 * Shows a live preview from camera 0 after checking the camera feature and, from Android M on, the
 * runtime permission. onCreate may call startPreview and onResume calls it again, so startPreview
 * has to cope with a camera that is already open. onPause and onDestroy release the camera and set
 * the static released flag, which setPreviewCallback and the release paths consult. startPreview
 * opens the camera and sets its orientation, preview size and NV21 format, then adds a
 * CameraPreview to previewContainer with the overlay view kept on top.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.List;

public class RcrsvCameraActivity
  extends Activity
{
  /**
   * Static, so it is shared by every instance of this activity. It is true once the camera in the
   * field has been released and false again after startPreview opens or reuses one.
   */
  static boolean released = false;
  private Camera camera = null;
  private CameraPreview preview;
  private DisplayMetrics displayMetrics = new DisplayMetrics();
  /**
   * Until startPreview succeeds, these fields hold the screen size in density-independent units.
   * Afterwards they hold the chosen preview size in pixels.
   */
  private int previewWidth;
  private int previewHeight;
  private int gravity;
  private int rotation;
  
  int getPreviewWidth()
  {
    return this.previewWidth;
  }
  
  int getPreviewHeight()
  {
    return this.previewHeight;
  }
  
  int getGravity()
  {
    return this.gravity;
  }
  
  int getRotation2()
  {
    return this.rotation;
  }
  
  static boolean isReleased()
  {
    return released;
  }
  
  static void setReleased(boolean released)
  {
    RcrsvCameraActivity.released = released;
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(ResourceIds.Layout.cameraActivity);
    getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
    // For example, 1920 height pixels at density 3.0 gives 640.
    this.previewHeight = Math.round(this.displayMetrics.heightPixels / this.displayMetrics.density);
    this.previewWidth = Math.round(this.displayMetrics.widthPixels / this.displayMetrics.density);
    this.gravity = Gravity.CENTER;
    checkCameraPermission();
  }
  
  /**
   * Combines the sensor's mounting angle with the current display rotation into the clockwise
   * angle for setDisplayOrientation. The same value is used as the picture rotation in Parameters
   * and is kept in the rotation field.
   */
  void applyDisplayOrientation(Activity paramActivity, int cameraId, Camera paramCamera)
  {
    int displayDegrees = 0;
    Camera.CameraInfo localCameraInfo = new android.hardware.Camera.CameraInfo();
    android.hardware.Camera.getCameraInfo(cameraId, localCameraInfo);
    switch (paramActivity.getWindowManager().getDefaultDisplay().getRotation())
    {
    case Surface.ROTATION_90: 
      displayDegrees = 90;
      break;
    case Surface.ROTATION_180: 
      displayDegrees = 180;
      break;
    case Surface.ROTATION_270: 
      displayDegrees = 270;
      break;
    default: 
      break;
    }
    int displayOrientation;
    // front-facing cameras are mirrored
    if (localCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // Front camera, worked: sensor 270 and display 90 give (270+90)%360 = 0, then (360-0)%360 =
      // 0. Sensor 270 and display 0 give 270, then 90.
      displayOrientation = (360 - (displayDegrees + localCameraInfo.orientation) % 360) % 360;
    } else {
      // Back camera, worked: sensor 90 and display 270 give (90-270+360)%360 = 180. Adding 360
      // keeps the value non-negative before the modulo.
      displayOrientation = (localCameraInfo.orientation - displayDegrees + 360) % 360;
    }
    paramCamera.setDisplayOrientation(displayOrientation);
    android.hardware.Camera.Parameters localParameters = paramCamera.getParameters();
    localParameters.setRotation(displayOrientation);
    // Changes to Parameters take effect only when they are written back with setParameters.
    paramCamera.setParameters(localParameters);
    this.rotation = displayOrientation;
  }
  
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    // android.R.id.home is the action bar's up button.
    if (paramMenuItem.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // The released check stops onDestroy from releasing a camera that onPause has already
    // released.
    if ((this.camera != null) && (!isReleased()))
    {
      // Clears any pending one-shot frame callback before the camera is released.
      this.camera.setOneShotPreviewCallback(null);
      this.camera.release();
      setReleased(true);
    }
  }
  
  protected void onPause()
  {
    super.onPause();
    // Releasing here frees the camera while the activity is in the background, and onResume
    // reopens it through startPreview. If any step throws, the exception is printed and released
    // stays false.
    if ((this.camera != null) && (!isReleased())) {
      try
      {
        this.camera.stopPreview();
        this.camera.setOneShotPreviewCallback(null);
        this.camera.release();
        setReleased(true);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  protected void onResume()
  {
    // startPreview runs before super.onResume. On first launch it follows the call made from
    // onCreate, so the camera may already be held by this activity.
    startPreview();
    super.onResume();
  }
  
  private void checkCameraPermission()
  {
    // Without the camera feature, a toast is shown and the activity closes. Request code 10 must
    // match the case handled in onRequestPermissionsResult. Below M, the permission is granted at
    // install time, so the preview starts at once.
    if (!getPackageManager().hasSystemFeature("android.hardware.camera"))
    {
      notifyStatus(ResourceIds.StringIds.noCameraAvailable);
      finish();
    }
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
        startPreview();
      } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA"))
      {
        // The rationale is only a toast, and the permission is requested immediately afterwards.
        notifyStatus(ResourceIds.StringIds.cameraPermissionRationale);
        ActivityCompat.requestPermissions(this, new String[] { "android.permission.CAMERA" }, 10);
      }
      else
      {
        ActivityCompat.requestPermissions(this, new String[] { "android.permission.CAMERA" }, 10);
      }
    }
    else {
      startPreview();
    }
  }
  
  private void startPreview()
  {
    try
    {
      Camera localCamera1 = this.camera;
      this.camera = openCamera();
      // If opening fails, for example because this activity still holds the camera, openCamera
      // returns null and the camera already held is kept.
      if ((this.camera == null) && (localCamera1 != null)) {
        this.camera = localCamera1;
      }
      // A preview for an earlier, already released camera is removed before the flag is cleared,
      // so its surfaceDestroyed does not touch that camera again.
      if ((this.preview != null) && (this.camera != localCamera1))
      {
        ((FrameLayout)findViewById(ResourceIds.ViewIds.previewContainer)).removeView(this.preview);
        this.preview = null;
      }
      setReleased(false);
      // Camera id 0 matches the camera that openCamera opens.
      applyDisplayOrientation(this, 0, this.camera);
      android.hardware.Camera.Parameters localParameters = this.camera.getParameters();
      // An empty size list throws at get(0), and the catch below absorbs it.
      Camera.Size localSize = chooseOptimalPreviewSize(localParameters.getSupportedPreviewSizes());
      this.previewWidth = localSize.width;
      this.previewHeight = localSize.height;
      this.gravity = Gravity.CENTER;
      localParameters.setPreviewSize(localSize.width, localSize.height);
      localParameters.setPreviewFormat(ImageFormat.NV21);
      this.camera.setParameters(localParameters);
      // The preview that is left already shows this same camera.
      if (this.preview != null) {
        return;
      }
      this.preview = new CameraPreview(this, this.camera);
      FrameLayout localFrameLayout = (FrameLayout)findViewById(ResourceIds.ViewIds.previewContainer);
      localFrameLayout.addView(this.preview);
      localFrameLayout.findViewById(ResourceIds.ViewIds.overlay).bringToFront();
      return;
    }
    catch (Exception localException)
    {
      // The exception is printed, and the activity stays open without a new preview.
      localException.printStackTrace();
    }
  }
  
  private void notifyStatus(int textId)
  {
    try
    {
      SdkUtils.showToast(this, textId);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode)
    {
    case 10: 
      // An empty grantResults array, as after a cancelled request, counts as a denial and closes
      // the activity.
      if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        startPreview();
      } else {
        finish();
      }
      break;
    default: 
      break;
    }
  }
  
  // picks the size whose width is closest to the screen width
  private Camera.Size chooseOptimalPreviewSize(List<Camera.Size> paramList)
  {
    // Worked example: screen width 1080 and sizes 1280x720, 1920x1080 and 640x480 give differences
    // 200, 840 and 440, so 1280x720 wins. The strict less-than keeps the earlier size on a tie.
    int smallestDiff = Integer.MAX_VALUE;
    Camera.Size localSize1 = paramList.get(0);
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      Camera.Size localSize2 = (Camera.Size)localIterator.next();
      int widthDiff = Math.abs(localSize2.width - this.displayMetrics.widthPixels);
      if (widthDiff < smallestDiff)
      {
        localSize1 = localSize2;
        smallestDiff = widthDiff;
      }
    }
    return localSize1;
  }
  
  static Camera openCamera()
  {
    Camera localCamera = null;
    try
    {
      // Any exception from Camera.open is swallowed, so callers see null instead.
      localCamera = Camera.open(0);
    }
    catch (Exception localException) {}
    return localCamera;
  }
  
  void setPreviewCallback(Camera.PreviewCallback paramPreviewCallback)
  {
    if ((this.camera != null) && (!isReleased())) {
      // The callback receives a single preview frame, and it is registered only while a camera is
      // held and not released.
      this.camera.setOneShotPreviewCallback(paramPreviewCallback);
    }
  }
  
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
    // Reapplies the orientation so the preview follows the new rotation without reopening the
    // camera.
    applyDisplayOrientation(this, 0, this.camera);
  }
  
  /**
   * The View argument is ignored, and the method only finishes the activity.
   */
  public void endCameraActivity(View paramView)
  {
    finish();
  }
}
