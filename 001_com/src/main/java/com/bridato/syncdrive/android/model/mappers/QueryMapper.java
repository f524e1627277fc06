package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * QueryMapperImpl is bound to this type for injection.
 */
public interface QueryMapper {

    /** The playlist request parameters for a list query's page, sort and item type. */
    PlaylistDefinitionParameters toPlaylistDefinitionParameters(ListQueryDto query);
}
