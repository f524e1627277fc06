/*
 * Runs the screen that cleans the unused apps and files passed in its launch intent, and draws
 * whatever state the presenter pushes through showResult. onCreate reads both lists from the
 * intent and restores the last saved state code, flag and progress if there are any. It then
 * builds an UnusedItemsCleanerPresenter, which picks the next state. Checkbox and button taps,
 * back presses and request-1010 activity results go to the presenter. Each shown result is kept in
 * viewModel and written out by onSaveInstanceState, so a recreated activity draws the same state.
 * Codes 0 to 3 are the pre-clean message, the fade into cleaning, cleaning with a spinning image,
 * and completion.
 */
package com.garnenex.storage.manager.junkcleaner.cleaner.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.control.ActionView;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garnenex.lean.LeanServices;
import com.garnenex.storage.manager.junkcleaner.cleaner.engine.CleanerFinisherImpl;
import com.garnenex.storage.manager.junkcleaner.cleaner.prefs.PreCleanPrefsImpl;
import com.garnenex.storage.manager.junkcleaner.cleaner.ui.CleanerView;
import com.garnenex.storage.manager.junkcleaner.cleaner.ui.model.CleanerResult;
import com.garnenex.storage.manager.junkcleaner.cleaner.ui.presenter.CleanerPresenter;
import com.garnenex.storage.manager.junkcleaner.cleaner.ui.presenter.UnusedItemsCleanerPresenter;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;

/**
 * Acts as the CleanerView: the presenter calls showResult with a new CleanerResult on every state
 * change, and this class only maps the state code onto view visibility, alpha, text and listeners.
 */
public class UnusedItemsCleanerActivity extends AppCompatActivity implements CleanerView {

    /**
     * Used only when an intent extra cannot be cast to a list.
     */
    private static final LogHelper LOG = new LogHelper(UnusedItemsCleanerActivity.class);

    /**
     * Views of the pre-clean message, shown in state 0 and faded out during state 1.
     */
    private View preCleanLayout;
    private CheckBox dontShowAgainCheckBox;
    private ActionView cleanButton;

    /**
     * Views of the cleaning status, faded in during state 1 and fully shown in states 2 and 3.
     */
    private View cleaningLayout;
    private TextView statusText;
    private ImageView statusImage;

    /**
     * Last result passed to showResult. It stays null if the presenter never shows anything, for
     * example when there is nothing to clean, and then no state is saved.
     */
    private CleanerResult viewModel;

