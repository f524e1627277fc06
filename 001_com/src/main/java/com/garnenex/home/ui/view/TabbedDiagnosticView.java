/*
 * Home tab view that shows a diagnostic dial and per-section category views, runs a scan, and
 * shows feedback prompts in a slide-over banner, with a presenter deciding what happens. The base
 * class constructor inflates the layout and then calls initPresenter, so every view lookup and
 * prompt is built during construction. The presenter drives the UI through the HomeView methods,
 * and the view reports taps and the end of dial animations back to it, which keeps the scan in
 * step with the animation. Results from launched overlay activities arrive through onResult, are
 * stored in pendingState, and are handed to the presenter after the next layout that follows
 * onShown.
 */
package com.garnenex.home.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.ui.activity.TabbedHomeActivity;
import com.garnenex.base.ui.control.DiagnosticDial;
import com.garnenex.base.ui.util.BlurOverlayPresenter;
import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.base.voip.PowerSaveStateImpl;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.UICallback;
import com.garnenex.contextualtips.activity.AllGoodOverlayActivity;
import com.garnenex.diagnostic.alerts.AlertCache;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garnenex.diagnostic.ui.activity.AlertOverlayActivity;
import com.garnenex.diagnostic.ui.label.ScanItemLabeler;
import com.garnenex.home.ui.control.ScanCategoryView;
import com.garnenex.home.ui.presenter.HomePresenter;
import com.garnenex.home.ui.presenter.HomeScanContract;
import com.garnenex.home.ui.presenter.HomeView;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.view.BannerAnimator;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.lean.data.provider.MixpanelFeedbackProvider;
import com.garnenex.lean.data.provider.PreferenceRatingStateProvider;
import com.garnenex.lean.feedback.RatingPromptController;
import com.garnenex.lean.ui.SlideOver;
import com.garnenex.lean.ui.SlideOverChoice;
import com.garnenex.lean.ui.SlideOverMessage;
import com.garnenex.lean.ui.activity.FeedbackActivity;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class TabbedDiagnosticView extends TabbedView implements
        SwipeRefreshLayout.OnRefreshListener, TabbedHomeActivity.ResultListener, HomeView, SlideOver.DismissListener {

    /**
     * Assigned in initPresenter, which runs inside the superclass constructor before this class's
     * field initializers. These fields must stay without initializers, or an initializer would run
     * afterwards and overwrite the value set there.
     */
    private DiagnosticDial dial;
    private HomeScanContract presenter;
    /**
     * Holds only HEALTH and PROTECTION, so get() on any other section returns null.
     */
    private Map<DiagnosticItem.Section, ScanCategoryView> categoryViews;
    private RelativeLayout categoryContainer;
    private SlideOver slideOver;
    private SlideOverChoice enjoymentChoice;
    private SlideOverChoice ratingChoice;
    private SlideOverMessage wontAskMessage;
    private SlideOverMessage askLaterMessage;
    private SlideOverMessage thanksMessage;
    /**
     * The initializer runs after the superclass constructor, which is safe because initPresenter
     * never touches this field. It stays non-null so the presenter always receives a Maybe, with
     * nothing meaning no result is waiting.
     */
    @NonNull
    private Maybe<HomeScanContract.Action> pendingState = Maybe.nothing();

    public TabbedDiagnosticView(Context context) {
        super(context);
    }

    public TabbedDiagnosticView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedDiagnosticView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this view as its HomeView, plus a labeler, the alerts API, the client
        // feature DAO, a rating prompt controller backed by file key-value state and analytics,
        // and the power-save state.
        presenter = new HomePresenter(
                getContext(),
                this,
                new ScanItemLabeler(getResources()),
                GarviMexApi.getInstance(getContext()).getAlertsApi(),
                CoreDatabaseHelper.getInstance(getContext()).getClientFeatureDao(),
                new RatingPromptController(
                        new PreferenceRatingStateProvider(new FileKeyValueDao(getContext())),
                        new MixpanelFeedbackProvider(LeanServices.getAnalytics(getContext()))
                ),
                PowerSaveStateImpl.create(getContext()));
        dial = (DiagnosticDial) findViewById(R.id.home_tab_diagnostic_dial);
        dial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onResultTapped();
            }
        });

        categoryViews = new EnumMap<DiagnosticItem.Section, ScanCategoryView>(DiagnosticItem.Section.class);
        categoryViews.put(DiagnosticItem.Section.HEALTH,
                (ScanCategoryView) findViewById(R.id.home_tab_diagnostic_scan_category_health));
        categoryViews.put(DiagnosticItem.Section.PROTECTION,
                (ScanCategoryView) findViewById(R.id.home_tab_diagnostic_scan_category_protection));

        // swipeRefreshLayout comes from the base class and is enabled because isRefreshEnabled
        // returns true; pulls reach onRefresh.
        swipeRefreshLayout.setColorSchemeResources(
                R.color.blue_bright, R.color.light_green, R.color.light_orange, R.color.light_red);
        swipeRefreshLayout.setOnRefreshListener(this);

        categoryContainer = (RelativeLayout) findViewById(R.id.home_tab_diagnostic_scan_category_container);
        // Tapping the category container only records an analytics event.
        categoryContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track(
                        new Analytic.Builder()
                                .withEvent(Analytic.Event.REPORT_PILL_TAPPED)
                                .build());
            }
        });

        // Each prompt view is built once and reused; the show and replace methods swap them into
        // the single slideOver.
        initSlideOver();
        initEnjoymentPrompt();
        initWontAskPrompt();
        initRatingPrompt();
        initAskLaterPrompt();
        initThanksPrompt();
    }

    private void initSlideOver() {
        slideOver = new SlideOver((Activity) getContext(), this);
    }

    private void initEnjoymentPrompt() {
        enjoymentChoice = new SlideOverChoice((Activity) getContext(),
                R.string.enjoying_question,
                R.string.enjoyment_yes,
                R.string.enjoyment_no);
        // The presenter decides what each button means: opt-out calls onUpgradeTapped, no calls
        // onOptOutTapped, yes calls onDetailsTapped, and close calls onSkipTapped.
        enjoymentChoice.setOptOutCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onUpgradeTapped();
            }
        });
        enjoymentChoice.setNoCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onOptOutTapped();
            }
        });
        enjoymentChoice.setYesCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onDetailsTapped();
            }
        });
        enjoymentChoice.setCloseCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onSkipTapped();
            }
        });
    }

    private void initWontAskPrompt() {
        wontAskMessage = new SlideOverMessage(getContext(), R.string.we_wont_ask);
        // Closing the won't-ask message reports onNotNowTapped.
        wontAskMessage.setCloseCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onNotNowTapped();
            }
        });
    }

    private void initRatingPrompt() {
        ratingChoice = new SlideOverChoice((Activity) getContext(),
                R.string.would_you_rate,
                R.string.rate,
                R.string.ask_later);
        // The same four hooks as the enjoyment prompt: opt-out calls onRateTapped, no calls
        // onHelpTapped, yes calls onShareTapped, and close calls onDismissTapped.
        ratingChoice.setOptOutCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onRateTapped();
            }
        });
        ratingChoice.setNoCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onHelpTapped();
            }
        });
        ratingChoice.setYesCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onShareTapped();
            }
        });
        ratingChoice.setCloseCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onDismissTapped();
            }
        });
    }

    private void initAskLaterPrompt() {
        askLaterMessage = new SlideOverMessage(getContext(), R.string.well_ask_later);
        // Closing the ask-later message reports onCancelTapped.
        askLaterMessage.setCloseCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onCancelTapped();
            }
        });
    }

    private void initThanksPrompt() {
        thanksMessage = new SlideOverMessage(getContext(), R.string.thanks_for_feedback);
        // Closing the thanks message reports onCloseTapped.
        thanksMessage.setCloseCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.onCloseTapped();
            }
        });
    }

    @Override
    public void onResult(int result) {
        // decode the result and save it for later
        if (hasFlag(result, 32)) {
            pendingState = Maybe.just(HomeScanContract.Action.FEEDBACK_ASK_LATER);
        } else if (hasFlag(result, 16)) {
            pendingState = Maybe.just(HomeScanContract.Action.FEEDBACK_OPT_OUT);
        } else if (hasFlag(result, 64)) {
            pendingState = Maybe.just(HomeScanContract.Action.FEEDBACK_THANKS);
        } else if (hasFlag(result, 2)) {
            pendingState = Maybe.just(HomeScanContract.Action.ALL_ALERTS_RESOLVED);
        } else if (hasFlag(result, 1)) {
            pendingState = Maybe.just(HomeScanContract.Action.ACTION_TAKEN);
        } else {
            pendingState = Maybe.just(HomeScanContract.Action.UNHANDLED);
        }
    }

    private boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set in flags; a flag of 0 always matches.
        return (flags & flag) == flag;
    }

    @Override
    public void onShown() {
        super.onShown();
        // Wait until view is in place before signaling presenter.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (TabbedDiagnosticView.this.attached) {
                    presenter.onFeedbackResult(pendingState);
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Clearing the pending result stops a stale result from being delivered on the next
        // onShown.
        pendingState = Maybe.nothing();
        presenter.onPause();
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped at once, so the dial animation alone shows scan progress.
        swipeRefreshLayout.setRefreshing(false);
        presenter.onDialPulled();
    }

    @Override
    public void showScanStarted(List<String> scanItemLabels) {
        // Every category is reset to in-progress, and the presenter starts the scan only when the
        // dial's start animation calls back.
        for (ScanCategoryView view : categoryViews.values()) {
            view.setInProgress();
        }
        dial.startScanning(scanItemLabels, new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                // ready to start the scan
                presenter.startScan();
            }
        });
    }

    @Override
    public void showItemScanned(boolean scanResult) {
        // The presenter hears completeCallback only after the dial has animated this item, which
        // paces the scan to the animation.
        dial.scanItem(new Callback<Void>() {
            @Override
            protected void onComplete(Void input) {
                presenter.completeCallback();
            }
        }, scanResult);
    }

    @Override
    public void showScanInactive() {
        for (ScanCategoryView view : categoryViews.values()) {
            view.setInProgress();
        }
        // A null callback means no completion is reported back for this state change.
        dial.setScanningInactive(null);
    }

    @Override
    public void setCategoryVisibility(DiagnosticItem.Section section, boolean visible) {
        // The section must be one of the two mapped keys; any other gives a null lookup and a
        // NullPointerException.
        categoryViews.get(section).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCategoryStatus(DiagnosticItem.Section section, DiagnosticItem.Section.SectionStatus status) {
        // IN_PROGRESS, OK and ALERT each set the matching category state; any other status leaves
        // the view unchanged.
        switch (status) {
            case IN_PROGRESS:
                categoryViews.get(section).setInProgress();
                break;
            case OK:
                categoryViews.get(section).setOk();
                break;
            case ALERT:
                categoryViews.get(section).setAlert();
            default:
                // NOP
        }
    }

    @Override
    public void showOk() {
        dial.showOk(null);
    }

    @Override
    public void showOkInactive() {
        dial.setOkInactive(null);
    }

    @Override
    public void showAlert(int alertCount) {
        dial.showAlert(alertCount, null);
    }

    @Override
    public void showAlertInactive() {
        dial.setAlertInactive(null);
    }

    @Override
    public void openAllGoodOverlay() {
        Intent intent = new Intent();
        // The cast needs the returned alert groups to be Serializable at runtime, otherwise it
        // throws ClassCastException.
        intent.putExtra("alert_groups",
                (Serializable) AlertCache.getInstance(GarviMexApi.getInstance(getContext()).getAlertsApi()).getAlertGroups());
        launchActivity(AllGoodOverlayActivity.class, intent, BlurOverlayRenderer.OverlayType.ALL_GOOD);
    }

    @Override
    public void openAlertOverlay() {
        launchActivity(AlertOverlayActivity.class, new Intent(), BlurOverlayRenderer.OverlayType.ALERT);
    }

    @Override
    public void openFeedback() {
        launchActivity(FeedbackActivity.class, new Intent(), BlurOverlayRenderer.OverlayType.FEEDBACK);
    }

    private void launchActivity(final Class activityClass, final Intent intent, final BlurOverlayRenderer.OverlayType overlay) {
        // The overlay is shown first. Only when its callback fires is the intent given its target
        // class and started for a result with request code 0.
        dial.invalidate();
        final Activity activity = (Activity) getContext();
        // A new BlurOverlayPresenter is created for each launch; this local hides the presenter
        // field inside the method.
        BlurOverlayPresenter presenter = new BlurOverlayPresenter(activity, new BlurOverlayRenderer(activity));
        // show the overlay, then launch
        presenter.show(overlay, new UICallback<Boolean>() {
            @Override
            protected void onComplete(Boolean input) {
                intent.setClass(getContext(), activityClass);
                activity.startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void showEnjoymentPrompt() {
        showSlideOver(enjoymentChoice);
    }

    @Override
    public void showAskLaterMessage() {
        // Shown through BannerAnimator.showFor for 2000 ms.
        showSlideOverDelayed(askLaterMessage, 2000);
    }

    @Override
    public void showWontAskMessage() {
        showSlideOverDelayed(wontAskMessage, 2000);
    }

    @Override
    public void showThanksMessage() {
        showSlideOverDelayed(thanksMessage, 2000);
    }

    @Override
    public void replaceWithWontAskMessage() {
        // Swaps the content of the slide-over already on screen instead of showing it again; the
        // messages pass 2000 and the rating prompt passes no delay.
        slideOver.replaceContent(wontAskMessage, 2000);
    }

    @Override
    public void replaceWithRatingPrompt() {
        slideOver.replaceContent(ratingChoice);
    }

    @Override
    public void replaceWithAskLaterMessage() {
        slideOver.replaceContent(askLaterMessage, 2000);
    }

    private void showSlideOver(View view) {
        // Content is set before the banner animates in, so the right prompt appears from the
        // start.
        slideOver.setContent(view);
        BannerAnimator.show((Activity) getContext(), slideOver);
    }

    private void showSlideOverDelayed(View view, long delayMillis) {
        slideOver.setContent(view);
        BannerAnimator.showFor((Activity) getContext(), slideOver, delayMillis);
    }

    @Override
    public void onDismissed() {
        presenter.onLaterTapped();
    }

    @Override
    public void hideSlideOver() {
        BannerAnimator.hide((Activity) getContext(), slideOver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_tab_diagnostic;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_action_home_diagnostic;
    }

    @Override
    public int getTitleResId() {
        return R.string.home_tab_title;
    }

    @Override
    public int getPreferredWidth() {
        return 153;
    }

    @Override
    public int getPreferredHeight(){
        return 64;
    }

    @Override
    public String getTabName() {
        return "diagnostics";
    }
}
