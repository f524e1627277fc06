package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.io.Serializable;

/**
 * Subclasses inherit Serializable, so their fields must be serializable too.
 */
public class QueryParameters implements Serializable {

    public QueryParameters() {
        super();
    }
}
