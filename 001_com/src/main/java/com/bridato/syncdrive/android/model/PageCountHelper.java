/*
 * Picks how many items a list query fetches per page. An explicit positive page size on the query
 * wins; otherwise the configured size for the query's item type is used; otherwise the result is
 * 50.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDtoImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PageCountHelper {
    public final ApiConfigManager configManager;

    @Inject
    public PageCountHelper(ApiConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * The query must be a ListQueryDtoImpl, or the cast below throws ClassCastException. A null
     * query returns 50 before the cast is reached.
     */
    public final int getPageCount(ListQueryDto listQueryDto) {
        // 50 is the default page size
        if (listQueryDto == null) {
            return 50;
        }
        int pageCount = ((ListQueryDtoImpl) listQueryDto).pageSize;
        // A page size of zero or less counts as unset and falls through to the per-type lookup.
        if (pageCount > 0) {
            return pageCount;
        }
        String typeOfItem = listQueryDto.getTypeOfItem();
        if (typeOfItem == null) {
            return 50;
        }
        Integer configured;
        // Type names match case-sensitively, and GALLERY shares the pictures size. Any unlisted
        // type, or one whose configured size is null, ends at 50. For example, pageSize 0, type
        // SONG and a configured music size of 100 give 100.
        if (typeOfItem.equals("MOVIE")) {
            configured = configManager.sncConfigProvider.getPageSize().getMyVideos();
        } else if (typeOfItem.equals("PICTURE")) {
            configured = configManager.sncConfigProvider.getPageSize().getMyPictures();
        } else if (typeOfItem.equals("GALLERY")) {
            configured = configManager.sncConfigProvider.getPageSize().getMyPictures();
        } else if (typeOfItem.equals("SONG")) {
            configured = configManager.sncConfigProvider.getPageSize().getMyMusic();
        } else if (typeOfItem.equals("DOCUMENT")) {
            configured = configManager.sncConfigProvider.getPageSize().getMyDocuments();
        } else if (typeOfItem.equals("ALL")) {
            configured = configManager.sncConfigProvider.getPageSize().getBrowseAllFiles();
        } else {
            configured = null;
        }
        if (configured != null) {
            return configured;
        }
        return 50;
    }
}
