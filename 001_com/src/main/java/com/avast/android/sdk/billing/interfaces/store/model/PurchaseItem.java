/*
 * Holds one store purchase as plain public fields, filled once through the constructor. Only
 * autoRenewing is final, so every other field may be reassigned afterwards. The optional extra
 * links the purchase to its SkuDetailItem.
 */
package com.avast.android.sdk.billing.interfaces.store.model;

import androidx.annotation.Nullable;

public class PurchaseItem {

    /**
     * Lifecycle state of a purchase: unspecified, completed, or still pending.
     */
    public enum PurchaseState {
        UNSPECIFIED_STATE(0),
        PURCHASED(1),
        PENDING(2);

        PurchaseState(int value) {
        }
    }

    /**
     * Null when no SKU details were attached to the purchase.
     */
    @Nullable
    public SkuDetailItem extra;

    public final boolean autoRenewing;
    public String productId;
    public String purchaseToken;
    public long purchaseTime;
    public PurchaseState purchaseState;
    public String orderId;
    public String developerPayload;

    public PurchaseItem(boolean autoRenewing, String productId, String purchaseToken,
                        long purchaseTime, PurchaseState purchaseState, @Nullable SkuDetailItem
                                extra, String orderId, String developerPayload, boolean acknowledged) {
        this.autoRenewing = autoRenewing;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.extra = extra;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
    }
}
