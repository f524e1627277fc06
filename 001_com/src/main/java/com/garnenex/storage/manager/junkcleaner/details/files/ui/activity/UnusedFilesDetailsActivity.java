/*
 * Hosts the screen listing unused files with checkboxes and a header showing selected size against
 * total size. onCreate wires the list, adapter and presenter; checkbox clicks in the adapter go to
 * the presenter, which builds a new state and calls showState back to refresh the header and list.
 * The presenter is created last, from the map in the launching intent, because its constructor may
 * call showState at once or finish the activity through the result handler. Both the back key and
 * the home button go through the presenter's onClose, which returns the selection and finishes.
 */
package com.garnenex.storage.manager.junkcleaner.details.files.ui.activity;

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
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.Maybe;
import com.garnenex.lean.LeanServices;
import com.garnenex.storage.manager.junkcleaner.details.files.result.UnusedFilesResultHandler;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.UnusedFilesView;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.adapter.UnusedFilesAdapter;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.model.UnusedFilesState;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.presenter.UnusedFilesPresenter;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.presenter.UnusedFilesPresenterContract;
import com.garnenex.storage.manager.junkcleaner.model.FileClassifierImpl;
import com.garnenex.storage.manager.junkcleaner.ui.helper.FileIconProvider;
import com.garvimex.android.R;
import com.garvimex.tools.data.UnusedFile;

import java.util.Map;

public class UnusedFilesDetailsActivity extends BaseActionBarActivity implements UnusedFilesView {
    private TextView selectedText;
    private RecyclerView filesList;
    private UnusedFilesAdapter adapter;
    private UnusedFilesPresenterContract presenter;
    private DataSizeFormatter sizeFormatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_manager_junk_cleaner_details_files_activity);

        selectedText = (TextView) findViewById(R.id.storage_manager_junk_cleaner_details_files_selected_text);
        filesList = (RecyclerView) findViewById(R.id.storage_manager_junk_cleaner_details_files_list);
        filesList.setHasFixedSize(true);
        filesList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnusedFilesAdapter(this, new DataSizeFormatter(this));
        adapter.setListener(new UnusedFilesAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                // The presenter field is read when a click arrives, not when this listener is
                // created, so assigning it at the end of onCreate is enough.
                presenter.onItemChecked(position, isChecked);
            }
        });
        filesList.setAdapter(adapter);

        // Must be set before the presenter is built, since the presenter's constructor calls
        // showState, which reaches updateSelectedText and uses this formatter.
        sizeFormatter = new DataSizeFormatter(this);

        presenter = new UnusedFilesPresenter(this,
                new FileIconProvider(this, new FileClassifierImpl()),
                new UnusedFilesResultHandler(this),
                LeanServices.getAnalytics(this),
                readItems(getIntent()));
    }

    @NonNull
    private Maybe<Map<UnusedFile, Boolean>> readItems(Intent intent) {
        Maybe<Map<UnusedFile, Boolean>> items;
        if (intent == null) {
            items = Maybe.nothing();
        } else {
            try {
                items = Maybe.just((Map<UnusedFile, Boolean>) getIntent().getSerializableExtra("items"));
            } catch (ClassCastException e) {
                items = Maybe.nothing();
            }
        }
        return items;
    }

    @Override
    public void showState(UnusedFilesState state) {
        updateSelectedText(state.selectedSize, state.totalSize);

        adapter.setItems(state.files);
    }

    public void updateSelectedText(long selectedSize, long totalSize) {
        String selectedPart;
        // A zero selection is shown as "0" plus the MB suffix instead of the formatter's output.
        if (selectedSize == 0) {
            selectedPart = "0 " + sizeFormatter.unitSuffix(DataUnits.MB);
        } else {
            Pair<String, String> parts = sizeFormatter.formatSizeParts(selectedSize);
            selectedPart = parts.first + parts.second;
        }
        Pair<String, String> totalParts = sizeFormatter.formatSizeParts(totalSize);
        String totalPart = totalParts.first + totalParts.second;
        String all = getResources().getString(R.string.junk_cleaner_section_selected)
                .replace("{selected}", selectedPart)
                .replace("{total}", totalPart);
        int anchorColor = ThemeHelper.anchorColor(this);
        SpannableStringBuilder span = new SpannableStringBuilder(all);
        // Styling from index 0 assumes the string resource starts with the {selected} placeholder.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, selectedPart.length(), 0);
        span.setSpan(new ForegroundColorSpan(anchorColor), 0, selectedPart.length(), 0);
        // The total is searched for after the selected text, so equal strings are not matched
        // twice: with selected "12MB" and total "12MB", the search starts at index 4 and skips the
        // first one. Styling then runs to the end of the text.
        span.setSpan(new StyleSpan(Typeface.BOLD), all.indexOf(totalPart, selectedPart.length()), all.length(), 0);
        span.setSpan(new ForegroundColorSpan(anchorColor), all.indexOf(totalPart, selectedPart.length()), all.length(), 0);

        selectedText.setText(span);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        if (item.getItemId() == android.R.id.home) {
            presenter.onClose();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public void onBackPressed() {
        // super is not called; the presenter's result handler finishes the activity.
        presenter.onClose();
    }

    @Override
    protected String getAnalyticsId() {
        return "";
    }
}
