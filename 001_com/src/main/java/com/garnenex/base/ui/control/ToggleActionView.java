package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvimex.android.R;

/**
 * Frame showing an icon, a label and a background color for an off and an on state, flipped on
 * each click.
 */
public class ToggleActionView extends FrameLayout {
    /**
     * Indexes into icons, labels and backgroundColors.
     */
    private static int OFF_INDEX = 0;
    private static int ON_INDEX = 1;

    private boolean toggled;

    private Drawable[] icons;
    private int[] backgroundColors;
    private String[] labels;
    private int disabledColor;

    private View.OnClickListener clickListener;

    /**
     * Child views of the ToggleActionView
     */
    private android.widget.ImageView iconView;
    private TextView labelView;

    public ToggleActionView(Context context) {
        this(context, null, 0);
    }

    public ToggleActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public ToggleActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Inflated first so the findViewById calls in the init helpers find the child views.
        inflate(getContext(), R.layout.toggle_action_view, this);
        toggled = false;
        // Without attrs the arrays stay null and no click handling is set up, so setToggled must
        // not be called on such a view.
        if (attrs != null) {
            TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs,
                    com.garnenex.base.R.styleable.ToggleActionView, 0, 0);

            initIcons(attributes);

            initLabels(attributes);

            initColors(attributes);

            // Installed through super, since this class's setOnClickListener only stores the
            // caller's listener.
            setupClick();

            attributes.recycle();
        }
    }

    private void initIcons(TypedArray attributes) {
        // Initialize the icons array
        icons = new Drawable[2];

        // Pull the icon ids for off and on
        icons[OFF_INDEX] = attributes.getDrawable(0);
        // Attribute indices 0 and 1 hold the off and on icons, 2 and 3 the labels, and 4 to 6 the
        // off, on and disabled colors.
        icons[ON_INDEX] = attributes.getDrawable(1);

        // TODO - Test check to ensure both icon drawables were actually set by the caller

        // Show the off icon initially
        iconView = (android.widget.ImageView) findViewById(R.id.toggle_action_view_icon);
        iconView.setImageDrawable(icons[OFF_INDEX]);
    }

    private void initLabels(TypedArray attributes) {
        // Initialize the labels array
        labels = new String[2];

        // Pull the ids for the labels
        labels[OFF_INDEX] = attributes.getString(2);
        labels[ON_INDEX] = attributes.getString(3);

        // TODO - Test check to ensure that both labels are supplied to us

        // Set the initial label
        labelView = (TextView) findViewById(R.id.toggle_action_view_text);
        labelView.setText(labels[OFF_INDEX]);
    }

    private void initColors(TypedArray attributes) {
        // Any unset color falls back to white.
        int defaultColor = getResources().getColor(android.R.color.white);

        // Initialize the colors array
        backgroundColors = new int[2];

        // Pull the backgrounds for the off and on state
        backgroundColors[OFF_INDEX] = attributes.getColor(4, defaultColor);
        backgroundColors[ON_INDEX] = attributes.getColor(5, defaultColor);
        disabledColor = attributes.getColor(6, defaultColor);

        // TODO - Check to ensure that the background colors have actually been set

        setBackgroundColor(backgroundColors[OFF_INDEX]);
    }

    private void setupClick() {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle the state
                setToggled(!toggled);

                // execute the clickListener from that caller
                if (clickListener != null) {
                    // Runs after setToggled, so the caller's listener already sees the new
                    // isToggled value.
                    clickListener.onClick(view);
                }
            }
        });
    }

    public void setToggled(boolean state) {
        // While disabled, the state and display are left unchanged.
        if (isEnabled()) {
            toggled = state;
            updateView();
        }
    }

    public boolean isToggled() {
        return toggled;
    }

    private void updateView() {
        iconView.setImageDrawable(icons[currentIndex()]);
        labelView.setText(labels[currentIndex()]);
        setBackgroundColor(backgroundColors[currentIndex()]);
    }

    private int currentIndex() {
        return toggled ? ON_INDEX : OFF_INDEX;
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);

        // Change the background color to the disabled color
        if (!enable) {
            // Re-enabling keeps the disabled color until the next setToggled call repaints.
            setBackgroundColor(disabledColor);
        }
    }

    /**
     * Use our own OnClickListener so that the view may toggle the display for on or off before
     * executing the caller's onClick method set via this method.
     * @param l onClickListener to execute after the internal toggle processing is complete.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Not passed to super. The internal listener calls it after toggling.
        clickListener = l;
    }
}
