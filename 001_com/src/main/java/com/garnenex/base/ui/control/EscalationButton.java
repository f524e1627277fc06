/*
 * A support call button, built on AlertPrimaryAction with its own layout, that shows a spinning
 * image and a fading overlay while escalation details are pending. Each constructor finds both
 * animated views and starts the animations at once. setEscalationInfo stops and hides them, then
 * writes a title with the formatted support number, adding a PIN line when a real PIN is present.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garnenex.escalation.model.EscalationInfo;
import com.garvimex.android.R;

public class EscalationButton extends AlertPrimaryAction
{
    private Context context;
    private View pinFadeOverlay;
    private android.widget.ImageView pinSpinner;
    /**
     * Both animations are single instances reused across every start and stop cycle, and
     * startAnimations sets them up again each time.
     */
    private final AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
    private final RotateAnimation spinnerAnimation = new RotateAnimation(0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

    public EscalationButton(Context context) {
        super(context);
        initialize(context);
    }

    public EscalationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EscalationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context)
    {
        // Both views must already be in the view tree here, because startAnimations uses them
        // immediately and would throw on a null.
        this.context = context;
        this.pinFadeOverlay = findViewById(R.id.pin_fade_overlay);
        this.pinSpinner = (android.widget.ImageView)findViewById(R.id.pin_spinner);
        startAnimations();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.escalation_button_layout;
    }

    public void setEscalationInfo(boolean placeholder, EscalationInfo escalationInfo)
    {
        // Animations stop first, so a null escalationInfo still hides the spinner and overlay but
        // leaves the title and clickability as they were.
        stopAnimations();
        if (escalationInfo != null) {
            setClickable(true);
            String description = context.getString(R.string.call_support_with_number).replace("{number}", formatPhoneNumber(escalationInfo.didNumber));
            // A placeholder or an empty PIN gets only the number line. Otherwise the PIN line is
            // passed along after it.
            if (!placeholder && StringUtils.notEmpty(escalationInfo.didPin)) {
                setTextStyle(Typeface.NORMAL);
                setTitle(StringUtils.boldFirstLine(
                        description,
                        context.getString(R.string.call_support_newline_pin).replace("{pin}", escalationInfo.didPin)));
            } else {
                setTitle(description);
            }
        }
    }

    /**
     * Example: "5551234567" becomes "(5551234567", then "(555) 1234567", then "(555) 123-4567". A
     * null number throws, and one shorter than six characters makes an insert throw
     * StringIndexOutOfBoundsException.
     */
    private String formatPhoneNumber(String didNumber)
    {
        StringBuilder result = new StringBuilder(didNumber);
        result.insert(0, "(");
        result.insert(4, ") ");
        result.insert(9, "-");
        return result.toString();
    }

    public void startAnimations()
    {
        pinSpinner.setVisibility(View.VISIBLE);
        // One full turn about the view's center every five seconds, restarting forever at constant
        // speed.
        spinnerAnimation.setDuration(5000);
        spinnerAnimation.setRepeatCount(Animation.INFINITE);
        spinnerAnimation.setRepeatMode(Animation.RESTART);
        spinnerAnimation.setInterpolator(new LinearInterpolator());
        pinSpinner.startAnimation(spinnerAnimation);

        pinFadeOverlay.setVisibility(View.VISIBLE);
        fadeInAnimation.setDuration(150);
        pinFadeOverlay.startAnimation(fadeInAnimation);
    }

    public void stopAnimations()
    {
        fadeInAnimation.cancel();
        spinnerAnimation.cancel();
        pinSpinner.clearAnimation();
        pinFadeOverlay.clearAnimation();
        pinSpinner.setVisibility(View.GONE);
        pinFadeOverlay.setVisibility(View.GONE);
    }
}
