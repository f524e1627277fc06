// Stand-in for the Salesforce chat SDK, which no registry serves: the image sources to choose from: the camera and the photo library.
package com.salesforce.android.chat.ui.internal.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ChatImageSourceAdapter extends BaseAdapter {
    public static final int CAMERA = 0;
    public static final int LIBRARY = 1;
    private static final String[] SOURCES = {"Camera", "Photo library"};
    private final LayoutInflater inflater;
    private final ChatImageSourceViewHolder$Factory factory;

    public ChatImageSourceAdapter(Context context, LayoutInflater inflater, ChatImageSourceViewHolder$Factory factory) {
        this.inflater = inflater;
        this.factory = factory;
    }

    @Override
    public int getCount() {
        return SOURCES.length;
    }

    @Override
    public Object getItem(int position) {
        return SOURCES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : factory.a(inflater, parent);
        row.setText(SOURCES[position]);
        return row;
    }
}
