/*
 * Puts the four per-endpoint tip clients behind the TipApiClientProvider interface. Each interface
 * method forwards directly to exactly one client, with no caching or extra logic. All four clients
 * are built eagerly from the same context in the constructor.
 */
package com.garnenex.tips.api;

import android.content.Context;

import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;

import java.util.List;

public class DefaultTipApiClientProvider implements TipApiClientProvider {

    private final NextTipClient nextTipClient;
    private final RateTipClient rateTipClient;
    private final CategoryTipsClient categoryTipsClient;
    private final HistoryTipsClient historyTipsClient;

    public DefaultTipApiClientProvider(Context context) {
        nextTipClient = new NextTipClient(context);
        rateTipClient = new RateTipClient(context);
        categoryTipsClient = new CategoryTipsClient(context);
        historyTipsClient = new HistoryTipsClient(context);
    }


    /**
     * Exceptions are passed through unchanged, so the NoTipException and RateTipException rules of
     * the two clients below apply to callers of this provider as well.
     */
    @Override
    public DeviceTip getNextTip() throws NoTipException {
        return nextTipClient.getNextTip();
    }

    @Override
    public DeviceTip rateTip(TipRating rating, long tipId) throws RateTipException {
        return rateTipClient.rateTip(rating, tipId);
    }

    @Override
    public List<DeviceTip> getCategoryTips(String category, int page) {
        return categoryTipsClient.getCategoryTips(category, page);
    }

    @Override
    public List<DeviceTip> getHistoryTips(TipRating rating, int page) {
        return historyTipsClient.getHistoryTips(rating, page);
    }
}
