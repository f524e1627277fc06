/*
 * AccessKeys holds temporary cloud session keys in keyInfo and turns them into AWS session
 * credentials. refreshKeys decides from the stored expiration time whether new keys are needed.
 * When they are, it fetches them through MediaMagnet.hasData using the URL stored under the
 * TVM-URL key, and reports failures through the MagnetCallback. bIsValid records the outcome of
 * the last fetch or parse.
 */
package com.jalrorio.mediamagnet;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.jalrorio.magnetbasics.AccessKeyInfo;
import com.jalrorio.magnetbasics.ErrorStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccessKeys {

	public static final String TVMURL_KEY = "TVM-URL";
    public AccessKeyInfo keyInfo;
    private Context context;
    private MediaMagnet mediaMagnet;
    private MagnetCallback callback;
    /**
     * Starts false. It is set only when a fetch runs or the expiration date fails to parse, so it
     * is unchanged when the current keys are still fresh.
     */
    public boolean bIsValid;

    public AccessKeys(MagnetCallback aCallback, MediaMagnet aMediaMagnet, Context aContext)
    {
        callback = aCallback;
        mediaMagnet = aMediaMagnet;
        context = aContext;
        keyInfo = new AccessKeyInfo();
        bIsValid = false;
    }

    /**
     * Builds credentials from whatever keyInfo holds at that moment, without checking bIsValid.
     */
    public AWSCredentials getCredentials() {
        AWSCredentials credentials = new BasicSessionCredentials(keyInfo.access_key,keyInfo.secret_key,keyInfo.session_token);
        return credentials;
    }

    /**
     * With an empty expiration date the server is always called. With one that parses, the call is
     * skipped when expiry is more than 3,600,000 ms away. For example, keys expiring in two hours
     * return true with no call, while keys expiring in thirty minutes trigger a fetch and return
     * false.
     */
    boolean refreshKeys()
    {
        boolean callServer = true;
        if (keyInfo.expiration_date.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date now = new Date();
            try {
                // Each Z in the stored text is rewritten as a numeric offset before parsing.
                Date expirationDate = format.parse(keyInfo.expiration_date.replace("Z", "+00:00"));
                // Keys that stay valid for more than another hour need no call to the server
                if (expirationDate.getTime() > (System.currentTimeMillis()+3600000)) {
                    callServer = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                bIsValid = false;
                callback.reportError("Bad expiration date for credentials", e);
                // A parse failure returns before any server call, so keyInfo keeps its old values.
                return false;
            }
        }

        if (callServer) {
        	
            // GetAccessKeys fills keyInfo and returns an integer error code.
            int nKeyCall = MediaMagnet.hasData.GetAccessKeys(callback.getKeyValue(TVMURL_KEY), keyInfo);
            // The code is used as a position in ErrorCode.values(), which matches the numeric code
            // because the codes follow declaration order. It must lie between 0 and 27.
            ErrorStatus.ErrorCode keyCallError = ErrorStatus.ErrorCode.values()[nKeyCall];
            if (keyCallError != ErrorStatus.ErrorCode.NoError) {
            	ErrorStatus errorStatus = new ErrorStatus(keyCallError);
            	// The message is loaded from resources before it is reported through both
            	// errorMessage and reportError.
            	errorStatus.loadMessage(context);
            	callback.errorMessage(errorStatus);
            	callback.reportError("GetAccessKeys returned error " + errorStatus.msg, null);
                bIsValid = false;
            } else {
                bIsValid = true;
            }
        }

        // true when the current keys were still valid, false when the server was called
        return !callServer;
    }


}
