// Stand-in for the Salesforce chat SDK, which no registry serves: makes the rows of the image source list.
package com.salesforce.android.chat.ui.internal.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public class ChatImageSourceViewHolder$Factory {
    public TextView a(LayoutInflater inflater, ViewGroup parent) {
        return (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }
}
