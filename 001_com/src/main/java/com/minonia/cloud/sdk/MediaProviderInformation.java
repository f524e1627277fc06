/*
 * Carries a media provider's account and sign-in data as fifteen strings, covering identity, URLs,
 * tokens, scope and expiry, so Android can pass it between components as a Parcelable. The fields
 * are set directly or through one-line setters. writeToParcel flattens them in a fixed order, and
 * CREATOR calls the Parcel constructor, which reads them back in that same order.
 */
package com.minonia.cloud.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaProviderInformation implements Parcelable
{

	public String providerId;
	public String providerName;
	public String tokenType;
	public String refreshToken;
	public String authUrl;
	public String loginUrl;
	public String logoutUrl;
	public String userName;
	public String accessToken;
	/**
	 * Kept as a plain string, which nothing here parses or compares with the clock.
	 */
	public String expiresAt;
	public String scope;
	public String redirectUrl;
	public String iconUrl;
	public String apiUrl;
	public String clientId;

	public MediaProviderInformation()
	{

	}

	public void setIconUrl(String _iconUrl)
	{
		iconUrl = _iconUrl;
	}

	public void setAuthUrl(String _authUrl)
	{
		authUrl = _authUrl;
	}

	public void setLoginUrl(String _loginUrl)
	{
		loginUrl = _loginUrl;
	}	

	public void setRefreshToken(String _refreshToken)
	{
		refreshToken = _refreshToken;
	}

	public void setAccessToken(String _accessToken)
	{
		accessToken = _accessToken;
	}

	public void setTokenType(String _tokenType)
	{
		tokenType = _tokenType;
	}

	public void setApiUrl(String _apiUrl)
	{
		apiUrl = _apiUrl;
	}

	public void setLogoutUrl(String _logoutUrl)
	{
		logoutUrl = _logoutUrl;
	}

	public void setRedirectUrl(String _redirectUrl)
	{
		redirectUrl = _redirectUrl;
	}

	public void setScope(String _scope)
	{
		scope = _scope;
	}

	public void setExpiresAt(String _expiresAt)
	{
		expiresAt = _expiresAt;
	}

	public void setUserName(String _userName)
	{
		userName = _userName;
	}

	/**
	 * The parameter's name differs from the field it sets, which is providerName.
	 */
	public void setProviderName(String _accountName)
	{
		providerName = _accountName;
	}

	/**
	 * The parameter's name differs from the field it sets, which is providerId.
	 */
	public void setProviderId(String _accountId)
	{
		providerId = _accountId;
	}

	public void setClientId(String _clientId)
	{
		clientId = _clientId;
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because the object holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(providerId);
		dest.writeString(providerName);
		dest.writeString(tokenType);
		dest.writeString(refreshToken);
		dest.writeString(authUrl);
		dest.writeString(loginUrl);
		dest.writeString(logoutUrl);
		dest.writeString(userName);
		dest.writeString(accessToken);
		dest.writeString(expiresAt);
		dest.writeString(scope);
		dest.writeString(redirectUrl);
		dest.writeString(iconUrl);
		dest.writeString(apiUrl);
		dest.writeString(clientId);
	}

	/**
	 * Android looks up this static field by the name CREATOR when unparceling, so renaming or
	 * removing it breaks reading the object back.
	 */
	public static final MediaProviderInformation.Creator CREATOR = new MediaProviderInformation.Creator();

	public static class Creator implements Parcelable.Creator<MediaProviderInformation>
	{
		@Override
		public MediaProviderInformation createFromParcel(Parcel in)
		{
			return new MediaProviderInformation(in);
		}

		@Override
		public MediaProviderInformation[] newArray(int size)
		{
			return new MediaProviderInformation[size];
		}
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them, and a field written as null
	 * comes back as null.
	 */
	public MediaProviderInformation(Parcel in)
	{
		providerId = in.readString();
		providerName = in.readString();
		tokenType = in.readString();
		refreshToken = in.readString();
		authUrl = in.readString();
		loginUrl = in.readString();
		logoutUrl = in.readString();
		userName = in.readString();
		accessToken = in.readString();
		expiresAt = in.readString();
		scope = in.readString();
		redirectUrl = in.readString();
		iconUrl = in.readString();
		apiUrl = in.readString();
		clientId = in.readString();
	}
}
