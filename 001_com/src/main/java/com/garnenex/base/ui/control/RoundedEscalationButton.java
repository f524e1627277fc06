/*
 * An EscalationButton variant that supplies its own rounded layout through getLayoutId. Its
 * setEscalationInfo ignores both the animate flag and the info, does not call the superclass
 * method, and only makes the button clickable.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.garnenex.escalation.model.EscalationInfo;
import com.garvimex.android.R;

public class RoundedEscalationButton extends EscalationButton {

    public RoundedEscalationButton(Context context) {
        super(context);
    }

    public RoundedEscalationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedEscalationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rounded_escalation_button_layout;
    }

    @Override
    public void setEscalationInfo(boolean animate, EscalationInfo escalationInfo) {
        setClickable(true);
    }
}
