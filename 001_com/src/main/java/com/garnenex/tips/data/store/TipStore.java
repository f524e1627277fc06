package com.garnenex.tips.data.store;

import com.garnenex.tips.data.model.DeviceTip;

/**
 * Provides a level of abstraction for requests that target tips
 */
public interface TipStore {
    /**
     * DeviceTipDao returns null when no tip is stored or the query fails.
     */
    DeviceTip getLatestTip();
    void addTip(DeviceTip tip);
    void updateTipVote(DeviceTip tip);
}
