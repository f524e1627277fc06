/*
 * Model of one account feature that Simple XML parses from XML, passes between Android components
 * as a Parcelable and sorts by quota. The display fields carry no XML mapping. Their getters fill
 * them lazily from featureAttributeMap on first use and keep the result in the field, and the
 * Boolean getters fall back to fixed defaults. writeToParcel reads through those getters, so the
 * parcel holds resolved values. The Parcel constructor restores them in the same order without the
 * map, which is not parceled.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.provider.example/xmlns/feature")
@Root(name = "Feature")
public class Feature implements Parcelable, Comparable<Feature> {

    @Element(name = "name", required = false)
    public String name;

    @Element(name = "featurecode", required = false)
    public String featureCode;

    /**
     * A missing quota element leaves the default 0, which sorts before any positive quota in
     * compareTo.
     */
    @Element(name = "quota", required = false)
    public long quota;

    @Element(name = "charge", required = false)
    public String charge;

    @Element(name = "chargefrequency", required = false)
    public String chargeFrequency;

    /**
     * Stays null when the attribute is absent from the XML; getDefault returns it unchanged.
     */
    @Attribute(name = "default", required = false)
    public Boolean isDefault;

    /**
     * From here down to featureAttributeMap the fields have no XML annotation and stay null until
     * a getter or the Parcel constructor sets them.
     */
    public String uiName;

    public String uiNameStrikethrough;

    public String uiChargeStrikethrough;

    public String uiCharge;

    public String uiDescription;

    public String uiCurrentName;

    public String promoName;

    public Boolean contactsOnly;

    public Boolean passwordManagerEnabled;

    public Boolean premium;

    public String subtype;

    public Boolean shareable;

    /**
     * Inline featureAttribute entries keyed by their name attribute; this map is the only source
     * the lazy getters read from.
     */
    @ElementMap(
            entry = "featureAttribute",
            key = "name",
            value = "value",
            attribute = true,
            inline = true,
            required = false)
    public Map<String, String> featureAttributeMap;

    /**
     * Rebuilds a Feature through the Parcel constructor, so it depends on the write order in
     * writeToParcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Feature createFromParcel(Parcel source) {
            return new Feature(source);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    public Feature() {
    }

    /**
     * The attribute is looked up only while the field is null; a missing key stores null again, so
     * later calls repeat the lookup. The other String getters follow the same pattern.
     */
    public String getUiCharge() {
        if (uiCharge == null && featureAttributeMap != null) {
            uiCharge = featureAttributeMap.get("uicharge");
        }

        return uiCharge;
    }

    public String getUiChargeStrikethrough() {
        if (uiChargeStrikethrough == null && featureAttributeMap != null) {
            uiChargeStrikethrough = featureAttributeMap.get("uichargestrikethrough");
        }

        return uiChargeStrikethrough;
    }

    public String getUiCurrentName() {
        if (uiCurrentName == null && featureAttributeMap != null) {
            uiCurrentName = featureAttributeMap.get("uicurrentname");
        }

        return uiCurrentName;
    }

    public String getUiDescription() {
        if (uiDescription == null && featureAttributeMap != null) {
            uiDescription = featureAttributeMap.get("uidescription");
        }

        return uiDescription;
    }

    public String getUiName() {
        if (uiName == null && featureAttributeMap != null) {
            uiName = featureAttributeMap.get("uiname");
        }

        return uiName;
    }

    public String getUiNameStrikethrough() {
        if (uiNameStrikethrough == null && featureAttributeMap != null) {
            uiNameStrikethrough = featureAttributeMap.get("uinamestrikethrough");
        }

        return uiNameStrikethrough;
    }

    /**
     * parseBoolean(null) is false, so a missing key is cached as false without a presence check.
     * Any value other than a case-insensitive "true" also gives false.
     */
    public Boolean getContactsOnly() {
        if (((contactsOnly == null) && (featureAttributeMap != null))) {
            contactsOnly = Boolean.parseBoolean(featureAttributeMap.get("contactsonly"));
        }
        // Covers the case where there is no map, so this getter never returns null.
        if (contactsOnly == null) {
            contactsOnly = false;
        }

        return contactsOnly;
    }

    /**
     * Defaults to true, unlike the other flags. For example, no map or no key gives true, "false"
     * gives false, and "yes" gives false, because only a present value is parsed.
     */
    public Boolean getPasswordManagerEnabled() {
        if (passwordManagerEnabled == null && featureAttributeMap != null &&
                featureAttributeMap.get("passwordmanagerenabled") != null) {
            passwordManagerEnabled = Boolean.parseBoolean(featureAttributeMap.get("passwordmanagerenabled"));
        }

        if (passwordManagerEnabled == null) {
            passwordManagerEnabled = true;
        }
        return passwordManagerEnabled;
    }

    /**
     * A missing map or key falls back to false.
     */
    public Boolean getPremium() {
        if (premium == null && featureAttributeMap != null && featureAttributeMap.get("premium") != null) {
            premium = Boolean.parseBoolean(featureAttributeMap.get("premium"));
        }

        if (premium == null) {
            premium = false;
        }

        return premium;
    }

    public Boolean getShareable() {
        if (shareable == null && featureAttributeMap != null) {
            String shareableStr = featureAttributeMap.get("shareable");
            if (shareableStr != null) {
                shareable = Boolean.parseBoolean(shareableStr);
            }
        }
        if (shareable == null) {
            shareable = false;
        }
        return shareable;
    }

    /**
     * Sorts by ascending quota, so 5 comes before 50. Long.compare avoids the overflow that
     * subtracting two long quotas could cause. Features with equal quotas compare as 0 whatever
     * their other fields are.
     */
    @Override
    public int compareTo(Feature another) {
        return Long.compare(quota, another.quota);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here must match the reads in the Parcel constructor exactly, so a new
     * field has to go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(featureCode);
        dest.writeLong(quota);
        dest.writeString(charge);
        dest.writeString(chargeFrequency);
        // the "default" attribute is optional, so a missing value is written as false
        dest.writeInt(Boolean.TRUE.equals(isDefault) ? 1 : 0);
        // Uses the getters rather than the fields, so values still held only in
        // featureAttributeMap are resolved before writing.
        dest.writeString(getUiName());
        dest.writeString(getUiNameStrikethrough());
        dest.writeString(getUiChargeStrikethrough());
        dest.writeString(getUiCharge());
        dest.writeString(getUiDescription());
        dest.writeString(getUiCurrentName());
        dest.writeString(getPromoName());
        if (getContactsOnly() == null) {
            dest.writeString(Boolean.toString(Boolean.FALSE));
        } else {
            dest.writeString(Boolean.toString(getContactsOnly()));
        }
        // Flags are written as "true" or "false" strings, which the Parcel constructor reads back
        // with parseBoolean.
        dest.writeString(Boolean.toString(getPasswordManagerEnabled()));
        dest.writeString(Boolean.toString(getPremium()));
        dest.writeString(getSubtype());
        dest.writeString(Boolean.toString(getShareable()));
    }

    public String getCharge() {
        return charge;
    }

    /**
     * Returns the raw attribute, which may be null, with no fallback unlike the lazy Boolean
     * getters.
     */
    public Boolean getDefault() {
        return isDefault;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public String getPromoName() {
        if (promoName == null && featureAttributeMap != null) {
            promoName = featureAttributeMap.get("promoname");
        }

        return promoName;
    }

    public String getSubtype() {
        if (subtype == null && featureAttributeMap != null) {
            subtype = featureAttributeMap.get("subtype");
        }

        return subtype;
    }

    /**
     * After unparceling, featureAttributeMap is null, so the getters simply return these stored
     * values. A null string written earlier comes back null and stays null.
     */
    public Feature(Parcel in) {
        name = in.readString();
        featureCode = in.readString();
        quota = in.readLong();
        charge = in.readString();
        chargeFrequency = in.readString();
        // Any stored value other than 1 restores false, so isDefault is never null after
        // unparceling.
        isDefault = 1 == in.readInt();
        uiName = in.readString();
        uiNameStrikethrough = in.readString();
        uiChargeStrikethrough = in.readString();
        uiCharge = in.readString();
        uiDescription = in.readString();
        uiCurrentName = in.readString();
        promoName = in.readString();
        // Each flag is parsed from the string that writeToParcel wrote, so every flag is non-null
        // from here on.
        contactsOnly = Boolean.parseBoolean(in.readString());
        passwordManagerEnabled = Boolean.parseBoolean(in.readString());
        premium = Boolean.parseBoolean(in.readString());
        subtype = in.readString();
        shareable = Boolean.parseBoolean(in.readString());

    }
}
