/*
 * A transparent activity that asks ScreenCaptureHelper for screen-capture permission once, then
 * finishes as soon as the result comes back. The boolean saved under "hasStartProjection" survives
 * recreation, such as a rotation, so a recreated instance does not issue a second request while
 * the first is still pending.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.WindowManager;

@RequiresApi(
  api=Build.VERSION_CODES.LOLLIPOP
)
public class FullDeviceActivity
  extends Activity
{
  private boolean projectionStarted = false;
  
  @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Together these flags leave focus and touches to the windows behind, so this activity does
    // not block the screen while the system dialog is up.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    if (paramBundle != null) {
      this.projectionStarted = paramBundle.getBoolean("hasStartProjection", false);
    } else {
      this.projectionStarted = false;
    }
    if (!this.projectionStarted) {
      startProjection();
    }
  }
  
  protected void onRestoreInstanceState(Bundle paramBundle)
  {
    super.onRestoreInstanceState(paramBundle);
    this.projectionStarted = paramBundle.getBoolean("hasStartProjection", false);
  }
  
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putBoolean("hasStartProjection", this.projectionStarted);
  }
  
  @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
  private void startProjection()
  {
    ScreenCaptureHelper.requestScreenCapture(this);
    // Set right after the request so that onSaveInstanceState records it if the activity is
    // recreated before the result arrives.
    this.projectionStarted = true;
  }
  
  @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
  protected void onActivityResult(int requestCode, int resultCode, Intent paramIntent)
  {
    // Both branches finish. Only a result the helper does not claim goes to super, and in that
    // case the flag is cleared.
    if (ScreenCaptureHelper.handleActivityResult(this, requestCode, resultCode, paramIntent)) {
      finish();
    }
    else
    {
      super.onActivityResult(requestCode, resultCode, paramIntent);
      this.projectionStarted = false;
      finish();
    }
  }
}
