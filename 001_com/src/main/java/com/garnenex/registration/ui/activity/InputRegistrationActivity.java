/*
 * Runs a two-page registration flow: an account page, then a carrier selection page, both shown as
 * fragments in one container. onCreate chooses between going straight home, syncing and showing
 * the carrier page, or starting at the account page. onResume binds RegistrationUpdateService and
 * either goes home or runs a precheck that holds the current fragment until it succeeds. The
 * fragment callbacks OnAccountFinished and OnCarrierSelected submit data through
 * RegistrationManager. Their asynchronous results advance currentFragmentPosition or finish
 * registration, which starts the update service with a Messenger; message 1 from that service
 * opens home. currentFragmentPosition must stay in step with the fragment back stack.
 */
package com.garnenex.registration.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.garnenex.api.data.model.ServerCoreError;
import com.garnenex.backup.network.NetworkUtils;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.service.RegistrationUpdateService;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.feedback.RatingPromptController;
import com.garnenex.lean.data.provider.MixpanelFeedbackProvider;
import com.garnenex.lean.data.provider.PreferenceRatingStateProvider;
import com.garnenex.registration.RegistrationManager;
import com.garnenex.registration.listener.AccountRegistrationListener;
import com.garnenex.registration.data.model.AccountInfo;
import com.garnenex.registration.data.model.CarrierSelectionItem;
import com.garnenex.registration.data.model.DeviceResponse;
import com.garnenex.registration.ui.fragment.AccountFragment;
import com.garnenex.registration.ui.fragment.CarrierSelectFragment;
import com.garnenex.registration.ui.fragment.RegistrationFragment;
import com.garnenex.setting.AppConfig;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InputRegistrationActivity extends AppCompatActivity implements AccountRegistrationListener {

    // Fragment IDs
    private static final int FRAGMENT_ACCOUNT = 0;
    /**
     * Positions double as page indexes: progressRegistration moves from FRAGMENT_ACCOUNT to
     * FRAGMENT_CARRIER by incrementing the position.
     */
    private static final int FRAGMENT_CARRIER = 1;

    // Constants
    public static final int NUM_REGISTRATION_PAGES = 2;

    private static final LogTag log = new LogTag(InputRegistrationActivity.class.getSimpleName());

    /**
     * Index of the page on screen, 0 for account and 1 for carrier. It is incremented in
     * progressRegistration, set in displayCarrierFragment and decremented by back navigation.
     */
    private int currentFragmentPosition = 0;
    private Context appContext;
    private ProgressDialog progressDialog;


    // Controllers
    private RegistrationManager registrationController;
    private RatingPromptController ratingRequestController;
    private com.garnenex.registration.status.RegistrationPreferences tokenRegistrationPreference;

    // Fragments
    private RegistrationFragment currentFragment;

    // Config Class
    private final Class<? extends Activity> homeActivity = AppConfig.getHomeActivityClass();

    // Flags
    private boolean hasExistingAccount = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureTheme();
        appContext = getApplicationContext();
        boolean shouldStartHome;

        registrationController = RegistrationManager.create(appContext);
        tokenRegistrationPreference = com.garnenex.registration.status.RegistrationPreferences.create(appContext);

        // The carrier check comes first. If the carrier is confirmed, the carrier page is shown
        // even for a fully registered user. Otherwise the user goes home only when fully
        // registered and CoreMetadata holds a non-empty email.
        if (!registrationController.isCarrierConfirmed()) {
            if (registrationController.isFullyRegistered() && StringUtils.notEmpty(CoreMetadata.getInstance(this).getEmail()))
                shouldStartHome = true;
            else
                shouldStartHome = false;

            if (shouldStartHome)
                startHome();
            else
                beginRegistration();
        } else {
            displayCarrierFragment();
        }

        // Built after the screen choice, and also after startHome has called finish.
        // handleDeviceResponse uses it to record a prompt time.
        ratingRequestController = new RatingPromptController(
                                    new PreferenceRatingStateProvider(
                                        new FileKeyValueDao(appContext)),
                                    new MixpanelFeedbackProvider(
                                        LeanServices.getAnalytics(appContext)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding on every resume and unbinding in onPause ties the connection to the visible
        // lifetime of the screen.
        bindService(new Intent(this, RegistrationUpdateService.class));

        //if registered, skip to assigned activity
        //else run precheck to make sure we are able to display the first fragment

        if (registrationController.isFullyRegistered() && StringUtils.notEmpty(CoreMetadata.getInstance(this).getEmail())
                && !registrationController.isCarrierConfirmed()) {
            // Same test as onCreate: fully registered, email present and no carrier confirmation
            // pending goes home. Every other case reruns the precheck each time the screen
            // returns.
            startHome();
        } else {
            // The precheck holds the current fragment and releases it only if the network is up
            // and the server precheck succeeds. Either failure shows a dialog that finishes the
            // activity.
            runPrecheck();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    private void displayCarrierFragment() {
        // On success the layout is set and the carrier page slides in. On failure the flow falls
        // back to the account page at the current position.
        registrationController.syncCarrierSelectionAsync(new UICallback<Boolean>() {
            @Override
            protected void onComplete(Boolean success) {
                if (success) {
                    setContentView(R.layout.registration_activity);
                    displayFragment(FRAGMENT_CARRIER, true);
                    currentFragmentPosition = FRAGMENT_CARRIER;
                } else {
                    beginRegistration();
                }
            }
        });
    }

    /**
     * isBound decides whether unbindService calls through. It is set when bindService returns true
     * or the connection reports connected, and cleared on disconnect or unbind.
     */
    private boolean isBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            isBound = false;
        }
    };

    private void bindService(Intent serviceIntent) {
        // A true return means the bind request was accepted, so isBound is set without waiting for
        // onServiceConnected and onPause can unbind even before the connection completes.
        if (bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE))
            isBound = true;
    }

    private Handler handler;

    /**
     * The handler is created once and reused. RegistrationHandler holds only a weak reference, so
     * a pending message does not keep a finished activity reachable.
     */
    private Handler serviceHandler() {
        if (handler == null)
            handler = new RegistrationHandler(this);
        return handler;
    }

    private void unbindService() {
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    private void startHome() {
        // Enables the password setting, makes sure the SDK is initialized and re-enables all
        // notifications, which finishRegistration turned off. It then opens a passed destination
        // intent that resolves inside this app, or else the configured home activity, and finishes
        // this screen.
        tokenRegistrationPreference.setPasswordEnabled(true);

        // startHome can be reached from onCreate or onResume without finishRegistration having
        // run, so initialization is done here only if it has not already happened.
        if (!GarviMexInitializer.getInstance().isInitialized())
            GarviMexInitializer.getInstance().initialize(this);

        GarviMexApi.getInstance(this).getAlertsApi().enableAllNotifications();
        // The optional destination_intent extra lets a caller choose where the user lands after
        // registration; isOwnActivityIntent decides whether it is used.
        Intent destinationIntent = getIntent().hasExtra("destination_intent") ?
                (Intent) getIntent().getParcelableExtra("destination_intent") :
                null;
        Intent homeIntent = isOwnActivityIntent(destinationIntent) ?
                destinationIntent :
                new Intent(this, homeActivity);

        startActivity(homeIntent);
        finish();
    }

    private boolean isOwnActivityIntent(@Nullable Intent intent) {
        if (intent == null)
            return false;
        // The URI read and write grant flags are removed from the supplied intent in place, so the
        // intent that is later started carries no URI grants.
        intent.setFlags(intent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // Only an intent that resolves to an activity in this app's own package qualifies. A null
        // intent, an unresolved intent or one pointing at another package falls back to the home
        // activity.
        ComponentName target = intent.resolveActivity(getPackageManager());
        return target != null && getPackageName().equals(target.getPackageName());
    }

    private void beginRegistration() {
        setContentView(R.layout.registration_activity);
        displayFragment(currentFragmentPosition, false);
    }

    private void configureTheme() {
        // valueOf throws IllegalArgumentException if the configured string names no ThemeColor
        // constant. onCreate calls this before any setContentView, so the theme applies to layouts
        // inflated later.
        ThemeHelper.ThemeColor theme = ThemeHelper.ThemeColor.valueOf(AppConfig.getRegistrationTheme());
        ThemeHelper.applyThemeStyle(this, theme);
    }

    @Nullable
    private RegistrationFragment getCurrentFragment(int position) {
        RegistrationFragment fragment;
        switch (position) {
            case FRAGMENT_CARRIER:
                fragment = CarrierSelectFragment.newInstance((ArrayList<CarrierSelectionItem>) registrationController.getCarrierItems());
                break;
            case FRAGMENT_ACCOUNT:
                fragment = AccountFragment.newInstance(registrationController.getRegistration(), hasExistingAccount);
                break;
            default:
                return null;
        }
        return fragment;

    }

    private void displayFragment(int fragmentPosition, boolean shouldAnimate) {
        RegistrationFragment fragment = getCurrentFragment(fragmentPosition);

        // If the fragment is null, return
        if (fragment == null)
            return;

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        // The four animations are enter and exit for this transaction, then the pair used when the
        // back stack pops it.
        if (shouldAnimate)
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.workflow_content, fragment);
        // progressRegistration increments currentFragmentPosition before calling this, so the
        // account page is never put on the back stack but the carrier page reached from it is. The
        // carrier page shown from onCreate takes its position only afterwards and is not stacked either.
        if (currentFragmentPosition != FRAGMENT_ACCOUNT)
            ft.addToBackStack(fragment.getClass().getSimpleName());

        // currentFragment is updated before the commit. commitAllowingStateLoss lets the
        // transaction run from asynchronous callbacks that may arrive after the activity state was
        // saved.
        currentFragment = fragment;

        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // A fragment whose isBackEnabled returns false blocks the back action entirely.
        if (currentFragment != null && !currentFragment.isBackEnabled())
            return;

        // On the account page back finishes the activity. On the carrier page the fragment manager
        // pops the stacked entry, the position and currentFragment step back, and the precheck
        // reruns once position 0 is reached.
        if (currentFragmentPosition == 0) {
            finish();
        } else {
            super.onBackPressed();
            updateCurrentFragment();
            runPrecheckOnAccountScreen();
        }
    }

    private void updateCurrentFragment() {
        RegistrationFragment fragment = getCurrentFragmentFromFragmentManager();
        if (fragment != null) {
            // The position goes down only when the fragment manager yields a RegistrationFragment;
            // otherwise position and currentFragment are left unchanged.
            currentFragmentPosition--;
            currentFragment = fragment;
        }
    }

    private void runPrecheckOnAccountScreen() {
        if (currentFragmentPosition == 0)
            runPrecheck();
    }

    @Nullable
    private RegistrationFragment getCurrentFragmentFromFragmentManager() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // Expects the fragment list to be one longer than the position. For example, on the
        // carrier page the position is 1 and the list size is 2, so element 0 is taken as the page
        // being returned to. onBackPressed calls this only above position 0, so the index is never
        // -1.
        if (fragments == null || (fragments.size() - 1) != currentFragmentPosition)
            return null;

        Fragment current = fragments.get(currentFragmentPosition - 1);
        if (current instanceof RegistrationFragment) {
            return (RegistrationFragment) current;
        }

        return null;
    }

    public void showBasicDialogIfActiveActivity(CharSequence title, CharSequence message, boolean finishOnDismissal) {
        // Skipped while finishing, so no dialog is attached to a closing activity. The dialog
        // cannot be cancelled, so only its OK button closes it, and with finishOnDismissal true
        // that button also finishes the activity.
        if (isFinishing())
            return;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.button_ok), dialogListener(finishOnDismissal));
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.setTitle(title);
        dialog.show();
    }

    private DialogInterface.OnClickListener dialogListener(final boolean finishApplication) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishApplication)
                    finish();
            }
        };
    }

    public void progressRegistration() {
        // With two pages, position 0 becomes 1 and the carrier page slides in. At position 1
        // registration is finished instead.
        if (currentFragmentPosition < NUM_REGISTRATION_PAGES - 1) {
            displayFragment(++currentFragmentPosition, true);
        } else {
            finishRegistration();
        }
    }

    public void finishRegistration() {
        // When fully registered, this starts the update service, initializes the SDK, turns
        // notifications off and shows a loading dialog. The dialog is not dismissed here: message
        // 1 from the service calls startHome, which finishes the activity, and onDestroy dismisses
        // it. Otherwise a server error dialog is shown and the activity stays open.
        if (registrationController.isFullyRegistered()) {
            //start registration update service
            startRegistrationService();
            //initialize pocket geek api
            GarviMexInitializer.getInstance().initialize(this);
            GarviMexApi.getInstance(this).getAlertsApi().disableAllNotifications();
            showProgressDialog(getString(R.string.registration_data_loading));
        } else {
            showBasicDialogIfActiveActivity(getText(R.string.registration_server_error_title),
                    getText(R.string.registration_server_error_message),
                    false);
        }
    }

    private void startRegistrationService() {
        Intent updateIntent = new Intent(this, RegistrationUpdateService.class);
        // The Messenger wraps the activity's handler so the service can post messages back, where
        // message 1 opens home. The intent is then both bound and sent through the service's
        // wakeful start helper.
        updateIntent.putExtra("com.garnenex.service.RegistrationUpdateService.EXTRA_MESSENGER", new Messenger(serviceHandler()));
        bindService(updateIntent);
        RegistrationUpdateService.sendWakefulIntent(appContext, updateIntent, RegistrationUpdateService.class);
    }

    public void showProgressDialog(String message) {
        // Any dialog already showing is dismissed before the reference is replaced, so at most one
        // progress dialog is visible.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void advanceToNext() {
        // A registered user moves to the next page or finishes. Otherwise finishRegistration runs
        // directly, which shows the server error dialog unless the user is fully registered.
        if (registrationController.isRegistered())
            progressRegistration();
        else
            finishRegistration();
    }

    private void runPrecheck() {
        // The fragment is held before either check. Only a successful precheck releases it; both
        // failure dialogs finish the activity with the fragment still held.
        holdCurrentFragment();
        if (!NetworkUtils.isConnected(this)) {
            showBasicDialogIfActiveActivity(
                    getString(R.string.unable_to_proceed),
                    getString(R.string.registration_no_connectivity),
                    true
            );
        } else {
            registrationController.precheckAsync(preCheckCallback());
        }
    }

    private UICallback<Boolean> preCheckCallback() {
        return new UICallback<Boolean>() {
            @Override
            protected void onComplete(Boolean success) {
                if (success) {
                    unholdCurrentFragment();
                } else {
                    showBasicDialogIfActiveActivity(
                            getString(R.string.unable_to_proceed),
                            getString(R.string.registration_server_error_message),
                            true
                    );
                }
            }
        };
    }

    private void holdCurrentFragment() {
        if (currentFragment != null)
            currentFragment.onHold(true);
    }

    private void unholdCurrentFragment() {
        if (currentFragment != null)
            currentFragment.onHold(false);
    }

    @Override
    public void OnAccountFinished(AccountInfo accountInfo, boolean isExistingAccount, Callback<Void> registrationCompleteCallback) {
        // Stored before submitting so a later AccountFragment built by getCurrentFragment receives
        // the same flag.
        this.hasExistingAccount = isExistingAccount;

        // Account info is saved first. A progress dialog titled for reconnect or new registration
        // is then shown, and the matching submit call runs. Both calls end in
        // handleDeviceResponse, which dismisses the dialog.
        registrationController.saveAccountInfo(accountInfo);
        if (isExistingAccount)
            showProgressDialog(getString(R.string.registration_reconnect_progress_title));
        else
            showProgressDialog(getString(R.string.registration_progress_title));

        if (isExistingAccount)
            registrationController.submitAccountRegistrationAsync(attemptReconnectCallback(registrationCompleteCallback));
        else
            registrationController.submitRegistrationAsync(attemptRegisterCallback(registrationCompleteCallback));


    }

    private UICallback<DeviceResponse> attemptRegisterCallback(final Callback<Void> registrationCompleteCallback) {
        return new UICallback<DeviceResponse>() {
            @Override
            protected void onComplete(DeviceResponse response) {
                handleDeviceResponse(response, registrationCompleteCallback);
            }
        };
    }

    private UICallback<DeviceResponse> attemptReconnectCallback(final Callback<Void> registrationCompleteCallback) {
        return new UICallback<DeviceResponse>() {
            @Override
            protected void onComplete(DeviceResponse response) {
                handleDeviceResponse(response, registrationCompleteCallback);
            }
        };
    }

    private UICallback<Boolean> updateCarrierListCallback() {
        return new UICallback<Boolean>() {
            @Override
            protected void onComplete(Boolean success) {
                // A failed sync goes to finishRegistration, which shows the server error dialog
                // unless the user is fully registered. A successful sync calls advanceToNext.
                if (!success) {
                    finishRegistration();
                } else {
                    advanceToNext();
                }
            }
        };
    }

    /**
     * If the response holds a device, carrier selection is synced and updateCarrierListCallback
     * decides the next step; registrationCompleteCallback is not called on that path. Without a
     * device, the server error's message and details are shown, or a generic error if there is
     * none, and registrationCompleteCallback completes with null. A rating prompt time is recorded
     * either way.
     */
    private void handleDeviceResponse(DeviceResponse response, Callback<Void> registrationCompleteCallback) {
        dismissProgressDialog();
        if (response.getDevice().hasValue()) {
            registrationController.syncCarrierSelectionAsync(updateCarrierListCallback());
        } else {
            Maybe<ServerCoreError> errorMaybe = response.getServerCoreError();
            if (errorMaybe.hasValue()) {
                ServerCoreError error = errorMaybe.getValue();
                showBasicDialogIfActiveActivity(error.getMessage(), error.getDetails(), false);
            } else {
                dismissProgressDialog();

                showBasicDialogIfActiveActivity(
                        getText(R.string.registration_server_error_title),
                        getText(R.string.registration_server_error_message),
                        false);

            }
            registrationCompleteCallback.complete(null);
        }
        ratingRequestController.recordPromptAsync(System.currentTimeMillis());
    }

    /**
     * The result of selectCarrierAsync is ignored: any completion moves the flow on through
     * advanceToNext.
     */
    private UICallback carrierSelectionCallback() {
        return new UICallback() {
            @Override
            protected void onComplete(Object response) {
                advanceToNext();
            }
        };
    }

    @Override
    public void OnCarrierSelected(CarrierSelectionItem carrierSelected) {
        registrationController.selectCarrierAsync(carrierSelected, carrierSelectionCallback());
    }

    /**
     * Messages are dropped once the activity has been garbage collected. A what of 1 opens home,
     * and other codes go to the default Handler handling.
     */
    static class RegistrationHandler extends Handler {
        private WeakReference<InputRegistrationActivity> weakReference;

        RegistrationHandler(InputRegistrationActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            InputRegistrationActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.startHome();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }
}
