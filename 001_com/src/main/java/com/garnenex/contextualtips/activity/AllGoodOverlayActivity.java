/*
 * Runs the blurred "all good" overlay, showing a random title, an info button and, once loaded in
 * the background, one contextual tip fragment. Alert group states arrive in an intent extra and go
 * on to the device scan info overlay together with mAlertState. mAlertState survives recreation
 * through the saved instance state. It becomes "pending_scan" when the child activity returns data
 * carrying that key. The result starts as RESULT_CANCELED and is replaced by whatever result code
 * the child activity sends back.
 */
package com.garnenex.contextualtips.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garnenex.base.ui.activity.AbstractBlurredOverlayActivity;
import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.common.util.UICallback;
import com.garnenex.contextualtips.data.model.ContextualTip;
import com.garnenex.contextualtips.data.model.Metric;
import com.garnenex.contextualtips.data.model.RebootContextualTip;
import com.garnenex.contextualtips.data.model.RecommendedApp;
import com.garnenex.contextualtips.data.model.UnusedSetting;
import com.garnenex.contextualtips.fragment.ContextualTipFragment;
import com.garnenex.contextualtips.fragment.MetricFragment;
import com.garnenex.contextualtips.fragment.RebootContextualTipFragment;
import com.garnenex.contextualtips.fragment.RecommendedAppFragment;
import com.garnenex.contextualtips.fragment.UnusedSettingFragment;
import com.garnenex.contextualtips.sources.ContextualTipLoader;
import com.garnenex.diagnostic.ui.activity.DeviceScanInfoOverlayActivity;
import com.garvimex.alerts.groups.AlertGroup;
import com.garvimex.android.R;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;

public class AllGoodOverlayActivity extends AbstractBlurredOverlayActivity {

    /**
     * Restored from saved state, forwarded to the scan info overlay, and overwritten with
     * "pending_scan" by onActivityResult.
     */
    private String mAlertState;
    /**
     * Defaults to an empty map so openScanInfo can still forward a value when the intent carries
     * no alert groups.
     */
    private Map<AlertGroup,AlertGroup.State> alertGroupStates = Collections.emptyMap();

    private View contentView;
    private TextView titleView;
    private ImageButton infoButton;

    @Override
    protected BlurOverlayRenderer.OverlayType getOverlayType() {
        return BlurOverlayRenderer.OverlayType.ALL_GOOD;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result stays cancelled unless the child activity later reports one through
        // onActivityResult.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("alert_groups")) {
            // Unchecked cast: the caller must put a map of AlertGroup to State under this key.
            alertGroupStates = (Map<AlertGroup, AlertGroup.State>) intent.getSerializableExtra("alert_groups");
        }

        if (savedInstanceState != null) {
            mAlertState = savedInstanceState.getString("overlay_alert_state");
        }
    }

    @Override
    protected View createOverlayView() {
        // Called by the base class, and contentView is kept because openScanInfo blurs over it
        // later.
        contentView = View.inflate(this, R.layout.all_good_overlay, null);
        titleView = (TextView) contentView.findViewById(R.id.title);
        showRandomTitle();
        infoButton = (ImageButton) contentView.findViewById(R.id.info_button);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openScanInfo();
            }
        });

        // The tip loads asynchronously, and its fragment is added to this layout's
        // contextual_tip_container when it arrives.
        loadContextualTip();
        return contentView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The child's result code becomes this overlay's result.
        setResult(resultCode);
        // Only the presence of the extra matters: its value is ignored and the state is fixed to
        // "pending_scan".
        if (data != null && data.hasExtra("overlay_alert_state")) {
            mAlertState = "pending_scan";
        }
    }

    private void openScanInfo() {
        // Draws the DEVICE_SCAN_INFO blur over the current content before the scan info activity
        // starts.
        new BlurOverlayRenderer(this).show(contentView, BlurOverlayRenderer.OverlayType.DEVICE_SCAN_INFO, true);
        Intent intent = new Intent(this, DeviceScanInfoOverlayActivity.class);
        // The cast selects the Serializable putExtra overload, so the map passed at runtime must
        // be serializable.
        intent.putExtra("alert_groups", (Serializable) alertGroupStates);
        intent.putExtra("overlay_alert_state", mAlertState);
        // Request code 0 is not checked in onActivityResult, which handles any returning child the
        // same way.
        startActivityForResult(intent, 0);
    }

    @SuppressLint("TrulyRandom")
    private void showRandomTitle() {
        String[] titleArray = getResources().getStringArray(R.array.all_good_overlay_title_array);
        // nextInt(length) yields 0 to length minus 1, so three titles give index 0, 1 or 2, and an
        // empty array would throw IllegalArgumentException.
        int index = new SecureRandom().nextInt(titleArray.length);
        titleView.setText(titleArray[index]);
    }

    private void loadContextualTip() {
        ContextualTipLoader loader = new ContextualTipLoader(this);
        loader.loadTip(new UICallback<ContextualTip>() {

            @Override
            protected void onComplete(ContextualTip tip) {
                handleTip(tip);
            }

            protected void handleTip(final ContextualTip tip) {
                // The tip can arrive after the user has left, and it is null when no source
                // produced one, so both cases skip the fragment.
                if (!isActivityGone() && tip != null) {
                    showTip(tip);
                }
            }
        });
    }

    private void showTip(ContextualTip tip) {
        ContextualTipFragment tipFragment = createFragment(tip);
        if (tipFragment != null) {
            tipFragment.bindTip(tip);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(R.id.contextual_tip_container, tipFragment);
            // The callback may land after onSaveInstanceState, where a plain commit throws
            // IllegalStateException.
            tx.commitAllowingStateLoss();
        }
    }


    /**
     * Maps each tip subtype to its fragment, and returns null for any other type so showTip adds
     * nothing.
     */
    private ContextualTipFragment createFragment(ContextualTip tip) {
        if (tip instanceof RecommendedApp) {
            return new RecommendedAppFragment();
        } else if (tip instanceof UnusedSetting) {
            return new UnusedSettingFragment();
        } else if (tip instanceof RebootContextualTip) {
            return new RebootContextualTipFragment();
        } else if (tip instanceof Metric) {
            return new MetricFragment();
        }
        return null;
    }

    private boolean isActivityGone() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing() || isDestroyed();
        } else {
            return isFinishing();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state is written before the superclass saves, so it is already in the bundle that is
        // restored in onCreate.
        outState.putString("overlay_alert_state", mAlertState);
        super.onSaveInstanceState(outState);
    }
}
