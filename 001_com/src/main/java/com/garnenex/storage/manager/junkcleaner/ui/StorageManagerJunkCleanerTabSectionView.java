/*
 * Renders one junk category: a title, a styled "selected of total" size label, a click target and
 * a grid of item icons. setSizes formats both byte counts and highlights them inside a string
 * template. setItems waits until the container has a width, then builds rows of icons,
 * placeholders and spacer views. The no-items and has-items links start hidden and are switched by
 * that grid pass, depending on whether the list is empty. Clicks set on the section go to an inner
 * clickable view rather than the whole frame.
 */
package com.garnenex.storage.manager.junkcleaner.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.DataUnits;
import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.android.R;

import java.util.List;

public class StorageManagerJunkCleanerTabSectionView extends FrameLayout {
    private TextView titleText;
    private TextView totalSelectedText;
    private View clickableView;
    private GridLayout itemsContainer;
    private View noItemsLink;
    private View hasItemsLink;
    private DataSizeFormatter sizeFormatter;

    public StorageManagerJunkCleanerTabSectionView(@NonNull Context context) {
        super(context);
        init();
    }

    public StorageManagerJunkCleanerTabSectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StorageManagerJunkCleanerTabSectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StorageManagerJunkCleanerTabSectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.storage_manager_tab_junk_cleaner_section, this);

        titleText = (TextView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_title_text);
        totalSelectedText = (TextView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_total_selected_text);
        clickableView = findViewById(R.id.storage_manager_tab_junk_cleaner_section_clickable);
        itemsContainer = (GridLayout) findViewById(R.id.storage_manager_tab_junk_cleaner_section_items_container);
        noItemsLink = findViewById(R.id.storage_manager_tab_junk_cleaner_section_link_no_items);
        // Both links stay hidden until setItems has laid out the grid, so neither shows before the
        // items are known.
        noItemsLink.setVisibility(INVISIBLE);
        hasItemsLink = findViewById(R.id.storage_manager_tab_junk_cleaner_section_link_has_items);
        hasItemsLink.setVisibility(INVISIBLE);

        sizeFormatter = new DataSizeFormatter(getContext());
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Fills {selected} and {total} in the string template. A zero section total turns both parts
     * into a zero-megabyte label and uses the help colour. Otherwise a zero selection still shows
     * that label, while non-zero sizes come from the size formatter and use the anchor colour.
     */
    public void setSizes(long selectedData, long totalData) {
        String totalSelectedFormatted;
        String selectedDataFormatted;

        if (totalData == 0) {
            totalSelectedFormatted = "0 " + sizeFormatter.unitSuffix(DataUnits.MB);
            selectedDataFormatted = totalSelectedFormatted;
        } else {
            if (selectedData == 0) {
                selectedDataFormatted = "0 " + sizeFormatter.unitSuffix(DataUnits.MB);
            } else {
                Pair<String, String> selectedParts = sizeFormatter.formatSizeParts(selectedData);
                selectedDataFormatted = selectedParts.first + selectedParts.second;
            }

            Pair<String, String> totalParts = sizeFormatter.formatSizeParts(totalData);
            totalSelectedFormatted = totalParts.first + totalParts.second;
        }

        String template = getResources().getString(R.string.junk_cleaner_section_selected);
        String labelFormatted = template
                .replace("{selected}", selectedDataFormatted)
                .replace("{total}", totalSelectedFormatted);

        int color;
        if (totalData == 0) {
            color = ContextCompat.getColor(getContext(), R.color.help);
        } else {
            color = ThemeHelper.anchorColor(getContext());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(labelFormatted);
        // These spans cover the first selectedDataFormatted.length() characters, so they match the
        // selected size only while the template begins with {selected}.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, selectedDataFormatted.length(), 0);
        builder.setSpan(new ForegroundColorSpan(color), 0, selectedDataFormatted.length(), 0);
        // The total is searched for after the selected text, so when both strings are equal (two
        // zero labels, say) the second occurrence is found; styling then runs from there to the
        // end of the label.
        builder.setSpan(new StyleSpan(Typeface.BOLD), labelFormatted.indexOf(totalSelectedFormatted, selectedDataFormatted.length()), labelFormatted.length(), 0);
        builder.setSpan(new ForegroundColorSpan(color), labelFormatted.indexOf(totalSelectedFormatted, selectedDataFormatted.length()), labelFormatted.length(), 0);

        totalSelectedText.setText(builder);
    }

    /**
     * A null list leaves the grid untouched. The build runs in a global layout listener because
     * the column count depends on the container's measured width.
     */
    public <T> void setItems(final List<SelectableItem<T>> items) {
        if (items != null) {
            itemsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int itemSize = ViewUtils.dpToPx(getResources(), 48);
                    int horizontalSpace = ViewUtils.dpToPx(getResources(), 20);
                    int verticalSpace = ViewUtils.dpToPx(getResources(), 20);

                    if (itemsContainer.getWidth() == 0) {
                        // Not measured yet or hidden; wait for a later layout pass.
                        return;
                    }
                    // Every item needs itemSize plus a gap except the last, so adding one gap to
                    // the width and dividing counts whole items. For example, 300 px wide with a
                    // 48 px item and 20 px gap at density 1 gives (300 + 20) / 68 = 4 columns, and
                    // at least one column is always kept.
                    int columns = Math.max(1, (itemsContainer.getWidth() + horizontalSpace) / (itemSize + horizontalSpace));
                    int rows;
                    // An empty list still gets one row, filled entirely with placeholders.
                    if (items.isEmpty()) {
                        rows = 1;
                    } else {
                        // Rounds up, so 5 items in 4 columns make 2 rows, the second holding 1
                        // item and 3 placeholders.
                        rows = (int) Math.ceil(((float) items.size() / columns));
                    }

                    int itemIndex = 0;
                    // Earlier cells are cleared so a repeated build replaces the grid instead of
                    // appending to it.
                    itemsContainer.removeAllViews();
                    // Items and horizontal gaps share grid columns, so 4 item columns need 7 grid
                    // columns: item, gap, item, gap, item, gap, item.
                    itemsContainer.setColumnCount(columns * 2 - 1);
                    for (int row = 0; row < rows; ++row) {
                        for (int column = 0; column < columns; ++column) {
                            // Slots past the end of the list get a placeholder, so every row has
                            // the same number of cells and the gaps stay aligned.
                            if (itemIndex >= items.size()) {
                                inflate(getContext(), R.layout.storage_manager_tab_junk_cleaner_section_item_placeholder, itemsContainer);
                            } else {
                                StorageManagerJunkCleanerTabSectionItemView itemView = new StorageManagerJunkCleanerTabSectionItemView(getContext());
                                itemView.setIcon(items.get(itemIndex).icon);
                                itemView.setSelected(items.get(itemIndex).selected);
                                itemsContainer.addView(itemView);
                            }

                            // A gap follows every cell except the last in a row, which keeps the
                            // row at 2 * columns - 1 grid columns.
                            if (column < columns - 1) {
                                Space horizontalSpacing = new Space(getContext());
                                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                                params.width = horizontalSpace;
                                itemsContainer.addView(horizontalSpacing, params);
                            }

                            // itemIndex also advances for placeholders; it only separates real
                            // items from filler slots.
                            ++itemIndex;
                        }

                        // The row spacer spans every grid column, so it takes a grid row of its
                        // own.
                        if (row < rows - 1) {
                            Space verticalSpacing = new Space(getContext());
                            GridLayout.LayoutParams spaceLayoutParams = new GridLayout.LayoutParams();
                            spaceLayoutParams.height = verticalSpace;
                            spaceLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, itemsContainer.getColumnCount());
                            itemsContainer.addView(verticalSpacing, spaceLayoutParams);
                        }
                    }

                    noItemsLink.setVisibility(items.isEmpty() ? VISIBLE : INVISIBLE);
                    hasItemsLink.setVisibility(items.isEmpty() ? INVISIBLE : VISIBLE);

                    // The listener removes itself only after a full build. The early return on
                    // zero width keeps it registered for a later pass.
                    itemsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Clicks reach only the inner clickable view, and passing null clears them there.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickableView.setOnClickListener(l);
    }
}
