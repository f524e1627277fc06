/*
 * Shows unused apps, their sizes and checkboxes, and lets the user choose which to keep selected.
 * The selection map comes in through the intent, and building the presenter hands it over, which
 * at once calls showUnusedApps on this view. Checkbox clicks go from the adapter to the presenter,
 * which sends a new snapshot back to showUnusedApps to redraw the summary and list. Back and Up
 * both call presenter.onConfirm, which sets the result and finishes through
 * UnusedAppsResultHandler.
 */
package com.garnenex.storage.manager.junkcleaner.details.apps.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.MenuItem;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.base.ui.appinfo.AppInfoProviderImpl;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.Maybe;
import com.garnenex.lean.LeanServices;
import com.garnenex.storage.manager.junkcleaner.details.apps.result.UnusedAppsResultHandler;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.UnusedAppsView;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.adapter.UnusedAppsAdapter;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.model.UnusedAppsSelection;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.presenter.UnusedAppsPresenter;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.presenter.UnusedAppsPresenterContract;
import com.garvimex.android.R;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.Map;

public class UnusedAppsDetailsActivity extends BaseActionBarActivity implements UnusedAppsView {

    private RecyclerView list;
    private UnusedAppsAdapter adapter;
    private TextView selectedText;
    private UnusedAppsPresenterContract presenter;

    private DataSizeFormatter formatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_manager_junk_cleaner_details_apps_activity);

        // UI
        selectedText = (TextView) findViewById(R.id.storage_manager_junk_cleaner_details_apps_selected_text);

        list = (RecyclerView) findViewById(R.id.storage_manager_junk_cleaner_details_apps_list);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its own DataSizeFormatter, separate from the formatter field below.
        adapter = new UnusedAppsAdapter(this, new DataSizeFormatter(this));
        adapter.setOnItemCheckedListener(new UnusedAppsAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, boolean value) {
                // The presenter field is only read when a click happens, which is after onCreate
                // has assigned it.
                presenter.onAppSelectionChanged(position, value);
            }
        });
        list.setAdapter(adapter);

        // This must be set before the presenter is built, because its constructor calls
        // showUnusedApps, which uses formatter, adapter and selectedText right away. If the intent
        // holds no map, the constructor finishes the activity instead.
        formatter = new DataSizeFormatter(this);

        // Presenter
        presenter = new UnusedAppsPresenter(
                this,
                new AppInfoProviderImpl(this, getPackageManager()),
                new UnusedAppsResultHandler(this),
                LeanServices.getAnalytics(this),
                readUnusedApps(getIntent())
        );
    }

    /**
     * Returns nothing for a null intent or when the extra is not a Map, so the presenter can take
     * the finish path.
     */
    @NonNull
    private Maybe<Map<UnusedApp, Boolean>> readUnusedApps(Intent intent) {
        if (intent == null) {
            return Maybe.nothing();
        }

        try {
            // The cast only checks the raw Map type; the key and value types are not checked here.
            return Maybe.just((Map<UnusedApp, Boolean>) getIntent().getSerializableExtra("items"));
        } catch (ClassCastException e) {
            return Maybe.nothing();
        }
    }

    @Override
    public void showUnusedApps(UnusedAppsSelection apps) {
        // The summary is updated before the list, so both match the same snapshot.
        updateSelectedSummary(apps.selectedSize, apps.totalSize);
        adapter.setApps(apps.apps);
    }

    /**
     * Builds the "selected of total" line from the resource template by filling in {selected} and
     * {total}, then makes both values bold and tints them with the theme's anchor color.
     */
    public void updateSelectedSummary(long selectedSize, long totalSize) {
        String newSelectedSize;
        // A zero selection is shown as "0" plus the MB suffix rather than going through
        // formatSizeParts.
        if (selectedSize == 0) {
            newSelectedSize = "0 " + formatter.unitSuffix(DataUnits.MB);
        } else {
            Pair<String, String> newSelectedParts = formatter.formatSizeParts(selectedSize);
            newSelectedSize = newSelectedParts.first + newSelectedParts.second;
        }

        Pair<String, String> totalSizeParts = formatter.formatSizeParts(totalSize);
        String total = totalSizeParts.first + totalSizeParts.second;

        String template = getResources().getString(R.string.junk_cleaner_section_selected);
        String text = template.replace("{selected}", newSelectedSize).replace("{total}", total);

        int anchor = ThemeHelper.anchorColor(this);
        SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
        // This span covers the first newSelectedSize.length() characters. It lines up with the
        // value only when the template begins with {selected}.
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, newSelectedSize.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(anchor), 0, newSelectedSize.length(), 0);


        // The search starts after the selected text, so equal strings (every app selected) still
        // find the second copy. The template must contain {total} after {selected}; otherwise
        // indexOf gives -1.
        int startTotal = text.indexOf(total, newSelectedSize.length());
        // The total's styling runs to the end of the text, so any template text after {total} is
        // styled too.
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), startTotal, text.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(anchor), startTotal, text.length(), 0);

        selectedText.setText(spannableText);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up confirms the choice instead of using the default navigation, and the press is
                // consumed.
                presenter.onConfirm();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // super is not called; onConfirm finishes the activity through the result handler.
        presenter.onConfirm();
    }

    @Override
    protected String getAnalyticsId() {
        return "";
    }
}
