/*
 * Turns the error body of a failed sync call into a DV error code string. Any case where no code
 * can be read falls back to "0". It is a Dagger singleton built with a network manager and a
 * client sync configurable, which it keeps as public fields. The code lookup works from its
 * ResponseBody argument and the XML mapper supplied by NetworkUtils.
 */
package com.minonia.mobilecomponents.android.clientsync.util;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.utils.NetworkUtils;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.dvapi.helpers.XmlResponseBodyConverter;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

@Singleton
public class ResponseConverterUtil {

    public final NetworkManager networkManager;
    public final ClientSyncConfigurable clientSyncConfigurable;

    @Inject
    public ResponseConverterUtil(final NetworkManager networkManager,
                          final ClientSyncConfigurable clientSyncConfigurable) {
        this.networkManager = networkManager;
        this.clientSyncConfigurable = clientSyncConfigurable;
    }

    /**
     * The DV error code of a failed sync call's error body; "0" when there is no body, it holds no
     * code or it can't be read as DV errors.
     */
    public String getDvErrorCodeFromErrorBody(final ResponseBody errorBody) {
        // A call that failed without an error body ends here, before any parsing is tried.
        if (errorBody == null) {
            return "0";
        }
        try {
            // The body is read as XML into the Errors model, using the shared mapper from
            // NetworkUtils.
            Errors errors = new XmlResponseBodyConverter(NetworkUtils.getXmlMapper())
                    .convert(errorBody, Errors.class);
            String code = errors.getCode();
            // A well-formed Errors document with no code element still gives "0", so callers never
            // receive null.
            return code == null ? "0" : code;
        } catch (Exception e) {
            // Catching Exception covers both checked read failures and unchecked mapping errors.
            // Malformed XML therefore cannot be told apart from an absent body.
            return "0";
        }
    }
}
