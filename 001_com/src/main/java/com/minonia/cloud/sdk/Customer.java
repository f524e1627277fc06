/*
 * Holds a customer's name and email so that Android can pass them between components as a
 * Parcelable.
 */
package com.minonia.cloud.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Customer implements Parcelable
{
	public String email;
	public String name;

	public Customer()
	{

	}

	public void setEmail(String _email)
	{
		email = _email;
	}

	public void setName(String _name)
	{
		name = _name;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes name before email, and the Parcel constructor reads them in that same order, so
		// the two must always change together.
		dest.writeString(name);
		dest.writeString(email);		
	}

	public static final Customer.Creator CREATOR = new Customer.Creator();

	public static class Creator implements Parcelable.Creator<Customer>
	{
		@Override
		public Customer createFromParcel(Parcel in) 
		{
			return new Customer(in);
		}

		@Override
		public Customer[] newArray(int size) 
		{
			return new Customer[size];
		}
	}

	/**
	 * A null written for either field comes back as null.
	 */
	public Customer(Parcel in) 
	{
		name = in.readString();
		email = in.readString();
	}

}
