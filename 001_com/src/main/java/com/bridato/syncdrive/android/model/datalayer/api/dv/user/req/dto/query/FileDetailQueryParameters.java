package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;

/**
 * Inherits all fields and behaviour from QueryParameters unchanged.
 */
public class FileDetailQueryParameters extends QueryParameters {
}
