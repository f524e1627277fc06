/*
 * Shows the connecting line of the status control: a rotating, tinted spinner and a "connecting
 * to" label for cellular or Wi-Fi. Construction inflates the layout, attaches the spinner
 * animation and builds both labels. After that the control only calls setConnectingTo with 0 or 1.
 */
package com.garnenex.connectivitytest.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garvimex.android.R;

public class ConnectivityStatusConnectingView extends FrameLayout {

    private TextView typeText;
    private ImageView spinner;
    private String[] connectingLabels;

    public ConnectivityStatusConnectingView(Context context) {
        this(context, null);
    }

    public ConnectivityStatusConnectingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityStatusConnectingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityStatusConnectingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Both init steps look up children, so inflation must come first.
        View.inflate(getContext(), R.layout.connectivity_status_connecting, this);

        initSpinner();
        initTypeText();
    }

    private void initSpinner() {
        spinner = (ImageView) findViewById(R.id.connectivity_status_connecting_spinner);
        // Tinted with the theme anchor colour, the same colour the bubble uses by default for the
        // connecting state.
        spinner.setColorFilter(ThemeHelper.anchorColor(getContext()));

        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_about_center);
        // Overrides the resource's duration so each cycle of the loaded animation lasts 2000 ms.
        rotateAnimation.setDuration(2000);

        // setAnimation only attaches the animation; it runs once the view is drawn, not at once as
        // startAnimation would.
        spinner.setAnimation(rotateAnimation);
    }

    private void initTypeText() {
        typeText = (TextView) findViewById(R.id.connectivity_status_connecting_type_text);

        // index 0 = cellular, 1 = Wi-Fi
        connectingLabels = new String[2];
        connectingLabels[0] = getResources().getString(R.string.connecting_to, getResources().getString(R.string.cellular));
        connectingLabels[1] = getResources().getString(R.string.connecting_to, getResources().getString(R.string.wifi));
    }

    /**
     * connectionType indexes the two labels, so only 0 and 1 are valid.
     */
    public void setConnectingTo(int connectionType) {
        typeText.setText(connectingLabels[connectionType]);
    }

}