    /**
     * Set at the end of onCreate. Click listeners and onActivityResult read it only when they run.
     */
    private CleanerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.storage_manager_junk_cleaner_unused_items_cleaner_activity);

        this.preCleanLayout = findViewById(R.id.storage_manager_junk_cleaner_unused_items_cleaner_app_preclean_message_layout);
        this.dontShowAgainCheckBox = (CheckBox) findViewById(R.id.storage_manager_junk_cleaner_unused_items_cleaner_app_preclean_message_dont_show_again_checkbox);
        this.cleanButton = (ActionView) findViewById(R.id.storage_manager_junk_cleaner_unused_items_cleaner_app_preclean_message_clean_action_button);
        // Both layouts start hidden so that nothing is drawn until showResult picks a state.
        this.preCleanLayout.setVisibility(View.INVISIBLE);

        this.cleaningLayout = findViewById(R.id.storage_manager_junk_cleaner_unused_items_cleaner_cleaning_layout);
        this.statusText = (TextView) findViewById(R.id.storage_manager_junk_cleaner_unused_items_cleaner_cleaning_status_text);
        this.statusImage = (ImageView) findViewById(R.id.storage_manager_junk_cleaner_unused_item_cleaner_cleaning_status_image);
        this.cleaningLayout.setVisibility(View.INVISIBLE);

        // Read the items to clean from the intent
        Maybe<List<UnusedApp>> unusedApps = parseUnusedApps(getIntent());
        Maybe<List<UnusedFile>> unusedFiles = parseUnusedFiles(getIntent());

        // Actually init view
        if (savedInstanceState != null) {
            // These keys are the ones written by onSaveInstanceState, which writes all three
            // together or none.
            int resultCode = (Integer) savedInstanceState.get("storage_cleaner_view_model_state");
            Maybe<Boolean> completed = new Maybe<>(savedInstanceState.getBoolean("storage_cleaner_view_model_preclean"));
            Maybe<Float> progress = new Maybe<>(savedInstanceState.getFloat("storage_cleaner_view_model_percentage"));
            // The restored flag and progress are always wrapped as present values, even when the
            // saved state used the defaults true and 0.
            this.viewModel = new CleanerResult(resultCode, unusedApps, unusedFiles, completed, progress);

            // Draws the restored state before the presenter exists, because the presenter does not
            // show a result for a code it is given. The listeners attached here read the presenter
            // field only when tapped, and by then it has been set.
            showResult(viewModel);
            this.presenter = new UnusedItemsCleanerPresenter(
                    this,
                    new CleanerFinisherImpl(this),
                    new PreCleanPrefsImpl(new PreferenceHelper(this)),
                    GarviMexApi.getInstance(this).getStorageApi(),
                    new StorageUsageRepository(ModelCache.getInstance(this), GarviMexApi.getInstance(this).getStorageApi()),
                    new AppInfoProvider(this),
                    LeanServices.getAnalytics(this),
                    unusedApps,
                    unusedFiles,
                    resultCode);
        } else {
            // A code of -1 tells the presenter there is no saved state, so it picks state 0 or 2
            // itself and may start cleaning at once.
            this.presenter = new UnusedItemsCleanerPresenter(
                    this,
                    new CleanerFinisherImpl(this),
                    new PreCleanPrefsImpl(new PreferenceHelper(this)),
                    GarviMexApi.getInstance(this).getStorageApi(),
                    new StorageUsageRepository(ModelCache.getInstance(this), GarviMexApi.getInstance(this).getStorageApi()),
                    new AppInfoProvider(this),
                    LeanServices.getAnalytics(this),
                    unusedApps,
                    unusedFiles,
                    -1);
        }
    }

    /**
     * Reads the app list extra. Any intent without the extra, or with an extra that is not a List,
     * yields nothing instead of failing.
     */
    @NonNull
    private Maybe<List<UnusedApp>> parseUnusedApps(Intent intent) {
        Maybe<List<UnusedApp>> unusedApps;
        try {
            if (intent != null && intent.hasExtra("unused_apps")) {
                // The generic cast is unchecked, so only the List type itself is checked here. The
                // element types are not verified at this point.
                unusedApps = Maybe.just((List<UnusedApp>)intent.getSerializableExtra("unused_apps"));
            } else {
                unusedApps = Maybe.nothing();
            }
        } catch (ClassCastException e) {
            LOG.error("Could not cast given list of unused apps", e);
            unusedApps = Maybe.nothing();
        }
        return unusedApps;
    }

    @NonNull
    private Maybe<List<UnusedFile>> parseUnusedFiles(Intent intent) {
        Maybe<List<UnusedFile>> unusedFiles;
        try {
            if (intent != null && intent.hasExtra("unused_files")) {
                unusedFiles = Maybe.just((List<UnusedFile>)intent.getSerializableExtra("unused_files"));
            } else {
                unusedFiles = Maybe.nothing();
            }
        } catch (ClassCastException e) {
            LOG.error("Could not cast given list of unused files", e);
            unusedFiles = Maybe.nothing();
        }
        return unusedFiles;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1010 are counted, and any code other than RESULT_OK is
        // passed on as false.
        if (requestCode == 1010 && presenter != null) {
            presenter.onUsageAccessResult(resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * Replaces viewModel and redraws by state code. Codes other than 0 to 3 only update viewModel
     * and leave the views as they are.
     */
    @Override
    public void showResult(final CleanerResult result) {

        this.viewModel = result;

        if (result.resultCode == 0) {
            if (result.completed.hasValue()) {
                // The checkbox shows the negation of the stored flag, so a flag of true leaves it
                // unchecked. When the flag is absent, the current check state is kept.
                this.dontShowAgainCheckBox.setChecked(!result.completed.getValue());
            }
            this.dontShowAgainCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the negation back, so the stored flag stays equal to !checked across
                    // each tap and redraw.
                    presenter.setDontShowAgain(!dontShowAgainCheckBox.isChecked());
                }
            });
            this.cleanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startClean();
                }
            });
            // State 0: the message is fully visible and the cleaning layout is hidden.
            this.cleaningLayout.setVisibility(View.INVISIBLE);
            this.preCleanLayout.setVisibility(View.VISIBLE);
        } else if (result.resultCode == 1) {
            if (result.completed.hasValue()) {
                this.dontShowAgainCheckBox.setChecked(!result.completed.getValue());
            }
            // State 1: listeners are removed so that taps during the fade do nothing.
            this.dontShowAgainCheckBox.setOnClickListener(null);
            this.cleanButton.setOnClickListener(null);
            this.statusText.setText(getString(R.string.storage_manager_junk_cleaner_unused_items_cleaner_status_in_progress));
            this.statusImage.setImageResource(R.drawable.error_view_dashed_circle);
            this.preCleanLayout.setVisibility(View.VISIBLE);
            this.cleaningLayout.setVisibility(View.VISIBLE);
            if (result.progress.hasValue()) {
                // Crossfade driven by progress. For example, 0.25 gives the message alpha 0.75 and
                // the cleaning layout alpha 0.25.
                preCleanLayout.setAlpha(1.0f - result.progress.getValue());
                cleaningLayout.setAlpha(result.progress.getValue());
            }
        } else if (result.resultCode == 2) {
            // State 2: the message is hidden, and cleaning is shown with a rotating status image.
            this.dontShowAgainCheckBox.setOnClickListener(null);
            this.cleanButton.setOnClickListener(null);
            this.preCleanLayout.setVisibility(View.INVISIBLE);
            this.statusText.setText(getString(R.string.storage_manager_junk_cleaner_unused_items_cleaner_status_in_progress));
            this.statusImage.setImageResource(R.drawable.error_view_dashed_circle);
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_about_center);
            this.statusImage.startAnimation(rotateAnimation);
            // Resets the alpha, which state 1 may have left partly transparent.
            this.cleaningLayout.setAlpha(1.0f);
            this.cleaningLayout.setVisibility(View.VISIBLE);
        } else if (result.resultCode == 3) {
            // State 3: shows the completion text and the solid image.
            this.dontShowAgainCheckBox.setOnClickListener(null);
            this.cleanButton.setOnClickListener(null);
            this.preCleanLayout.setVisibility(View.INVISIBLE);
            this.statusText.setText(getString(R.string.storage_manager_junk_cleaner_unused_items_cleaner_status_complete));
            this.statusImage.setImageResource(R.drawable.error_view_solid_circle);
            // Clears the rotation started in state 2.
            this.statusImage.setAnimation(null);
            this.cleaningLayout.setAlpha(1.0f);
            this.cleaningLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does not call super, so the presenter decides: back closes the screen only in states 0 and 3
     * and is ignored in states 1 and 2.
     */
    @Override
    public void onBackPressed() {
        presenter.handleBackPress();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Serialize view model
        if (viewModel != null) {
            // Nothing is saved before the first showResult, so a recreated activity then starts
            // fresh with code -1.
            outState.putInt("storage_cleaner_view_model_state", viewModel.resultCode);
            // An absent flag is saved as true and absent progress as 0, so restoring state 1 with
            // no progress shows the message fully opaque.
            outState.putBoolean("storage_cleaner_view_model_preclean", viewModel.completed.hasValue() ? viewModel.completed.getValue() : true);
            outState.putFloat("storage_cleaner_view_model_percentage", viewModel.progress.hasValue() ? viewModel.progress.getValue() : 0.0f);
        }
    }
}
