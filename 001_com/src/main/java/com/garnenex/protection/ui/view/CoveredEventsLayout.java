/*
 * Fills a vertical layout with one inflated row per recognized claim event, each row showing an
 * icon, a title, a description and, when a specific deductible exists, a fee line.
 * showCoveredEvents clears the old rows, then buildEventItem maps each event string through
 * ClaimTypes to a set of resources and the matching ClaimDeductibles field. addEventItem inflates
 * the row into this layout and fills it in.
 */
package com.garnenex.protection.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.protection.model.ClaimDeductibles;
import com.garnenex.protection.model.CoverageLimit;
import com.garnenex.protection.model.DefaultCoverageLimit;
import com.garnenex.protection.util.ClaimTypes;
import com.garvimex.android.R;

public class CoveredEventsLayout extends LinearLayout {
    public CoveredEventsLayout(Context context) {
        super(context);
    }

    public CoveredEventsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoveredEventsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CoveredEventsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null events array leaves the layout empty. Events that ClaimTypes does not recognize add
     * no row, so for example three events with one unknown give two rows.
     */
    public void showCoveredEvents(String[] events, ClaimDeductibles deductibles) {
        removeAllViews();
        if (events != null) {
            for (String event : events) {
                buildEventItem(event, deductibles);
            }
        }
    }

    /**
     * Checks run in this order and the first match wins. deductibles is read only when an event
     * matches, so it must be non-null whenever events contains a recognized type. Both mechanical
     * branches share icon, title and description and differ only in the fee string.
     */
    private ViewGroup buildEventItem(String event, ClaimDeductibles deductibles) {
        ViewGroup item = null;
        if (ClaimTypes.isMechanical(event)) {
            item = addEventItem(R.drawable.ic_action_mech_elec, R.string.mechanical_breakdown,
                    R.string.mechanical_breakdown_description, R.string
                            .mechanical_breakdown_fee_through_carrier,
                    deductibles.mechanical);
        } else if (ClaimTypes.isMechanicalByod(event)) {
            item = addEventItem(R.drawable.ic_action_mech_elec, R.string.mechanical_breakdown,
                    R.string.mechanical_breakdown_description, R.string
                            .mechanical_breakdown_fee_through_assurant,
                    deductibles.mechanical);
        } else if (ClaimTypes.isAccidental(event)) {
            item = addEventItem(R.drawable.ic_action_physical_damage, R.string.accidental_damage,
                    R.string.accidental_damage_description, R.string.accidental_damage_fee,
                    deductibles.accidental);
        } else if (ClaimTypes.isLost(event)) {
            item = addEventItem(R.drawable.ic_action_location, R.string.lost_device,
                    R.string.lost_device_description, R.string.lost_device_fee,
                    deductibles.lost);
        } else if (ClaimTypes.isTheft(event)) {
            item = addEventItem(R.drawable.ic_action_stolen, R.string.stolen_device,
                    R.string.stolen_device_description, R.string.stolen_device_fee,
                    deductibles.theft);
        }
        return item;
    }

    private ViewGroup addEventItem(int iconResourceId, int titleResourceId,
                                   int descriptionResourceId, int feeResourceId, CoverageLimit deductible) {
        // Inflating with this layout as the parent appends the new row as the last child, which
        // the next line then reads back.
        inflate(getContext(), R.layout.covered_event_item, this);
        ViewGroup item = (ViewGroup) getChildAt(getChildCount() - 1);
        ImageView icon = (ImageView) item.findViewById(android.support.v4.R.id.icon);
        TextView title = (TextView) item.findViewById(android.support.v4.R.id.title);
        TextView description = (TextView) item.findViewById(io.intercom.android.R.id.description);
        TextView deductibleLabel = (TextView) item.findViewById(R.id.deductible);
        TextView deductibleValue = (TextView) item.findViewById(R.id.deductible_value);
        icon.setImageResource(iconResourceId);
        title.setText(titleResourceId);
        description.setText(descriptionResourceId);
        // With no deductible, or only the default limit, both fee views are hidden and the row
        // shows just the icon and text.
        if (deductible == null || deductible instanceof DefaultCoverageLimit) {
            deductibleLabel.setVisibility(View.GONE);
            deductibleValue.setVisibility(View.GONE);
        } else {
            // The amount is cut to an int before formatting, so 49.99 is shown as 49.
            String fullString = getContext().getString(feeResourceId, (int) deductible.amount);
            // The color span covers the text up to the first space, so the formatted fee string
            // must contain a space. For example, in "49 fee" only "49" gets the theme's anchor
            // color.
            int feeValueEnd = fullString.indexOf(" ");

            SpannableString text = new SpannableString(fullString);


            text.setSpan(
                    new ForegroundColorSpan(
                            ThemeHelper.anchorColor(getContext())
                    ), 0, feeValueEnd, 0
            );
            deductibleValue.setText(text);
        }

        return item;
    }
}
