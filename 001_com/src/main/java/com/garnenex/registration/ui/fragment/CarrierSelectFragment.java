/*
 * Lets the user pick a carrier from a list passed in arguments and preselects the entry that best
 * matches the SIM or network operator name. newInstance stores the list, onCreate reads it back,
 * and onCreateView logs a funnel event, writes a flag to the key-value store, binds the spinner
 * and applies the preselection. Next sends the selected item to the activity's listener. The hold
 * state is kept in a field, so a hold requested before the view exists is applied once it is
 * built.
 */
package com.garnenex.registration.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.OperatorNameHelper;
import com.garnenex.base.analytics.LeanFunnelEvents;
import com.garnenex.common.util.StringUtils;
import com.garnenex.registration.data.model.CarrierSelectionItem;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.Collections;

public class CarrierSelectFragment extends TrustERegistrationFragment {

    public static final String EXTRA_TENANTS_LIST = "tenants_list";
    /**
     * Display name preselected when no operator name is found or no tenant matches it.
     */
    public static final String FALLBACK_TENANT_NAME = "Other";
    /**
     * Key-value store key; onCreateView writes "true" under it, and nothing in this class clears
     * it.
     */
    public static final String CARRIER_SELECTION_LOADED_AND_NO_CARRIER_CONFIRMED = "carrier_selection_loaded_but_no_carrier_confirmed";
    private Spinner carrierSelect;
    private ArrayList<CarrierSelectionItem> tenants;

    private TelephonyManager telephonyManager;

    /**
     * Remembers a hold that arrives while carrierSelect is still null; onCreateView replays it.
     */
    private boolean isOnHold = false;

    public static CarrierSelectFragment newInstance(ArrayList<CarrierSelectionItem> tenants) {
        CarrierSelectFragment result = new CarrierSelectFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(EXTRA_TENANTS_LIST, tenants);
        result.setArguments(arguments);

        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        verifyRegistrationProvider(activity);
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleFragmentArguments();
    }

    private void handleFragmentArguments() {
        tenants = getArguments().getParcelableArrayList(EXTRA_TENANTS_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        LeanFunnelEvents.carrierSelectEvent(getActivity());
        CoreDatabaseHelper.getInstance(getActivity()).getKeyValueDao().putString(CARRIER_SELECTION_LOADED_AND_NO_CARRIER_CONFIRMED, Boolean.toString(true));
        view.findViewById(R.id.next).setOnClickListener(nextButtonListener());
        carrierSelect = (Spinner) view.findViewById(R.id.registration_carrier_select_spinner);
        // The adapter wraps the tenants list itself and shows each item's toString.
        ArrayAdapter<CarrierSelectionItem> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, tenants);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        carrierSelect.setAdapter(adapter);

        // Runs after setAdapter, which is fine because the sort reorders the same list the adapter
        // holds, so the loop's indexes match the spinner rows.
        setSelectionOfTenants();

        onHold(isOnHold);
        return view;
    }

    private void setSelectionOfTenants() {
        // Sorts in place by CarrierSelectionItem's natural order.
        Collections.sort(tenants);

        String name = getOperatorName();

        String preSelectedTenant = FALLBACK_TENANT_NAME;
        if (StringUtils.notEmpty(name)) {
            // An empty match keeps the "Other" fallback.
            String tenant = StringUtils.bestMatch(name, tenants);
            if (StringUtils.notEmpty(tenant)) {
                preSelectedTenant = tenant;
            }
        }

        // Needs an exact displayName match and stops at the first one; if nothing matches,
        // including when no "Other" entry exists, the spinner keeps its default position.
        for (int i = 0; i < tenants.size(); i++) {
            CarrierSelectionItem item = tenants.get(i);
            if (item.displayName.equals(preSelectedTenant)) {
                carrierSelect.setSelection(i);
                break;
            }
        }
    }

    private View.OnClickListener nextButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops repeat taps; nothing in this class makes the button clickable again.
                v.setClickable(false);
                CarrierSelectionItem selectedCarrier = (CarrierSelectionItem) carrierSelect.getSelectedItem();
                onCarrierSelected(selectedCarrier);
            }
        };
    }

    private String getOperatorName() {
        // Uses the SIM operator name first and the network operator name when that is empty, then
        // sanitizes whichever was found.
        String operatorName = telephonyManager.getSimOperatorName();
        if (StringUtils.isEmpty(operatorName)) {
            operatorName = OperatorNameHelper.getNetworkOperatorName(getActivity());
        }
        return StringUtils.sanitize(operatorName);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.registration_carrier_select_fragment_dark;
    }

    @Override
    public void onHold(boolean hold) {
        super.onHold(hold);
        isOnHold = hold;
        boolean enabled = !hold;
        // The spinner is null before onCreateView; isOnHold already holds the value for later.
        if (carrierSelect != null) {
            carrierSelect.setEnabled(enabled);
        }
    }
}
