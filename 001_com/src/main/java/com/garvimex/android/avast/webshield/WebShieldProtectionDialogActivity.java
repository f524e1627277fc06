/*
 * Shows a non-cancelable alert about a malicious website. Its text is built from a string resource
 * with the app name and the URL from the "website_url" extra. Pressing OK closes the dialog and
 * finishes the activity, returning RESULT_OK with ANTIVIRUS_HOME as the notification action. A
 * protection-report emitter records the URL as a security check.
 */
package com.garvimex.android.avast.webshield;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.garvimex.android.MainApplication;
import com.garvimex.android.R;
import com.garvimex.android.avast.utils.NotificationType;
import com.garvimex.android.protectionreport.ProtectionReportPreferenceGatewayImpl;
import com.garvimex.android.protectionreport.emitter.ProtectionReportEmitterImpl;
import com.garvimex.util.PreferenceHelper;

public class WebShieldProtectionDialogActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "website_url" extra is required. String.replace throws NullPointerException if it is
        // null.
        String websiteUrl = getIntent().getStringExtra("website_url");
        // Placeholder "{1}" becomes the app name and "{2}" the URL. For example, "{1} blocked {2}"
        // might read "MyApp blocked example.com".
        String message = getString(R.string.malicious_site_detected_description)
                .replace("{1}", getString(R.string.app_name))
                .replace("{2}", websiteUrl);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.web_shield_prompt, null);
        builder.setView(dialogView);
        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText(message);
        // The dialog cannot be cancelled, so OK is the only way to dismiss it and finish the
        // activity.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("AntivirusNotificationAction", NotificationType.ANTIVIRUS_HOME.name());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The emitter reads the default shared preferences through a new helper. The application
        // must be a MainApplication, or the cast throws.
        MainApplication application = (MainApplication) getApplication();
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        preferenceHelper.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        ProtectionReportPreferenceGatewayImpl preferenceGateway = new ProtectionReportPreferenceGatewayImpl(preferenceHelper);
        ProtectionReportEmitterImpl emitter = new ProtectionReportEmitterImpl(application, preferenceGateway);
        // The check is recorded when the dialog is first shown, whatever the user then does with
        // it.
        if (savedInstanceState == null) {
            emitter.recordSecurityCheck(websiteUrl);
        }
    }
}
