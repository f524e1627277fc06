package com.garnenex.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garvimex.android.R;

/**
 * Clearable autocomplete text view.
 *
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Read from the style. When null, no clear icon is ever shown and touches are not checked.
     */
    Drawable clearIcon;

    public ClearableAutoCompleteTextView(Context context) {
        this(context, null, 0);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.clearableAutoCompleteTextViewStyle);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.base.res.R.styleable.ClearableAutoCompleteTextView, defStyleAttr, 0);
        clearIcon = a.getDrawable(0);
        invalidate();
        a.recycle();
        addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // No-op
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // No-op
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ClearableAutoCompleteTextView.this.hasFocus() && clearIcon != null) {
                // Index 2 of the compound drawables is the right one. Left, top and bottom are
                // passed back unchanged.
                if (editable.length() > 0 && getCompoundDrawables()[2] == null) {
                    //There is no compound drawable assigned and the text is not empty
                    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);      //then we assign the clear drawable
                } else if (editable.length() == 0 && getCompoundDrawables()[2] != null) {
                    //There is a compound drawable assigned, but the text is empty
                    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);         //then we remove it
                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isFocused()) {
            // If the text field is not focused, the compound drawable won't be
            // displayed, so the event.getX() wont work correctly.
            return super.onTouchEvent(motionEvent);
        }

        if (clearIcon != null && motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = motionEvent.getX();
            // The hit area is the rightmost getMinimumWidth() pixels of the whole view, regardless
            // of padding. With width 300 and a 48px icon, x from 252 to 300 clears the text.
            int left = getWidth() - clearIcon.getMinimumWidth();
            int right = getWidth();

            // Check for clear button touch
            if (x >= left && x <= right) {   // If the area within the text field bound..
                // Clearing fires afterTextChanged, which removes the icon while focused. The up is
                // still passed to super below.
                setText("");                 // Clear the text
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        // Gaining focus shows the icon only if there is text. Losing focus always removes the
        // right drawable.
        if (hasFocus && getCompoundDrawables()[2] == null && getText().length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
        } else if (!hasFocus && getCompoundDrawables()[2] != null) {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }
        // Runs after the drawables are updated, so super sees the final state.
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }
}
