/*
 * Wraps a map from key to ShareInfo. When parceled, it writes an array of the keys followed by a
 * Bundle that holds each ShareInfo under its key. When read, it builds a new HashMap by looking up
 * every key from the array in that Bundle.
 */
package com.minonia.cloud.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Share implements Parcelable{
	
	public Map<String, ShareInfo> shareInfos;

	public Share(Map<String, ShareInfo> infos)
	{
		shareInfos = infos;
	}	

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel _out, int flags)
	{
		Bundle shareInfoBundle = new Bundle();		
		
		// A null or empty map is written as an empty key array plus an empty Bundle, so reading it
		// back gives an empty map, not null.
		if(shareInfos == null || shareInfos.isEmpty())
		{
			_out.writeStringArray(new String[0]);
			_out.writeBundle(Bundle.EMPTY);			
		}
		else
		{
			for(Map.Entry<String, ShareInfo> entry: shareInfos.entrySet())
			{
				shareInfoBundle.putParcelable(entry.getKey(), entry.getValue());
			}
			
			Set<String> keySet = shareInfos.keySet();
			// The key array and the Bundle come from the same map, so every key in the array has a
			// matching Bundle entry.
			_out.writeStringArray(keySet.toArray(new String[keySet.size()]));			
			_out.writeBundle(shareInfoBundle);
		}
		
		
	}

	public static final Share.Creator CREATOR = new Share.Creator();

	public static class Creator implements Parcelable.Creator<Share> {
		@Override
		public Share createFromParcel(Parcel in) {
			return new Share(in);
		}

		@Override
		public Share[] newArray(int size) {
			return new Share[size];
		}
	}
		
	public Share(Parcel in)
	{
		// ShareInfo's class loader is passed to readBundle so that the Bundle can rebuild
		// ShareInfo values.
		ClassLoader loader = ShareInfo.class.getClassLoader();		
		shareInfos = new HashMap<String, ShareInfo>();
		String[] keys = in.createStringArray();	
		Bundle infoBundle = in.readBundle(loader);		
		
		
		for(String key: keys)
		{
			// The cast throws if an entry is not a ShareInfo, while a key missing from the Bundle
			// is stored with a null value.
			shareInfos.put(key, ShareInfo.class.cast(infoBundle.getParcelable(key)));
		}
	}
	

}
