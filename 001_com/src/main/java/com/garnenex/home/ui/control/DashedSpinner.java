/*
 * Draws an inner image inside a rotating circle image, both taken from the dashed_spinner layout.
 * init reads the styleable attributes and inflates the layout. It then applies the inner image and
 * color, plus the circle color and rotation animation, from the same TypedArray before recycling
 * it. Speed changes by rewriting the duration of the one Animation attached to the circle: 2000 ms
 * per cycle for fast and 40000 ms for slow. The inner color is kept in a field so later image
 * changes get the same tint.
 */
package com.garnenex.home.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.widgets.attrs.CloudBackend;
import com.garvimex.android.R;

public class DashedSpinner extends RelativeLayout {

    /**
     * White doubles as "no tint": any color equal to Color.WHITE, whether set or defaulted, leaves
     * the image unfiltered.
     */
    private int innerColor = Color.WHITE;

    protected ImageView spinningCircle;
    protected ImageView innerImage;

    public DashedSpinner(Context context) {
        super(context);
        init(context, null, -1);
    }

    public DashedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.attr.dashedSpinnerStyle);
    }

    public DashedSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public DashedSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Index 0 is the inner drawable, 1 the circle color and 2 the inner color, as read below;
        // the one-argument constructor passes -1 as defStyleAttr.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, CloudBackend.Styleable.DashedSpinnerStyleable, defStyleAttr, 0);

        inflate(context, R.layout.dashed_spinner, this);

        applyInnerAttributes(a);
        applySpinnerAttributes(a);

        a.recycle();
    }

    private void applyInnerAttributes(TypedArray a) {
        innerImage = (ImageView) findViewById(R.id.dashed_spinner_inside_image);

        Drawable insideImage = a.getDrawable(0);
        if (insideImage != null) {
            innerImage.setImageDrawable(insideImage);
        }

        innerColor = a.getColor(2, Color.WHITE);
        applyInnerColor();
    }

    private void applyInnerColor() {
        if (innerColor != Color.WHITE) {
            innerImage.setColorFilter(innerColor);
        }
    }

    private void applySpinnerAttributes(TypedArray a) {
        spinningCircle = (ImageView) findViewById(R.id.dashed_spinner_spinning_circle);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_about_center);
        spinningCircle.setAnimation(anim);

        int spinnerColor = a.getColor(1, Color.WHITE);
        if (spinnerColor != Color.WHITE) {
            spinningCircle.setColorFilter(spinnerColor);
        }
    }

    public void setInnerImage(Drawable image) {
        // A null drawable is ignored, keeping whatever image the XML attributes set.
        // BaseSpinnerErrorLayout subclasses that return null from getInnerImage reach this path.
        if(image != null) {
            innerImage.setImageDrawable(image);
            applyInnerColor();
        }
    }

    public void setInnerImage(@DrawableRes int resId) {
        innerImage.setImageResource(resId);
        applyInnerColor();
    }

    public void spinFastThenSlow(int dealy) {
        // Does nothing when no animation is attached. The delayed switch is not cancelled by later
        // calls, so a spinFast or spinSlow made within the delay is overwritten when it fires. For
        // example, spinFastThenSlow(3000) gives 2000 ms cycles for 3 s, then 40000 ms cycles.
        final Animation a = spinningCircle.getAnimation();
        if(a != null) {
            a.setDuration(2000);
            spinningCircle.postDelayed(new Runnable() {
                public void run() {
                    a.setDuration(40000);
                }
            }, dealy);
        }
    }

    public void spinFast() {
        Animation a = spinningCircle.getAnimation();
        if(a != null) {
            a.setDuration(2000);
        }
    }

    public void spinSlow() {
        final Animation a = spinningCircle.getAnimation();
        if(a != null) {
            a.setDuration(40000);
        }
    }
}
