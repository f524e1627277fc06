package com.bridato.syncdrive.android.model.datalayer.api.sng.resp;

/**
 * Class representing SnsAuthToken response
 */
public class SnsAuthToken {
    /**
     * Token value carried by the response, stored as given.
     */
    public String token;
}
