package com.avast.android.sdk.billing.model

import android.os.Parcelable
import com.avast.android.sdk.billing.interfaces.store.model.SkuDetailItem
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Offer(
    val id: String,
    val providerSku: String,
    val providerName: String,
    val type: Int,
    val prcatTitle: String,
    val prcatDescription: String,
    val prcatLocalizedPrice: String,
    val prcatPeriod: Period,
    val prcatPeriodRaw: String,
    val prcatTrialPeriod: Period,
    val prcatTrialPeriodRaw: String,
    val isPrcatCampaign: Boolean,
    val isPrcatMultiplatform: Boolean,
    var skuDetailItem: SkuDetailItem?
) : Parcelable
