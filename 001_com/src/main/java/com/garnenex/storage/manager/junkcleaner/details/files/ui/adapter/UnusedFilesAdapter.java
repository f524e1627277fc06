/*
 * RecyclerView adapter showing each unused file's icon, name, last-modified date and size, with a
 * checkbox. It never changes its own rows on a click. Clicks are reported by adapter position
 * through the optional listener, and the owner sends a replacement list through setItems, which
 * redraws every row. It starts with an empty list and no listener, so clicks before setListener do
 * nothing.
 */
package com.garnenex.storage.manager.junkcleaner.details.files.ui.adapter;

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
import com.garvimex.tools.data.UnusedFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UnusedFilesAdapter extends RecyclerView.Adapter<UnusedFilesAdapter.FileViewHolder> {
    private Context context;
    /**
     * The list is replaced as a whole by setItems, not copied or edited here.
     */
    private List<SelectableItem<UnusedFile>> items;
    private DataSizeFormatter sizeFormatter;
    @NonNull
    private Maybe<OnItemCheckedListener> listener;

    public UnusedFilesAdapter(Context context, DataSizeFormatter sizeFormatter) {
        this.context = context;
        this.sizeFormatter = sizeFormatter;
        this.items = new ArrayList<>();
        this.listener = Maybe.nothing();
    }

    public void setItems(List<SelectableItem<UnusedFile>> items) {
        this.items = items;
        // The whole list may differ, so every row is rebound instead of notifying single changes.
        notifyDataSetChanged();
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = Maybe.just(listener);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root layout params, so full width and wrap-content
        // height are set on the next line.
        ViewGroup itemView = (ViewGroup) View.inflate(context, R.layout.storage_manager_junk_cleaner_details_files_item, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        holder.icon.setImageDrawable(items.get(position).icon);
        holder.pathText.setText(getFileName(items.get(position).item.path));
        holder.lastModifiedText.setText(TimeUtils.getLocalFormatted(items.get(position).item.timeLastModified,
                "MM/dd/yy"));
        Pair<String, String> sizeParts = sizeFormatter.formatSizeParts(items.get(position).item.size);
        holder.sizeText.setText(sizeParts.first + sizeParts.second);

        // setChecked does not fire the OnClickListener set below, so binding does not report a
        // change. The click listener is replaced on every bind.
        holder.checkBox.setChecked(items.get(position).selected);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener.hasValue()) {
                    // The current adapter position is read at click time, because the position
                    // passed at bind time may be stale; NO_POSITION means the row is no longer
                    // tied to an item.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The checkbox has already toggled itself, so its state is the new
                        // requested value.
                        listener.getValue().onItemChecked(position, holder.checkBox.isChecked());
                    }
                }
            }
        });
    }

    private String getFileName(String path) {
        // Keeps the text after the last separator: "/sdcard/Download/a.pdf" gives "a.pdf". With no
        // separator, lastIndexOf returns -1 and the whole path is kept.
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once so that binding does not search the view tree again.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView pathText;
        public TextView lastModifiedText;
        public TextView sizeText;
        public CheckBox checkBox;

        public FileViewHolder(ViewGroup itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_files_item_icon);
            pathText = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_files_item_path_text);
            lastModifiedText = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_files_item_last_modified_time_text);
            sizeText = (TextView) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_files_item_size_text);
            checkBox = (CheckBox) itemView.findViewById(R.id.storage_manager_junk_cleaner_details_files_item_checkbox);
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }
}
