/*
 * Supplies list rows for the tips of one category from its own list, which callers fill and edit
 * by position. Each row shows the tip's title and upvote count on a vote button, with two
 * background colours alternating by position. The row icon comes from a category-to-drawable map
 * built once from two index-aligned resource arrays. In the liked list the icon follows each tip's
 * last category; in any other list it follows the adapter's own category.
 */
package com.garnenex.tips.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.ui.TipVoteButton;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TipCategoryAdapter extends BaseAdapter {

    private final ArrayList<DeviceTip> tips = new ArrayList<>();
    private HashMap<String, Integer> categoryIcons;
    private Context mContext;
    private String category;

    public TipCategoryAdapter(Context context, String category) {
        mContext = context;
        this.category = category;
        loadCategoryIcons(mContext.getResources());
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return getTip(position);
    }

    public DeviceTip getTip(int position) {
        return tips.get(position);
    }

    /**
     * Returns false instead of throwing when the index is at or past the end, for example index 3
     * on three tips. The index must not be negative.
     */
    public boolean removeTip(int index) {
        boolean removed = false;
        if (tips.size() > index) {
            tips.remove(index);
            removed = true;
        }
        return removed;
    }

    public void addTips(List<DeviceTip> items) {
        tips.addAll(items);
    }

    public void insertTip(int position, DeviceTip item) {
        tips.add(position, item);
    }

    public void replaceTip(int position, DeviceTip item) {
        tips.set(position, item);
    }

    public void clearTips() {
        tips.clear();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Recycled rows are reused as given, so every field below is set on each call, not only
        // when the row is inflated.
        if (rowView == null) {
            rowView = View.inflate(mContext, R.layout.tips_categories_list_items, null);
        }

        ImageView listItemThumbImageView = (ImageView) rowView
                .findViewById(R.id.tips_category_list_item_thumb);
        TextView tipTite = (TextView) rowView.findViewById(R.id.tips_category_list_item_title);

        tipTite.setText(tips.get(position).title);

        TipVoteButton thumbsUp = (TipVoteButton) rowView.findViewById(R.id.tips_category_vote_up);
        thumbsUp.setSupportVotes(true);
        thumbsUp.setVoteCount(tips.get(position).upvotes);

        if (isAlternateRow(position)) {
            rowView.setBackgroundColor(mContext.getResources().getColor(R.color.second_zebra_stripe));
        } else {
            rowView.setBackgroundColor(mContext.getResources().getColor(R.color.first_zebra_stripe));
        }

        // The last entry of the tip's categories counts as its primary one, so a tip with three
        // categories uses categories[2].
        int lastCategoryIndex = tips.get(position).categories.length;
        String primaryCategory = tips.get(position).categories[lastCategoryIndex - 1];
        String tipId = String.valueOf(tips.get(position).id);

        // The tip id is kept as the image tag, so the drawable is looked up only when the row now
        // shows a different tip. A recycled row that already shows this tip keeps its icon.
        if (listItemThumbImageView.getTag() == null || !listItemThumbImageView.getTag().equals(tipId)) {
            listItemThumbImageView.setTag(tipId);
            String iconCategory = isLikedCategory() ? primaryCategory : category;
            listItemThumbImageView.setImageDrawable(mContext.getResources().getDrawable(getIconResource((iconCategory))));
        }

        return rowView;
    }

    private boolean isLikedCategory() {
        return category.equalsIgnoreCase("liked");
    }

    private void loadCategoryIcons(Resources resources) {
        TypedArray iconArray = resources.obtainTypedArray(R.array.tips_categories_grid_icons);
        String[] categories = resources.getStringArray(R.array.tips_categories_grid_categories);

        mapCategoryIcons(categories,iconArray);
        // The resource ids have already been copied into the map, so the typed array can be
        // released here.
        iconArray.recycle();
    }

    private void mapCategoryIcons(String[] categories, TypedArray iconArray) {
        categoryIcons = new HashMap<>();
        // The loop runs over the icon count, so the categories array must have at least as many
        // entries. An icon entry without a resource id maps to ic_action_other.
        for (int i = 0; i < iconArray.length(); i++) {
            categoryIcons.put(categories[i], iconArray.getResourceId(i, R.drawable.ic_action_other));
        }
    }

    private int getIconResource(String category) {
        // The lookup is an exact, case-sensitive match. Any category absent from the map falls
        // back to ic_action_other.
        return categoryIcons.containsKey(category) ? categoryIcons.get(category) : R.drawable.ic_action_other;
    }

    /**
     * Checks if an item at a given position according to the adapter
     * should be considered alternate for design purposes (such as alternate row colors)
     */
    boolean isAlternateRow(int position) {
        // This tests the low bit: positions 1, 3 and 5 are alternate, while 0, 2 and 4 are not.
        return (position & 1) != 0;
    }
}
