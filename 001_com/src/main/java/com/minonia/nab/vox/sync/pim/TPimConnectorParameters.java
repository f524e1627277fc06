package com.minonia.nab.vox.sync.pim;

import com.minonia.nab.vox.sync.connector.TConnectorParameters;

import java.util.Map;

/**
 * Both flags keep their default of false here. Only the map is passed to the base class.
 */
public class TPimConnectorParameters extends TConnectorParameters {

    // -- Attributes --

    public boolean allowEmptyValues;

    public boolean preferExtendedFields;


    // -- Lifecycle --

    /**
     * Create a connector parameter block for PIM connectors.
     */
    public TPimConnectorParameters(final Map parameters) {
        super(parameters);
    }

}
