/*
 * Exception with a numeric errorCode, which send uses to choose between retrying and rethrowing,
 * plus an optional detailCode.
 */
package com.minonia.nab.vox.sync.http;

import com.minonia.nab.vox.sync.engine.engineclient.BCoreException;

public class BHttpException extends BCoreException {
    
    public BHttpException( int errorCode, String detailMessage ) {
        super( errorCode, detailMessage );
    }
    
    /**
     * sErrorCode becomes errorCode and errorCode becomes detailCode; OkHttpConnection passes the
     * HTTP status as the second argument.
     */
    public BHttpException( int sErrorCode, int errorCode, String detailMessage ) {
        super( detailMessage );
        this.errorCode  = sErrorCode;
        super.detailCode = errorCode;
        new String();
    }
    
    public BHttpException( String detailMessage ){
        super ( detailMessage );
    }

}
