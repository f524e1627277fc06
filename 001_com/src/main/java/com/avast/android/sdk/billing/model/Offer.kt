/*
 * Describes a store offer, with its provider SKU, prcat text, price, periods and flags, and can be
 * passed across processes as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR's createFromParcel reads them back in that same order, so the two must change together.
 * The attached SkuDetailItem travels only as a presence flag, and reading builds a fresh empty
 * one.
 */
package com.avast.android.sdk.billing.model

import android.os.Parcel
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
) : Parcelable {

    // The build runs no parcelize plugin, so the parcel form that @Parcelize would generate is written
    // here: fields in declaration order, each Period as its four parts. SkuDetailItem holds no state,
    // so only whether one is attached is written.
    override fun describeContents(): Int = 0

    /**
     * Parcel stores no field names and values come back purely by position, so any field added,
     * removed or moved here must be matched in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(providerSku)
        dest.writeString(providerName)
        dest.writeInt(type)
        dest.writeString(prcatTitle)
        dest.writeString(prcatDescription)
        dest.writeString(prcatLocalizedPrice)
        writePeriod(dest, prcatPeriod)
        dest.writeString(prcatPeriodRaw)
        writePeriod(dest, prcatTrialPeriod)
        dest.writeString(prcatTrialPeriodRaw)
        dest.writeInt(if (isPrcatCampaign) 1 else 0)
        dest.writeInt(if (isPrcatMultiplatform) 1 else 0)
        dest.writeInt(if (skuDetailItem != null) 1 else 0)
    }

    /**
     * A Period becomes four ints, in the order years, months, weeks, days, and readPeriod must
     * take them in that same order.
     */
    private fun writePeriod(dest: Parcel, period: Period) {
        dest.writeInt(period.years)
        dest.writeInt(period.months)
        dest.writeInt(period.weeks)
        dest.writeInt(period.days)
    }

    companion object {
        private fun readPeriod(source: Parcel): Period =
            Period(source.readInt(), source.readInt(), source.readInt(), source.readInt())

        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            // The arguments follow constructor order, which is also the write order. Each !!
            // throws if a string slot reads back null, so a short or mismatched parcel fails here.
            override fun createFromParcel(source: Parcel): Offer = Offer(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(),
                source.readString()!!, source.readString()!!, source.readString()!!, readPeriod(source),
                source.readString()!!, readPeriod(source), source.readString()!!, source.readInt() != 0,
                source.readInt() != 0, if (source.readInt() != 0) SkuDetailItem() else null
            )

            override fun newArray(size: Int): Array<Offer?> = arrayOfNulls(size)
        }
    }
}
