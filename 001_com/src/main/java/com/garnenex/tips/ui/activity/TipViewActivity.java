/*
 * Displays a single tip passed in the intent extras through a TipViewPresenter, and reports the
 * outcome to the caller on back or up navigation. The presenter's callback records the tip's
 * rating and categories the first time it fires, and only the latest rating after that. On
 * leaving, if the rating changed, the upvote count is adjusted locally, the new rating is written
 * into the tip and RESULT_OK is returned. Otherwise RESULT_CANCELED is returned with the tip as
 * received.
 */
package com.garnenex.tips.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.common.util.Callback;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;
import com.garnenex.tips.ui.TipsCardLayout;
import com.garnenex.tips.ui.presenter.TipViewPresenter;
import com.garvimex.android.R;

public class TipViewActivity extends BaseActionBarActivity {

    private TipRating originalRating;
    private TipRating currentRating;
    private TipViewPresenter presenter;
    private String[] categories;
    private DeviceTip tip;
    private int resultCode = Activity.RESULT_CANCELED;
    private boolean ratingLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_view_layout);
        // The presenter and its callback must exist before bindTip, because binding a tip from
        // extras fires the callback that fills in originalRating and categories.
        createTipPresenter();

        Bundle args = getIntent().getExtras();

        if (hasTipExtra(args)) {
            readTip(args);
            presenter.bindTip(args);
        }

        setupActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.shareTip();
    }

    private void createTipPresenter() {
        TipsCardLayout tipCard = (TipsCardLayout) findViewById(R.id.tips_content);
        presenter = TipViewPresenter.create(this, tipCard);
        presenter.setCallback(createTipCallback());
    }

    private void readTip(Bundle args) {
        tip = (DeviceTip) args.getSerializable("extra_category_tip");
    }

    /**
     * Adjusts the local upvote count to match the new rating, so it must run while tip.rating
     * still holds the old value. For example, old UPVOTED with 10 upvotes and new DOWNVOTED gives
     * 9, while old UNRATED and new DOWNVOTED leaves 10.
     */
    private void applyRating(TipRating rating) {
        switch (rating) {
            case UPVOTED:
                tip.upvotes += 1;
                break;

            case DOWNVOTED:
                revertUpvote();
                break;

            case UNRATED:
                revertUpvote();
                break;
        }
    }

    private void revertUpvote() {
        if (tip.rating.equals(TipRating.UPVOTED)) {
            tip.upvotes -= 1;
        }
    }

    private boolean hasTipExtra(Bundle args) {
        return args != null && args.containsKey("extra_category_tip");
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private Callback<DeviceTip> createTipCallback() {
        return new Callback<DeviceTip>() {
            @Override
            protected void onComplete(DeviceTip tip) {
                storeTip(tip);
            }

            protected void storeTip(DeviceTip tip) {
                TipRating rating = tip.rating;

                // Only the first tip seen fixes originalRating and categories; later votes just
                // move currentRating. Voting up and then withdrawing ends equal to the original,
                // so no change is returned.
                if (!ratingLoaded) {
                    originalRating = rating;
                    currentRating = rating;
                    categories = tip.categories;
                    ratingLoaded = true;
                } else {
                    currentRating = rating;
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home) {
            // Up navigation goes through the same result path as the back button, so both report
            // the rating change.
            finishWithResult();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected String getAnalyticsId() {
        return "";
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        // applyRating reads the tip's previous rating, so it has to run before that rating is
        // overwritten.
        if (originalRating != currentRating) {
            resultCode = RESULT_OK;
            applyRating(currentRating);
            tip.rating = currentRating;
        }

        Intent result = new Intent();
        result.putExtra("extra_category_tip", tip);

        // TabbedTipsCategoryActivity ignores results without this extra, so a tip with no
        // categories never updates any tab.
        if (categories != null && categories.length > 0) {
            result.putExtra("extra_categories_result", categories);
        }

        setResult(resultCode, result);
        finish();
    }
}
