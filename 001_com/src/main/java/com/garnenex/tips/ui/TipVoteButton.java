/*
 * Makes a button whose background colour follows one of three states, with each colour taken from
 * styled attributes or an ARGB default. An optional icon from attributes is tinted white and
 * placed at the start, and the text is white. The vote count replaces the text only when votes are
 * enabled by the setter and shown by the attribute.
 */
package com.garnenex.tips.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.garvimex.android.R;

public class TipVoteButton extends AppCompatButton {

    enum ButtonState {
        DEFAULT,
        SELECTED,
        UNSELECTED}

    /**
     * Public aliases for the enum constants, for use with setButtonState.
     */
    public final static ButtonState defaultState = ButtonState.DEFAULT;
    public final static ButtonState selectedState = ButtonState.SELECTED;
    public final static ButtonState unselectedState = ButtonState.UNSELECTED;

    private int defaultColor = 0xffffffff;
    private int selectedColor = 0xff00ff00;
    private int unselectedColor = 0xffcccccc;

    private int voteCount = 0;

    private Drawable icon;

    private boolean supportVotes = false;
    private boolean showVoteCount = false;

    private ButtonState buttonState = ButtonState.DEFAULT;

    public TipVoteButton(Context context) {
        this(context, null);
    }

    public TipVoteButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TipVoteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipVoteButton, defStyleAttr, 0);

        try {
            // The numbers are positions in the TipVoteButton styleable; a missing attribute keeps
            // the field's initial ARGB value.
            selectedColor = a.getColor(1, selectedColor);
            unselectedColor = a.getColor(2, unselectedColor);
            defaultColor = a.getColor(0, defaultColor);
            showVoteCount = a.getBoolean(4, false);
            // The icon attribute is optional. With resource id 0, no icon is shown.
            int icon_resource = a.getResourceId(3, 0);
            icon = icon_resource != 0 ? getResources().getDrawable(icon_resource) : null;
        } finally {
            a.recycle();
        }
        setGravity(Gravity.CENTER);
        if (icon != null) {
            // mutate keeps the white filter from spreading to other users of the same drawable.
            // SRC_IN paints the icon's opaque pixels white and keeps their alpha.
            icon.mutate().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        }
        // Puts the icon on the start side at its own size; a null icon leaves that side empty.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        setTextColor(0xffffffff);
    }

    /**
     * The constructor does not apply a state colour, so the background stays as the style sets it
     * until this is first called.
     */
    public void setButtonState(ButtonState buttonState) {
        this.buttonState = buttonState;
        applyButtonState();
    }

    public void setVoteCount(int voteCount) {
        // Ignored unless both flags are true. Negative counts become zero, so -3 shows "0".
        if (supportVotes && showVoteCount) {
            this.voteCount = voteCount;
            if (this.voteCount < 0) {
                this.voteCount = 0;
            }
            this.setText(String.valueOf(this.voteCount));
        }
    }

    public void setSupportVotes(boolean supportVotes) {
        this.supportVotes = supportVotes;
    }

    private void applyButtonState() {
        switch (buttonState) {
            case DEFAULT:
                applyBackgroundColor(defaultColor);
                break;
            case SELECTED:
                applyBackgroundColor(selectedColor);
                break;
            case UNSELECTED:
                applyBackgroundColor(unselectedColor);
                break;
        }
    }

    private void applyBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }
}
