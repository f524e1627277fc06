/*
 * Alert screen for an insecure Wi-Fi network. populateViews fetches the alerts API, points the
 * primary action at the insecure-wi-fi article and the secondary action at a confirm dialog, and
 * copies the network name from the alert. The dialog's OK button asks the alerts API to ignore
 * this alert and then closes the overlay. The listeners are built before the name is read; the
 * name is used only when a tap builds the dialog, after populateViews has finished.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.InsecureWifiAlert;
import com.garvimex.android.R;

public class InsecureWifiAlertFragment extends AlertFragment {


    AlertPrimaryAction primaryAction;
    TextView moreAction;

    /**
     * Fetched in populateViews and used later by the dialog's OK handler, which therefore depends
     * on populateViews having run.
     */
    AlertsApi alertsApi;

    NetworkInfo activeNetwork;
    /**
     * Filled only when the alert is an InsecureWifiAlert. The dialog substitutes it for the
     * {network_name} token in its message.
     */
    String networkName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        primaryAction = (AlertPrimaryAction) view.findViewById(R.id.alert_fragment_primary_action);
        moreAction = (TextView) view.findViewById(R.id.alert_fragment_more_action);

        return view;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        alertsApi = GarviMexApi.getInstance(getContext()).getAlertsApi();
        primaryAction.setOnClickListener(loadRepository());
        moreAction.setOnClickListener(isAlertMissing());
        trackViewed();
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getActiveNetworkInfo();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.insecure_wifi_alert_fragment_layout;
    }

    /**
     * Despite its name, this only copies the network name out of the alert. The type check skips
     * any other alert class.
     */
    private void trackViewed() {
        if (alert instanceof InsecureWifiAlert) {
            networkName = ((InsecureWifiAlert) alert).getNetworkName();
        }
    }

    private View.OnClickListener loadRepository() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Insecure Wi-Fi", "Troubleshooting article");
                openArticle("insecure-wi-fi");
            }
        };
    }

    private View.OnClickListener isAlertMissing() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The message template's {network_name} token is replaced with the stored name.
                // For example, a network named CafeNet fills that slot with "CafeNet".
                builder.setTitle(getActivity().getResources().getString(R.string.whitelist_network_dialog_title)).setMessage(getActivity().getResources().getString(R.string.whitelist_netowrk_dialog_message ).replace("{network_name}", networkName))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            // user clicked OK
                            public void onClick(DialogInterface dialog, int id) {
                                // Tracking, ignoring and closing share one try block. If ignore
                                // throws AlertException, the error is logged and the overlay stays
                                // open, but the tracking call has already run.
                                try {
                                    trackAction("Insecure Wi-Fi", "Alert ignored");
                                    alertsApi.ignore(alert);
                                    closeOverlay();

                                } catch (AlertsApi.AlertException e) {
                                    ErrorReporter2.getInstance().logError("Failed to store insecure white listed networks", e);

                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create();
                builder.show();
            }
        };
    }


}
