/*
 * Offers to install the add-on as a system app from the fixed asset "system-addon" whenever the
 * add-on is not installed and SystemAddonInstaller allows a system install. If the system install
 * is not possible, or opening or installing the asset throws IOException, control passes to the
 * parent. No leaves things as they are, and cancelling runs check() again.
 */
package com.garnenex.base.helper.privileges;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import com.garnenex.addon.AddonManager;
import com.garnenex.base.helper.SystemAddonInstaller;
import com.garnenex.base.util.ErrorReporter2;
import com.garvimex.android.R;

import java.io.IOException;
import java.io.InputStream;

public class SystemAddonHandler extends PrivilegeHandler {
  public SystemAddonHandler(PrivilegeHandler parent) {
    super(parent);
  }

  @Override
  public void check() {
    // An installed add-on ends the chain here; the parent is not called.
    if (!new AddonManager(getActivity()).status.isInstalled()) {
      if (SystemAddonInstaller.canInstallAsSystem(getActivity())) {
        Resources resources = getActivity().getResources();

        new AlertDialog.Builder(getActivity())
          .setTitle(resources.getString(R.string.addon_install))
          .setMessage(resources.getString(R.string.system_install_message))
          .setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              InputStream in = null;
              try {
                in = getActivity().getAssets().open("system-addon");
                SystemAddonInstaller.installAsSystem(getActivity(), in);
              } catch (IOException e) {
                ErrorReporter2.getInstance().logError("Error installing system apk", e);
                // The error is logged and the next handler gets a chance, so a broken asset does
                // not stop the chain.
                passToParent();
              } finally {
                // The stream is closed whether or not the install failed; a close error is only
                // logged.
                if (in != null) {
                  try {
                    in.close();
                  } catch (IOException e) {
                    ErrorReporter2.getInstance().logException(e);
                  }
                }
              }
            }
          })
          .setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // ignore
            }
          })
          .setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              // Cancelling repeats the check, so the prompt reappears for as long as a system
              // install is still possible.
              check();
            }
          })
          .show();
      } else {
        passToParent();
      }
    }
  }
}
