/*
 * Shows a list of StringPair entries framed by a header row at position 0 and a footer row after
 * the last entry. Data position p therefore maps to list index p - 1. The header shows the title,
 * hidden when empty, and the image. Each entry shows its first string and, when clicked, opens the
 * troubleshooting article named by its second string. The footer binds no data. getItemViewType
 * returns 0, 1 or 2, and onCreateViewHolder uses that type to choose among the three layouts.
 */
package com.garnenex.protection.ui.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.common.util.StringUtils;
import com.garnenex.protection.model.StringPair;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garvimex.android.R;

import java.util.List;

public class CoverageInfoAdapter extends RecyclerView.Adapter<CoverageInfoAdapter.CoverageViewHolder> {
    /**
     * Keeps the item root view so that binding can look up its child views with findViewById.
     */
    public static class CoverageViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public CoverageViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    private String headerTitle;
    private List<StringPair> items;
    private Drawable headerImage;
    private Context context;

    public CoverageInfoAdapter(Context context, List<StringPair> items, String headerTitle,
        Drawable headerImage) {
        this.headerTitle = "";
        this.context = context;
        this.items = items;
        this.headerTitle = headerTitle;
        this.headerImage = headerImage;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        // The footer is one past the last entry. For example, with 3 items the footer is at
        // position 4 = 3 + 1.
        return position == items.size() + 1;
    }

    @Override public CoverageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // 0 means header and 2 means footer, matching getItemViewType; every other value gets the
        // regular item layout.
        if (viewType == 0) {
            view = layoutInflater.inflate(R.layout.coverage_info_list_header, parent, false);
        } else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.coverage_info_list_footer, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.coverage_info_list_item, parent, false);
        }

        return new CoverageViewHolder(view);
    }

    @Override public void onBindViewHolder(CoverageViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // The title view is hidden with GONE rather than left blank when StringUtils.isEmpty
            // reports the title empty, so it takes no space.
            int visibility = StringUtils.isEmpty(headerTitle) ? View.GONE : View.VISIBLE;

            TextView title = ((TextView) holder.view.findViewById(R.id.header_title));
            title.setVisibility(visibility);
            title.setText(headerTitle);

            ((ImageView) holder.view.findViewById(R.id.header_image)).setImageDrawable(headerImage);
            return;
        }

        if (isFooterPosition(position)) {
            // no-op, no data to keep up with
            return;
        }

        // Subtracting one skips the header row. For example, position 1 reads items.get(0), and
        // with 3 items position 3 reads items.get(2).
        int arrPosition = position - 1;

        ((TextView) holder.view.findViewById(R.id.title)).setText(
            items.get(arrPosition).getFirst());

        // The listener is set again on every bind because recycled holders are reused for
        // different entries.
        holder.view.setOnClickListener(createArticleClickListener(items.get(arrPosition).getSecond()));
    }

    private View.OnClickListener createArticleClickListener(final String article) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Uses the Context given to the constructor, not the one belonging to the clicked
                // view.
                TroubleshootingArticleActivity.openArticle(context, article);
            }
        };
    }

    @Override public int getItemCount() {
        // Two extra rows for the header and footer. An empty list still gives 2 rows: the header
        // at 0 and the footer at 1.
        return items.size() + 2;
    }

    @Override public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        } else if (isFooterPosition(position)) {
            return 2;
        }

        return 1;
    }
}
