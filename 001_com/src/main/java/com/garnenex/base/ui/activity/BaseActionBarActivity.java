/*
 * Base action bar screen that adds a shared support menu item whose visibility follows the
 * "diagnostic.escalation" client feature and whose look switches to a live help button when
 * "premium_tech_support" is enabled. The menu item is captured in onCreateOptionsMenu, and from
 * then on a local broadcast receiver keeps its visibility current. The receiver is registered in
 * onCreateOptionsMenu and onResume and unregistered in onPause, so feature changes only reach a
 * visible screen. Support taps show a blur overlay first and launch the escalation flow from its
 * completion callback.
 */
package com.garnenex.base.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.helper.PtsReminderScheduler;
import com.garnenex.base.ui.util.BlurOverlayPresenter;
import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.common.util.UICallback;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

import java.util.Calendar;

public abstract class BaseActionBarActivity extends ThemedActionBarActivity {

    /**
     * Extras key under which the calling screen's analytics id is passed to the escalation flow.
     */
    public static final String ESCALATION_SCREEN_NAME = "screen_name";
    /**
     * Stays null until onCreateOptionsMenu runs; onResume checks it for that reason.
     */
    private MenuItem callSupportItem;
    protected ClientFeatureDao featureDao;
    protected CoreDatabaseHelper coreDataHelper;
    /**
     * Fires on the local feature-changed broadcast and only re-reads the escalation feature flag
     * into the menu item.
     */
    private final BroadcastReceiver featureChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setCallSupportItemVisibility();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature DAO comes from the shared database helper and is used later by
        // setCallSupportItemVisibility.
        coreDataHelper = CoreDatabaseHelper.getInstance(this);
        featureDao = coreDataHelper.getClientFeatureDao();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.base_activity_menu, menu);

        // find the call support menu item - we will need it later on
        callSupportItem = menu.findItem(R.id.support);
        // Configuration and subscription must come after callSupportItem is set, because the
        // visibility update dereferences it.
        configureCallSupportForPTS(callSupportItem);
        subscribeToFeatureChangeAndUpdateVisibility();

        return true;
    }

    @SuppressLint("InflateParams")
    private void configureCallSupportForPTS(MenuItem item) {
        ClientFeatureDao clientFeatureDao = CoreDatabaseHelper.getInstance(this).getClientFeatureDao();

        // Without premium tech support the item keeps its plain menu form and only its visibility
        // is managed.
        if (clientFeatureDao.isEnabled("premium_tech_support")) {
            RelativeLayout liveHelpView = (RelativeLayout) getLayoutInflater()
                    .inflate(R.layout.pts_live_help_button, null);
            liveHelpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeanServices.getAnalytics(BaseActionBarActivity.this)
                            .track(new Analytic.Builder()
                                    .withEvent(Analytic.Event.LIVE_HELP_TAPPED)
                                    .build());

                    startEscalationActivity();
                }
            });

            TextView liveHelpText = (TextView) liveHelpView.findViewById(R.id.help_text_enabled);
            TextView callSupportText = (TextView) liveHelpView.findViewById(R.id.help_text_disabled);
            // The inflated layout replaces the item's default rendering, so taps land on the click
            // listener above.
            item.setActionView(liveHelpView);
            item.setTitle(R.string.live_help);

            // The current time decides the text: inside the reminder window the enabled help text
            // shows, otherwise the disabled one.
            if (new PtsReminderScheduler(this).isWithinReminderWindow(Calendar.getInstance())){
                liveHelpText.setVisibility(View.VISIBLE);
                callSupportText.setVisibility(View.GONE);
            }else {
                liveHelpText.setVisibility(View.GONE);
                callSupportText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // A tap on the plain support item goes straight to escalation without the analytics event
        // the live help button sends.
        if (item.getItemId() == R.id.support) {
            startEscalationActivity();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume and onCreateOptionsMenu.
        unsubscribeFromFeatureChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home tab and category screens are excluded from chat screen tracking here.
        if(!(this instanceof TabbedHomeActivity) && !(this instanceof AbstractCategoryActivity)) {
            LeanServices.getChat(this).trackScreen(getAnalyticsId());
        }
        // On the first resume the menu usually does not exist yet, so this is skipped and
        // onCreateOptionsMenu does the setup. Later resumes redo it, since onPause removed the
        // receiver and the PTS state or time window may have changed.
        if (callSupportItem != null) {
            configureCallSupportForPTS(callSupportItem);
            subscribeToFeatureChangeAndUpdateVisibility();
        }
    }

    private void subscribeToFeatureChangeAndUpdateVisibility() {
        LocalBroadcastManager.getInstance(this).registerReceiver(featureChangedReceiver,
                new IntentFilter("com.garnenex.FEATURE_CHANGED_EVENT"));

        setCallSupportItemVisibility();
    }

    private void unsubscribeFromFeatureChange() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(featureChangedReceiver);
    }

    private void setCallSupportItemVisibility() {
        // Visible and enabled are both tied to the same flag, so a hidden item can't be triggered
        // either.
        boolean chatFeatureEnabled = featureDao.isEnabled("diagnostic.escalation");
        callSupportItem.setVisible(chatFeatureEnabled);
        callSupportItem.setEnabled(chatFeatureEnabled);
    }

    /**
     * Starts the help call-support escalation screen.
     */
    public void startEscalationActivity() {
        startEscalationActivity(new Bundle());
    }

    /**
     * Starts the help call-support escalation screen.
     *
     * @param extras the Bundle to use as extras to the resulting activity start
     */
    public void startEscalationActivity(@NonNull final Bundle extras) {
        // Writes into the caller's Bundle, replacing any value it already had under this key.
        extras.putString(ESCALATION_SCREEN_NAME, getAnalyticsId());
        BlurOverlayPresenter presenter = new BlurOverlayPresenter(this, new BlurOverlayRenderer(this));
        presenter.show(BlurOverlayRenderer.OverlayType.ESCALATION, new UICallback() {

            @Override
            protected void onComplete(Object result) {
                // The overlay result is cast to Boolean, so the callback expects a Boolean or
                // null.
                onEscalationAnswered((Boolean) result);
            }

            protected void onEscalationAnswered(Boolean answer) {
                // The helper built for this activity starts the escalation flow with the extras,
                // including the screen name.
                ActivityHelperFactory.create(BaseActionBarActivity.this).launchEscalation(extras);
            }
        });
    }

    /**
     * Subclasses supply the id used for chat screen tracking and as the escalation screen name.
     */
    protected abstract String getAnalyticsId();
}
