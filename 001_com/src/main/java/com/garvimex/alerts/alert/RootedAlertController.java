/*
 * Raises a rooted-device alert whenever the root detector reports the device as rooted. The alert
 * carries only a code, title and message, and re-notification is never allowed.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.base.util.RootDetector;

public class RootedAlertController extends SingleAlertController {

   public RootDetector rootDetector;

   public RootedAlertController(Context context, RootDetector rootDetector) {
      super(context);
      this.rootDetector = rootDetector;
   }

   /**
    * Convenience constructor that builds its own detector from the context; the other constructor
    * takes one supplied by the caller.
    */
   public RootedAlertController(Context context) {
      super(context);
      this.rootDetector = new RootDetector(context);
   }

   public boolean shouldAlert() {
      return rootDetector.isRooted();
   }

   @Override
   public final AlertData buildAlert() {
      return shouldAlert() ? createAlert() : null;
   }

   public AlertData createAlert() {
      AlertData alert = new AlertData();
      alert.setCode(getAlertCode());
      alert.setTitle(context.getString(R.string.pg_rooted_alert_title));
      alert.setMessage(context.getString(R.string.pg_rooted_alert_message));
      return alert;
   }

   @Override
   public AlertCode getAlertCode() {
      return AlertCode.ROOTED;
   }

   @Override
   public boolean canReNotify(AlertData existingAlert) {
      // Always false, so an existing rooted alert is never notified again.
      return false;
   }
}
