/*
 * Offers to install the add-on as a system app, but only on builds whose host property is
 * "cyanogenmod" and whose tags property is "test-keys"; on any other build it defers to the parent
 * handler. When the add-on is not installed yet, check() also needs an add-on asset name and
 * approval from SystemAddonInstaller before it shows a yes/no dialog. Yes streams the asset into
 * installAsSystem, No does nothing more, and cancelling runs check() again. An install IOException
 * is logged and passes control to the parent.
 */
package com.garnenex.base.helper.privileges;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import com.garnenex.addon.AddonManager;
import com.garnenex.base.helper.AddonInstaller;
import com.garnenex.base.helper.SystemAddonInstaller;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.system.BuildPropReader;
import com.garvimex.android.R;

import java.io.IOException;
import java.io.InputStream;

public class CyanogenModHandler extends PrivilegeHandler {
  public CyanogenModHandler(PrivilegeHandler parent) {
    super(parent);
  }

  @Override
  public void check() {
    // Calling equals on the literal means a missing (null) property does not throw; it just counts
    // as no match.
    if ("cyanogenmod".equals(BuildPropReader.getSystemProperty("ro.build.host")) &&
      "test-keys".equals(BuildPropReader.getSystemProperty("ro.build.tags"))) {
      final AddonManager addon = new AddonManager(getActivity());
      final String asset = AddonInstaller.getAddonAsset(getActivity());

      // If the add-on is already installed, nothing happens and the parent is not consulted, so
      // the chain stops here.
      if (!addon.status.isInstalled()) {
        // A null asset name or a refusal from canInstallAsSystem both fall through to the parent
        // handler.
        if (asset != null && SystemAddonInstaller.canInstallAsSystem(getActivity())) {
          Resources resources = getActivity().getResources();

          new AlertDialog.Builder(getActivity())
            .setTitle(resources.getString(R.string.addon_install))
            .setMessage(resources.getString(R.string.cm_install_message))
            .setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                InputStream in = null;
                try {
                  in = getActivity().getAssets().open(asset);
                  SystemAddonInstaller.installAsSystem(getActivity(), in);
                } catch (IOException e) {
                  ErrorReporter2.getInstance().logError("Error installing addon", e);
                  passToParent();
                } finally {
                  // The stream is closed in finally whether or not the install threw; a failure to
                  // close is only logged and does not reach the parent.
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
                // Cancelling re-runs the full check, so the same dialog comes back while the
                // conditions still hold and the add-on is still missing.
                check();
              }
            })
            .show();
        } else {
          passToParent();
        }
      }
    } else {
      passToParent();
    }
  }
}
