package com.bridato.syncdrive.android.model.gui.description.dto.query;

import java.io.Serializable;

public interface ListQueryDto extends Serializable {

    /**
     * How much data a list query asks for. The local scan in LocalDescriptionChecker uses
     * SLIM_QUERY.
     */
    enum QueryDensity {
        FULL_QUERY,
        SLIM_QUERY,
        ID_QUERY,
    }
}
