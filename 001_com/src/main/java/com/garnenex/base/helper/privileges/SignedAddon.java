/*
 * Offers to install a signed add-on package and walks the user through allowing unknown sources
 * first when needed. check() shows the install dialog only when the add-on is not installed and
 * AddonInstaller.hasAddon is true; if the add-on is missing and hasAddon is false, it passes to
 * the parent. On Yes, the add-on is installed at once if unknown sources are already allowed.
 * Otherwise an explanation dialog starts UnknownSourcesPollService, which opens the settings
 * screen and polls until the setting turns on. A failed direct install hands over to the parent.
 */
package com.garnenex.base.helper.privileges;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.garnenex.addon.AddonManager;
import com.garnenex.base.helper.AddonInstaller;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.dm.d.SettingsLauncher;
import com.garvimex.android.R;

public class SignedAddon extends PrivilegeHandler {
  public SignedAddon(PrivilegeHandler parent) {
    super(parent);
  }

  @Override
  public void check() {
    // An already installed add-on ends the chain silently, without consulting the parent.
    if (!new AddonManager(getActivity()).status.isInstalled()) {
      if (AddonInstaller.hasAddon(getActivity())) {
        showInstallDialog();
      } else {
        passToParent();
      }
    }
  }

  @TargetApi(17)
  private static boolean isUnknownSourcesAllowed(Context context) {
    // Through API 17 the Secure table is read, and on later versions the Global table; a missing
    // value defaults to 0, which counts as not allowed.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) != 0;
    } else {
      return Settings.Global.getInt(context.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0) != 0;
    }
  }

  private void showInstallDialog() {
    Resources resources = getActivity().getResources();
    new AlertDialog.Builder(getActivity())
      .setTitle(resources.getString(R.string.addon_install))
      .setMessage(resources.getString(R.string.signature_install_message))
      .setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // The setting is read at click time, so a change made while the dialog was open is taken
          // into account.
          if (isUnknownSourcesAllowed(getActivity())) {
            recheckInstallPermission();
          } else {
            showUnknownSourcesDialog();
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
          // Cancelling re-runs check, which shows this dialog again while the add-on is still
          // missing.
          check();
        }
      })
      .show();
  }

  private void showUnknownSourcesDialog() {
    Resources resources = getActivity().getResources();

    new AlertDialog.Builder(getActivity())
      .setTitle(resources.getString(R.string.unknown_sources_title))
      .setMessage(resources.getString(R.string.unknown_sources_message))
      .setPositiveButton(resources.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          Intent service = new Intent(getActivity(), UnknownSourcesPollService.class);
          getActivity().startService(service);
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          // OK is the only button and cancelling reopens the dialog, so the user leaves it only by
          // accepting, which starts the polling service.
          showUnknownSourcesDialog();
        }
      })
      .show();
  }

  private void recheckInstallPermission() {
    // installAddon returning false is the only case in which this path falls back to the parent.
    if (!AddonInstaller.installAddon(getActivity())) {
      passToParent();
    }
  }

  /**
   * onHandleIntent runs on the IntentService worker thread, so the sleep loop below does not block
   * the UI.
   */
  public static class UnknownSourcesPollService extends IntentService {
    public UnknownSourcesPollService() {
      super(UnknownSourcesPollService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
      if (!isUnknownSourcesAllowed(this)) {
        SettingsLauncher.open(this);

        // Waits up to a minute for unknown sources to be allowed
        for (int i = 0; i < 300; i++) {
          if (isUnknownSourcesAllowed(this)) {
            AddonInstaller.installAddon(this);
            break;
          } else {
            try {
              Thread.sleep(200);
            } catch (InterruptedException e) {
              ErrorReporter2.getInstance().logException(e);
            }
          }
        }
      } else {
        // If unknown sources are already allowed, the install starts at once without opening
        // settings.
        AddonInstaller.installAddon(this);
      }
    }
  }
}
