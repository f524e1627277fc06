/*
 * Binds a list of SelectableItem<UnusedApp> to rows showing the icon, name, last-used date, total,
 * data and cache sizes, and a checkbox. The adapter never changes its own list. It forwards each
 * checkbox click, with the row position and new state, to an optional listener, and waits for a
 * fresh list through setApps.
 */
package com.garnenex.storage.manager.junkcleaner.details.apps.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.android.R;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.ArrayList;
import java.util.List;

public class UnusedAppsAdapter extends RecyclerView.Adapter<UnusedAppsAdapter.UnusedAppViewHolder> {

    private Context context;
    private DataSizeFormatter formatter;
    private List<SelectableItem<UnusedApp>> apps;
    @NonNull
    private Maybe<OnItemCheckedListener> listener;

    public UnusedAppsAdapter(Context context, DataSizeFormatter formatter) {
        this.context = context;
        this.formatter = formatter;
        // Starts empty so getItemCount works before setApps is called.
        this.apps = new ArrayList<>();
        // With no listener set, checkbox clicks are ignored.
        this.listener = Maybe.nothing();
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setApps(List<SelectableItem<UnusedApp>> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public void setOnItemCheckedListener(final OnItemCheckedListener listener) {
        this.listener = Maybe.just(listener);
    }

    @Override
    public UnusedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, which drops the root's layout params, so full width
        // and wrap height are set on the next line.
        final ViewGroup layout = (ViewGroup) View.inflate(context, R.layout.storage_manager_junk_cleaner_details_apps_item, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final UnusedAppViewHolder holder = new UnusedAppViewHolder(layout);

        return holder;
    }

    @Override
    public void onBindViewHolder(final UnusedAppViewHolder holder, int position) {
        holder.icon.setImageDrawable(apps.get(position).icon);
        holder.name.setText(apps.get(position).item.getDisplayName());

        holder.lastModified.setText(TimeUtils.getLocalFormatted(apps.get(position).item.getLastUsedTime(), "MM/dd/yy"));

        Pair<String, String> parts = formatter.formatSizeParts(apps.get(position).item.getTotalSize());
        holder.totalSize.setText(parts.first + parts.second);

        parts = formatter.formatSizeParts(apps.get(position).item.getDataSize());
        holder.dataSize.setText(parts.first + parts.second);

        parts = formatter.formatSizeParts(apps.get(position).item.getAppCacheSize());
        holder.junkSize.setText(parts.first + parts.second);

        // The state is set before the click listener, and setChecked does not fire
        // OnClickListener, so binding never reports a change. Each bind replaces the listener on a
        // recycled holder.
        holder.checkbox.setChecked(apps.get(position).selected);
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!listener.hasValue()) {
                    return;
                }

                // The position is read at click time, not captured at bind time, because rows can
                // move after binding. NO_POSITION means the row is no longer in the current data.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // A CheckBox toggles before onClick runs, so isChecked is already the new value.
                listener.getValue().onItemChecked(position, holder.checkbox.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    public class UnusedAppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView lastModified;
        public TextView totalSize;
        public TextView dataSize;
        public TextView junkSize;
        public CheckBox checkbox;

        public UnusedAppViewHolder(ViewGroup itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_apps_item_icon);
            name = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_files_apps_name_text);
            lastModified = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_apps_item_last_modified_time_text);
            totalSize = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_apps_item_total_size_text);
            dataSize = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_apps_item_data_size_text);
            junkSize = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_apps_item_junk_size_text);
            checkbox = (CheckBox) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_apps_item_checkbox);

        }
    }

    /**
     * Receives the adapter position and the checkbox's new checked state.
     */
    public interface OnItemCheckedListener {

        void onItemChecked(int position, boolean value);

    }

}
