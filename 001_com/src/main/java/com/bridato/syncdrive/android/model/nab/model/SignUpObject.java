/*
 * Carries an account's sign-up state (verification, feature list and chosen feature code, session,
 * email, flags, token, string extras and locale) and moves it through Android Parcels.
 * getSelectedFeature returns the feature whose code equals featureCode and otherwise falls back to
 * getDefaultFeature, which caches the first feature marked as default. writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order and with the same types, because
 * Parcel values are read back by position.
 */
package com.bridato.syncdrive.android.model.nab.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.android.nabretrofit.model.accountsummary.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpObject implements Parcelable{

    public boolean verified;
    public String featureCode;
    public String accountId;
    /**
     * Must be non-null before the Parcel constructor runs, because readTypedList fills this
     * existing list instead of creating one.
     */
    public List<Feature> features = new ArrayList<Feature>();
    public Feature defaultFeature;
    public String sessionId;
    public String email;
    public boolean active = true;
    public long timestamp;
    public boolean flagK;
    public boolean flagL;
    public boolean flagM;
    public boolean flagH;
    public String token;
    public Map<String,String> extras;

    public String locale;

    /**
     * Scans only while nothing is cached; if no feature reports getDefault() true, it returns null
     * and scans again on the next call.
     */
    public Feature getDefaultFeature(){
        if(this.defaultFeature == null){
            for(Feature feature : features){
                if(feature.getDefault()){
                    this.defaultFeature = feature;
                    break;
                }
            }
        }
        
        return this.defaultFeature;
    }

    /**
     * Example: with featureCode "A" and features [B (default), A], the loop returns A; with
     * featureCode null, equals never matches, so B is returned through the default fallback.
     */
    public Feature getSelectedFeature(){
        Feature selFeature = null;
        
        for(Feature feature : this.features){
            if(feature.featureCode!=null && feature.featureCode.equals(this.featureCode)){
                selFeature = feature;
                break;
            }
        }
        
        return selFeature == null ? getDefaultFeature() : selFeature;
    }

    public static final Parcelable.Creator CREATOR = new Creator() {
		
		@Override
		public Object createFromParcel(final Parcel source) {
			return new SignUpObject( source );
		}

		@Override
		public Object[] newArray(int size) {
			return new SignUpObject[size];
		}
	};
	
	public SignUpObject() {
		
	}
	
	/**
	 * Reads in the exact order writeToParcel writes, so inserting a field in one method without
	 * the other shifts every later value.
	 */
	public SignUpObject( final Parcel source ) {
			
		this.verified = 1 == source.readInt();
		this.featureCode = source.readString();
		this.accountId = source.readString();
		source.readTypedList( this.features, Feature.CREATOR );
		this.sessionId = source.readString();
		this.active = 1 == source.readInt();
		this.email = source.readString();
		this.timestamp = source.readLong();
		this.flagK = 1 == source.readInt();
		this.flagL = 1 == source.readInt();
		this.flagM = 1 == source.readInt();
		this.flagH = 1 == source.readInt();
		this.token = source.readString();
        // writeToParcel always writes a Bundle, so after a round trip extras becomes an empty map
        // instead of null when it was null before writing.
        Bundle b = source.readBundle(SignUpObject.class.getClassLoader());
        if(b != null) {
            this.extras = new HashMap<String,String>();
            for (String key : b.keySet()) {
                this.extras.put(key, b.getString(key));
            }
        }
        this.locale = source.readString();
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		
		dest.writeInt( this.verified ? 1 : 0 );
		dest.writeString( this.featureCode );
		dest.writeString( this.accountId );
		dest.writeTypedList( this.features );
		dest.writeString( this.sessionId );
		dest.writeInt( this.active ? 1 : 0 );
		dest.writeString( this.email );
		dest.writeLong( this.timestamp );
		dest.writeInt( this.flagK ? 1 : 0 );
		dest.writeInt( this.flagL ? 1 : 0 );
		dest.writeInt( this.flagM ? 1 : 0 );
		dest.writeInt( this.flagH ? 1 : 0 );
		dest.writeString( this.token );
        // A Bundle is written even when extras is null, keeping the position of locale fixed for
        // the reader.
        Bundle b = new Bundle();
        if(this.extras != null) {
            for (Map.Entry<String, String> extra : this.extras.entrySet()) {
                b.putString(extra.getKey(),extra.getValue());
            }
        }
        dest.writeBundle(b);
        dest.writeString( this.locale);
	}

}
