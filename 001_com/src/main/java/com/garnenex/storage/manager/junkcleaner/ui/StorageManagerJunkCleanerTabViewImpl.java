/*
 * Implements the junk cleaner tab on the shared tab base class, switching between a loading layout
 * and a content layout driven by scan results. showState either shows loading, or fills the status
 * line, the total selected size and two section views. It then wires clicks to the presenter,
 * which must be set before any click happens. A global layout listener on the inherited scroll
 * view hides the scroll button when the content already fits, and the paired listener methods
 * attach or detach it.
 */
package com.garnenex.storage.manager.junkcleaner.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.design.widget.FloatingActionButton;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.base.ui.control.ActionView;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.DataUnits;
import com.garnenex.home.ui.control.LoadingLayout;
import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabViewImpl;
import com.garnenex.storage.manager.junkcleaner.ui.presenter.Presenter;
import com.garnenex.storage.manager.junkcleaner.ui.results.ScanResult2;
import com.garvimex.android.R;

public class StorageManagerJunkCleanerTabViewImpl extends StorageManagerBaseTabViewImpl implements StorageManagerJunkCleanerTabView {
    private LoadingLayout loadingLayout;
    private ImageView statusImage;
    private TextView statusText;
    private StorageManagerJunkCleanerTabSectionView unusedAppsSection;
    private StorageManagerJunkCleanerTabSectionView unusedFilesSection;
    private TextView totalSelectedText;
    private ActionView cleanAction;
    private FloatingActionButton scrollAction;
    private ViewTreeObserver.OnGlobalLayoutListener scrollActionListener;

    private ViewGroup contentLayout;
    private DataSizeFormatter formatter;

    private Presenter presenter;

    /**
     * Section titles are fixed here; sizes and items arrive later through showState.
     */
    public StorageManagerJunkCleanerTabViewImpl(Context context) {
        super(context);
        formatter = new DataSizeFormatter(context);

        loadingLayout = (LoadingLayout) findViewById(R.id.storage_manager_tab_junk_cleaner_loading);
        contentLayout = (ViewGroup) findViewById(R.id.storage_manager_tab_junk_cleaner_content_layout);
        statusImage = (ImageView) findViewById(R.id.storage_manager_tab_junk_cleaner_status_image);
        statusText = (TextView) findViewById(R.id.storage_manager_tab_junk_cleaner_status_text);
        unusedAppsSection = (StorageManagerJunkCleanerTabSectionView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_unused_apps);
        unusedAppsSection.setTitle(getResources().getString(R.string.junk_cleaner_section_apps_title));
        unusedFilesSection = (StorageManagerJunkCleanerTabSectionView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_unused_files);
        unusedFilesSection.setTitle(getResources().getString(R.string.junk_cleaner_section_downloads_title));
        totalSelectedText = (TextView) findViewById(R.id.storage_manager_tab_junk_cleaner_total_selected_text);
        cleanAction = (ActionView) findViewById(R.id.storage_manager_tab_junk_cleaner_clean_action);
        scrollAction = (FloatingActionButton) findViewById(R.id.storage_manager_tab_junk_cleaner_scroll_action);

        // Both layouts start hidden, so nothing shows until the first showState call.
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        scrollActionListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A scroll view taller than its content has nothing to scroll to, so the button is
                // hidden; otherwise it is shown.
                if (scrollView.getHeight() > contentLayout.getHeight()) {
                    scrollAction.setVisibility(View.GONE);
                } else {
                    scrollAction.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.storage_manager_tab_title_junk_cleaner);
    }

    @Override
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.storage_manager_tab_junk_cleaner;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Results other than Loading and Loaded are ignored and leave the screen as it was.
     */
    @Override
    public void showState(ScanResult2 result) {
        if (result instanceof ScanResult2.Loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else if (result instanceof ScanResult2.Loaded) {
            ScanResult2.Loaded data = (ScanResult2.Loaded) result;

            showStatus(data.totalSize);
            // The footer shows the sum of the two sections' selected sizes, not the overall junk
            // size used by the status line.
            showTotalSelected(data.apps.selectedSize + data.files.selectedSize);

            unusedAppsSection.setItems(data.apps.items);
            unusedAppsSection.setSizes(data.apps.selectedSize, data.apps.totalSize);

            unusedFilesSection.setItems(data.files.items);
            unusedFilesSection.setSizes(data.files.selectedSize, data.files.totalSize);

            // Sections without items get a null listener, which turns off clicks on their
            // clickable area. This is decided again on every Loaded result.
            if (data.apps.hasItems) {
                unusedAppsSection.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.removeApps();
                    }
                });
            } else {
                unusedAppsSection.setOnClickListener(null);
            }

            if (data.files.hasItems) {
                unusedFilesSection.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.removeFiles();
                    }
                });
            } else {
                unusedFilesSection.setOnClickListener(null);
            }

            // The clean button is enabled and wired only while something is selected, so cleanJunk
            // is reachable from it only with a selection.
            if (data.hasSelection) {
                cleanAction.setEnabled(true);
                cleanAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.cleanJunk();
                    }
                });
            } else {
                cleanAction.setEnabled(false);
                cleanAction.setOnClickListener(null);
            }

            scrollAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onFabClicked();
                }
            });

            // Content is shown only after every view is filled, so a half-populated screen never
            // appears.
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void removeScrollListener() {
        // Add and remove act on the same listener instance built in the constructor, so a remove
        // undoes an earlier add.
        if (scrollActionListener != null) {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(scrollActionListener);
        }
    }

    @Override
    public void addScrollListener() {
        if (scrollActionListener != null) {
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollActionListener);
        }
    }

    /**
     * Picks the text and image from the overall junk size. With junk, {junk} is replaced and the
     * formatted size is bolded, which lines up only if the template begins with {junk}. With none,
     * the part of the no-junk message before its first line break is bolded.
     */
    private void showStatus(long totalSize) {
        String message;
        String prefix;
        int imageId;

        if (totalSize > 0) {
            Pair<String, String> size = formatter.formatSizeParts(totalSize);
            String formattedSize = size.first + size.second;
            String template = getResources().getString(R.string.junk_cleaner_status_has_junk);
            message = template.replace("{junk}", formattedSize);
            prefix = formattedSize;
            imageId = R.drawable.junk_cleaner_status_has_junk;
        } else {
            message = getResources().getString(R.string.junk_cleaner_status_no_junk);
            prefix = message.substring(0, message.indexOf('\n'));
            imageId = R.drawable.junk_cleaner_status_no_junk;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), 0);

        statusText.setText(builder);
        statusImage.setImageResource(imageId);
    }

    /**
     * A zero total shows a zero-megabyte label instead of formatter output, matching the section
     * labels; the whole text is bolded.
     */
    private void showTotalSelected(long totalSize) {
        String formattedSize;

        if (totalSize == 0) {
            formattedSize = "0 " + formatter.unitSuffix(DataUnits.MB);
        } else {
            Pair<String, String> size = formatter.formatSizeParts(totalSize);
            formattedSize = size.first + size.second;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(formattedSize);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, formattedSize.length(), 0);

        totalSelectedText.setText(builder);
    }
}
