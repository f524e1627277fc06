package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Only one instance per component, so the Log and PageCountHelper kept here are shared by every
 * user of this mapper.
 */
@Singleton
public class QueryMapperImpl implements QueryMapper {

    public final Log log;

    public final PageCountHelper pageCountHelper;

    @Inject
    public QueryMapperImpl(ApiConfigManager apiConfigManager, Log log, Converter converter,
                           PageCountHelper pageCountHelper) {
        this.log = log;
        this.pageCountHelper = pageCountHelper;

    }

    /**
     * The page holding the query's 1-based start index, of the helper's page size; the item type
     * picks the media kind: playlists are music, collections video, picture albums images, and
     * gallery albums both.
     */
    public PlaylistDefinitionParameters toPlaylistDefinitionParameters(ListQueryDto query) {
        PlaylistDefinitionParameters parameters = new PlaylistDefinitionParameters();
        int pageSize = pageCountHelper.getPageCount(query);
        parameters.count = pageSize;
        parameters.start = pageSize > 0 ? (Math.max(query.startIndex, 1) - 1) / pageSize + 1 : 1;
        parameters.query = query.name;
        parameters.sort = query.sortInfo;
        parameters.specificPlaylistUID = query.collectionName;
        if ("PLAYLISTS".equals(query.name)) {
            parameters.constType = "music";
        } else if ("COLLECTIONS".equals(query.name)) {
            parameters.constType = "video";
        } else if ("PICTURE_ALBUMS".equals(query.name)) {
            parameters.constType = "image";
        }
        log.d("QueryMapper", "[toPlaylistDefinitionParameters()] %s", parameters);
        return parameters;
    }
}
