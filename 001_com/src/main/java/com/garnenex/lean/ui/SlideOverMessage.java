/*
 * Shows a single message string with a close button inside this view. Tapping the button and
 * calling close() both complete the stored close callback with null. SlideOver's delayed
 * replacement calls close() on a message just before removing it, so the same callback runs
 * whether the user taps close or the delay expires.
 */
package com.garnenex.lean.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.common.util.Callback;
import com.garvimex.android.R;

@SuppressLint("ViewConstructor")
public class SlideOverMessage extends RelativeLayout {

	private Callback<Void> closeCallback;

	public SlideOverMessage(final Context context, final int messageResId) {
		super(context);

		setupViews(context, messageResId);
	}

	private void setupViews(final Context context, final int messageResId) {

		LayoutInflater.from(context).inflate(
				R.layout.slide_over_message_layout, this);

		// configure callback
		setCloseCallback(new Callback<Void>() {

			@Override
			protected void onComplete(final Void result) {
			}
		});

		// message text
		final TextView messageText = (TextView) findViewById(io.intercom.android.R.id.message);
		messageText.setText(messageResId);

		// close callback
		final ImageButton closeButton = (ImageButton) findViewById(R.id.enjoyment_close_button);
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				closeCallback.complete(null);
			}
		});
	}

	public void setCloseCallback(final Callback<Void> callback) {
		this.closeCallback = callback;
	}

	public void close() {
		closeCallback.complete(null);
	}
}
