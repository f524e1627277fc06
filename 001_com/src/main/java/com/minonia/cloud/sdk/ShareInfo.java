/*
 * Holds a share URL and token and parcels them as two strings, URL first. The Parcel constructor
 * reads them back in that order.
 */
package com.minonia.cloud.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable{
	public String shareUrl;
	public String shareToken;
	
	public ShareInfo(String _shareUrl, String _shareToken)
	{
		shareUrl = _shareUrl;
		shareToken = _shareToken;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(shareUrl);
		out.writeString(shareToken);
	}
	

    /**
     * Android needs this public static CREATOR to unparcel the class, including when Share reads
     * ShareInfo values from its Bundle.
     */
    public static final ShareInfo.Creator CREATOR = new ShareInfo.Creator();

    public static class Creator implements Parcelable.Creator<ShareInfo> {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    }
    
    public ShareInfo(Parcel in) {
    	shareUrl = in.readString();
    	shareToken = in.readString();
    }
}
