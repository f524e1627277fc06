/*
 * Loads playlist listings and playlist contents from the server and turns them into
 * DescriptionItem lists for the GUI. A request from the queue gets a PlaylistQueryTask: its
 * runQuery calls loadDescriptions and slices the result, and its deliverResult passes that slice
 * to the request's ListGuiCallback. getPlaylistDescriptions runs the same load synchronously,
 * walking fetchPage in blocks of 20 until a page comes back short or empty. loadDescriptions picks
 * one of two server calls by the query's item type. Types naming one specific playlist, collection
 * or album fetch a PlaylistNode of elements, and the other types fetch PlaylistDefinitions. Both
 * slicing paths use the inherited getPageOffset to cut the loaded list down to the requested item
 * window.
 */
package com.bridato.syncdrive.android.model.workers;

import android.webkit.MimeTypeMap;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedAudioLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;


import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Collaborators are injected once and kept final, and the inner PlaylistQueryTask reads them
 * through the enclosing instance.
 */
public class PlaylistQueryController
        extends AbstractQueryController<DescriptionItem> {

    /**
     * Passed to the base class of every PlaylistQueryTask this controller creates.
     */
    public final LooperUtils looperUtils;

    /**
     * Builds and fills description items from playlist elements and definitions, and supplies the
     * link sizes and builder for audio links.
     */
    public final RemoteDescriptionFactory remoteDescriptionFactory;

    public final PlaylistDefinitionManager playlistDefinitionManager;

    public final PlaylistManager playlistManager;

    public final OfflineModeManager offlineModeManager;

    public final TextUtils textUtils;

    /**
     * Only its recognizer is used, to classify the first element of a gallery album by file
     * extension.
     */
    public final HeroImagePicker heroImagePicker;

    @Inject
    public PlaylistQueryController(QueryMapper queryMapper,
                            OfflineModeManager offlineModeManager,
                            Log log,
                            LooperUtils looperUtils,
                            RemoteDescriptionFactory remoteDescriptionFactory,
                            PlaylistDefinitionManager playlistDefinitionManager,
                            PlaylistManager playlistManager,
                            PageCountHelper pageCountHelper,
                            TextUtils textUtils,
                            HeroImagePicker heroImagePicker) {
        // queryMapper, log and pageCountHelper are kept by the base class and read below as
        // inherited fields.
        super(queryMapper, log, pageCountHelper);
        this.looperUtils = looperUtils;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
        this.playlistDefinitionManager = playlistDefinitionManager;
        this.playlistManager = playlistManager;
        this.offlineModeManager = offlineModeManager;
        this.textUtils = textUtils;
        this.heroImagePicker = heroImagePicker;
    }

    @Override
    public AbstractQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(
            RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
        // Each queued request gets its own task, so the per-task result and exception fields are
        // never shared between requests.
        return new PlaylistQueryTask(log, request);
    }

    @Override
    public void onQueryStarted() {
        // Reports the start of a query to the inherited tracker under the tag "PlaylistQuery".
        queryTracker.track("PlaylistQuery");
    }

    /**
     * Blocks until every page is loaded, so it must not run where blocking is not allowed. With 45
     * matches it fetches pages 1, 2 and 3 with 20, 20 and 5 items and stops because 5 is under 20.
     * With exactly 40 matches it fetches a third page, and that page's empty result or 400 error
     * ends the loop.
     */
    public List<DescriptionItem> getPlaylistDescriptions(ListQueryDto data) throws ModelException {
        List<DescriptionItem> playlistDescriptions = new ArrayList<>();
        int page = 1;
        DescriptionContainer<DescriptionItem> container;
        do {
            boolean rethrow = false;
            // Reset on every pass so that a swallowed error on this page leaves null, which the
            // check below treats as the end.
            container = null;
            try {
                container = fetchPage(data, 20, page);
            } catch (ModelException e) {
                log.error("SummaryQueryController", "Model Exception while fetching playlists from server", e);
                // A 400 code after the first page counts as running off the end of the results and
                // is swallowed. The same code on page 1, or any other code, is thrown after
                // logging. errorCode is compared as the string "400".
                if ((page > 1)
                        && String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST).equals(e.errorCode)) {
                    log.debug("SummaryQueryController", "Received 400 while paging through results. This is interpreted as the end of the result set.");
                } else {
                    rethrow = true;
                }

                if (rethrow) {
                    throw e;
                }
            }
            // A null or empty page ends the loop, and items gathered from earlier pages are still
            // returned.
            if (container != null && !container.items.isEmpty()) {
                playlistDescriptions.addAll(container.items);
            } else {
                break;
            }
            // A page shorter than 20 must be the last one, so no further request is sent.
            if (20 > container.items.size()) {
                break;
            }
            page++;
        } while (true);
        return playlistDescriptions;
    }

    /**
     * Sets the page bounds on the query and loads all descriptions for it, then returns only the
     * part inside the requested window. queryMapper must be a QueryMapperImpl, because the cast
     * below throws ClassCastException otherwise.
     */
    public final DescriptionContainer<DescriptionItem> fetchPage(ListQueryDto data, int pageSize,
                                                            int page)
            throws ModelException {
        // Turns a 1-based page number into item bounds on the query. For page 2 with size 20,
        // startItem is 21 and endItem is 40. This writes into the caller's ListQueryDto, so the
        // bounds stay set after the call.
        data.paginated.set(true);
        data.pageSize = pageSize;
        data.setStartItem((page - 1) * pageSize + 1);
        data.setEndItem(page * pageSize);
        DescriptionContainer<DescriptionItem> dc = new DescriptionContainer<>();
        List<DescriptionItem> descriptions = new ArrayList<>();
        DescriptionContainer<DescriptionItem> itemContainer =
                loadDescriptions(((QueryMapperImpl) queryMapper).toPlaylistDefinitionParameters(data), data);
        itemContainer.start = data.getStartItem();
        itemContainer.end = data.getEndItem();
        descriptions.addAll(itemContainer.items);
        // The total comes from the server result, not from the size of the slice returned.
        dc.total = itemContainer.total;

        // Turns 1-based item numbers into indexes within the loaded list by subtracting the page
        // offset. For example, if getPageOffset gives 20 for start item 21, then start is 21 - 20
        // - 1 = 0 and end is 40 - 20 = 20.
        int start = data.getStartItem() - getPageOffset(data.getStartItem(), data) - 1;
        int end = data.getEndItem() - getPageOffset(data.getStartItem(), data);
        // Clamps end to the list size so that a short server page does not make subList throw.
        if (end >= descriptions.size()) {
            end = descriptions.size();
        }
        // start is not clamped here, so getPageOffset must keep it between 0 and end, or subList
        // throws IndexOutOfBoundsException. The returned items are a view over the descriptions
        // list.
        dc.items = descriptions.subList(start, end);
        dc.start = data.getStartItem();
        dc.end = data.getEndItem();
        // An empty window reports a total of 0 even when the server total is larger.
        if (end <= start) {
            dc.total = 0;
        }

        return dc;
    }

    /**
     * Fetches one server page for the query and returns all of its items. The total is the
     * server's count when one is available, and otherwise the number of items built. Returns an
     * empty list when the server gives no node or definitions.
     */
    public final DescriptionContainer<DescriptionItem> loadDescriptions(
            PlaylistDefinitionParameters param, ListQueryDto queryDto)
            throws ModelException {
        DescriptionContainer<DescriptionItem> descriptionList = new DescriptionContainer<>();

        List<DescriptionItem> fileDescriptions = new ArrayList<>();

        // These eight item types ask for the contents of one playlist, collection or album. Every
        // other type asks for a list of playlist definitions.
        boolean asset =
                "SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem())
                        || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(
                        queryDto.getTypeOfItem()) || "PICTURES_WITH_SPECIFIC_ALBUM".equals(
                        queryDto.getTypeOfItem()) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(
                        queryDto.getTypeOfItem()) || "PICTURE_ITEM_FROM_PLAYLIST".equals(
                        queryDto.getTypeOfItem())
                        || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem())
                        || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(
                        queryDto.getTypeOfItem())
                        || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(queryDto.getTypeOfItem());
        if (asset) {
            // pageCountHelper gives the number of items per page, which is used below as the
            // divisor.
            int page
                    =
                    pageCountHelper.getPageCount(queryDto);
            // Convert the first item index into a 1-based page number
            int startPage = queryDto.getStartItem();
            // Rounds the division up, so the result is the page that holds the first item. With 20
            // per page, start item 21 gives 21 / 20 + 1 = 2, and start item 40 gives 40 / 20 = 2.
            // A count of 0 falls back to page 1 and avoids dividing by zero.
            if (page == 0) {
                startPage = 1;
            } else if (startPage % page == 0) {
                startPage = startPage / page;
            } else {
                startPage = startPage / page + 1;
            }
            // Replaces any start already mapped into the parameters with the page number, and
            // sends the item type as the query.
            param.start = startPage;
            param.query = queryDto.getTypeOfItem();
            // Only these three types send the query's sort order to the server.
            if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem()) || "PICTURES_WITH_SPECIFIC_ALBUM".equals(
                    queryDto.getTypeOfItem()) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())) {
                param.sort = queryDto.sortInfo;
            }
            PlaylistNode playList = playlistManager.getPlaylistNode(param, false);
            if (playList != null) {
                // A node that reports zero items gives a total of 0, because no items have been
                // added yet. A null node also gives 0.
                if (playList.totalCount > 0) {
                    List<PlaylistElement> playListElements = playList.elements;
                    List<DescriptionItem> tempList
                            = new ArrayList<>();
                    // Counts from the zero-based position of the first requested item and goes up
                    // by one for each element.
                    int index = queryDto.getStartItem() - 1;
                    // Song items are filled field by field rather than by a single factory call,
                    // so their link can be chosen here.
                    if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(
                            queryDto.getTypeOfItem())) {
                        for (PlaylistElement ple : playListElements) {
                            DescriptionItem desc = new SongDescriptionItem();
                            remoteDescriptionFactory.populateBaseFields(desc, ple);
                            remoteDescriptionFactory.populateSongFields(desc, ple);
                            remoteDescriptionFactory.populateMediaFields(desc, ple);
                            String duration = ple.properties.get("Duration");
                            // Shared elements get a SharedAudioLinkItem built with their group id,
                            // and the others get a plain AudioLinkItem for the element path.
                            desc.linkItem = ple.shared
                                    ? new SharedAudioLinkItem(ple.groupId, ple.path,
                                            remoteDescriptionFactory.defaultHeight,
                                            remoteDescriptionFactory.defaultWidth,
                                            remoteDescriptionFactory.linkBuilder)
                                    : new AudioLinkItem(ple.path,
                                            remoteDescriptionFactory.defaultWidth,
                                            remoteDescriptionFactory.defaultHeight, LinkItem.MediaType.AUDIO,
                                            remoteDescriptionFactory.linkBuilder);
                            tempList.add(decorateItem(desc, index, queryDto));
                            index++;
                        }
                    } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem())
                            || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(
                            queryDto.getTypeOfItem())) {
                        for (PlaylistElement ple : playListElements) {
                            DescriptionItem desc =
                                    remoteDescriptionFactory.createMovieDescriptionItem(ple);
                            tempList.add(decorateItem(desc, index, queryDto));
                            index++;
                        }
                    } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())
                            || "PICTURE_ITEM_FROM_PLAYLIST".equals(queryDto.getTypeOfItem())
                            || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(
                            queryDto.getTypeOfItem())) {
                        for (PlaylistElement ple : playListElements) {
                            DescriptionItem desc =
                                    remoteDescriptionFactory.createPictureDescriptionItem(ple);
                            tempList.add(decorateItem(desc, index, queryDto));
                            index++;
                        }
                    } else if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())) {
                        // The first element of the album is flagged as its hero picture or video
                        if (playListElements != null && !playListElements.isEmpty()) {
                            // Only the first element is checked. An extension recognized as
                            // neither image nor video leaves both hero flags unchanged.
                            PlaylistElement heroElement = playListElements.get(0);
                            ValueType mediaType =
                                    heroImagePicker.recognizer.recognizeValueType(heroElement.extension);
                            if (ValueType.IMAGE == mediaType) {
                                heroElement.isHeroImage = true;
                            } else if (ValueType.VIDEO == mediaType) {
                                heroElement.isHeroVideo = true;
                            }
                        }
                        // An element with an empty description, or one starting with "image/",
                        // becomes a picture item, and any other element becomes a movie item.
                        for (PlaylistElement ple : playListElements) {
                            DescriptionItem desc;
                            String description = ple.description;
                            if (textUtils.isEmpty(description) || description.startsWith("image/")) {
                                desc = remoteDescriptionFactory.createPictureDescriptionItem(ple);
                            } else {
                                desc = remoteDescriptionFactory.createMovieDescriptionItem(ple);
                            }
                            tempList.add(decorateItem(desc, index, queryDto));
                            index++;
                        }
                    }
                    fileDescriptions.addAll(tempList);
                    // The node's total count is kept, not the number of elements on this page, so
                    // callers can page further.
                    descriptionList.total = playList.totalCount;
                } else {
                    descriptionList.total = fileDescriptions.size();
                }
            } else {
                descriptionList.total = 0;
            }
        } else {
            // A null result leaves the item list empty and the total unset.
            PlaylistDefinitions pl = playlistDefinitionManager.getPlaylistDefinitions(param);
            if (pl != null) {
                List<PlaylistDefinition> playListDefinitions = pl.playlists;
                List<DescriptionItem> tempList
                        = new ArrayList<>();
                // The four group types each turn a definition into a group item. uid is taken from
                // the definition's title and title from its parentId.
                if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition plistDefinition : playListDefinitions) {
                        SongGroupsDescriptionItem item = new SongGroupsDescriptionItem("PLAYLISTS");
                        item.uid = plistDefinition.title;
                        item.title = plistDefinition.parentId;
                        item.itemCount = plistDefinition.itemCount;
                        // The same list object is stored on the item and handed to the processor.
                        List itemIds = item.itemIds = plistDefinition.itemIds;
                        remoteDescriptionFactory.itemIdsProcessor.process(itemIds);
                        UriBuilder.UriType uriType = UriBuilder.UriType.PLAYLIST;
                        remoteDescriptionFactory.assignUri(item);
                        remoteDescriptionFactory.applyDefinition(plistDefinition, item);
                        tempList.add(item);
                    }
                } else if ("COLLECTIONS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition plistDefinition : playListDefinitions) {
                        VideoCollectionsDescriptionItem item = new VideoCollectionsDescriptionItem();
                        item.uid = plistDefinition.title;
                        item.title = plistDefinition.parentId;
                        item.itemCount = plistDefinition.itemCount;
                        List itemIds = item.itemIds = plistDefinition.itemIds;
                        remoteDescriptionFactory.itemIdsProcessor.process(itemIds);
                        UriBuilder.UriType uriType = UriBuilder.UriType.PLAYLIST;
                        remoteDescriptionFactory.assignUri(item);
                        remoteDescriptionFactory.applyDefinition(plistDefinition, item);
                        tempList.add(item);
                    }
                } else if ("PICTURE_ALBUMS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition plistDefinition : playListDefinitions) {
                        PictureAlbumsDescriptionItem item = new PictureAlbumsDescriptionItem();
                        item.uid = plistDefinition.title;
                        item.title = plistDefinition.parentId;
                        item.itemCount = plistDefinition.itemCount;
                        List itemIds = item.itemIds = plistDefinition.itemIds;
                        remoteDescriptionFactory.itemIdsProcessor.process(itemIds);
                        UriBuilder.UriType uriType = UriBuilder.UriType.PLAYLIST;
                        remoteDescriptionFactory.assignUri(item);
                        remoteDescriptionFactory.applyDefinition(plistDefinition, item);
                        tempList.add(item);
                    }
                } else if ("GALLERY_ALBUMS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition plistDefinition : playListDefinitions) {
                        // Gallery albums are filled like the other groups but also carry the cover
                        // id and cover type from the definition.
                        GalleryAlbumsDescriptionItem item = new GalleryAlbumsDescriptionItem();
                        item.uid = plistDefinition.title;
                        String name = plistDefinition.parentId;
                        String title = item.title;
                        if (title != null && name != null) {
                            title.equals(name);
                        }
                        item.title = name;
                        item.itemCount = plistDefinition.itemCount;
                        List itemIds = item.itemIds = plistDefinition.itemIds;
                        remoteDescriptionFactory.itemIdsProcessor.process(itemIds);
                        UriBuilder.UriType uriType = UriBuilder.UriType.PLAYLIST;
                        item.coverId = plistDefinition.coverId;
                        item.coverType = plistDefinition.coverType;
                        remoteDescriptionFactory.assignUri(item);
                        remoteDescriptionFactory.applyDefinition(plistDefinition, item);
                        tempList.add(item);
                    }
                } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(
                        queryDto.getTypeOfItem())) {
                    // Only the first definition's item ids are read, so an empty definition list
                    // throws IndexOutOfBoundsException here.
                    for (String id : playListDefinitions.get(0).itemIds) {

                        Path path =
                                new Path(id);

                        // Each id is split at its first ":/", with the part before as the root id
                        // and the part after as the etag. An id without that marker, or one
                        // starting with it, keeps both empty. For example, "r1:/a/b.mp3" gives
                        // root "r1" and etag "a/b.mp3".
                        String rootId = "", etag = "";
                        int index = id.indexOf(":/");
                        if (index > 0) {
                            rootId = id.substring(0, index);
                            etag = id.substring(index + 2);
                        }

                        SongDescriptionItem desc = new SongDescriptionItem();
                        desc.setFilePath(path.getPath());
                        desc.setRootId(rootId);
                        desc.etag = etag;
                        tempList.add(desc);
                    }
                } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem())
                        || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(
                        queryDto.getTypeOfItem())) {
                    // Same id split as for songs, but each id becomes a movie item.
                    for (String id : playListDefinitions.get(0).itemIds) {
                        Path path =
                                new Path(id);
                        String rootId = "", etag = "";
                        int index = id.indexOf(":/");
                        if (index > 0) {
                            rootId = id.substring(0, index);
                            etag = id.substring(index + 2);
                        }
                        MovieDescriptionItem desc = new MovieDescriptionItem();
                        desc.setFilePath(path.getPath());
                        desc.setRootId(rootId);
                        desc.etag = etag;
                        tempList.add(desc);
                    }
                } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())
                        || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(
                        queryDto.getTypeOfItem())) {
                    // Same id split as for songs, but each id becomes a picture item.
                    for (String id : playListDefinitions.get(0).itemIds) {
                        Path path =
                                new Path(id);

                        String rootId = "", etag = "";
                        int index = id.indexOf(":/");
                        if (index > 0) {
                            rootId = id.substring(0, index);
                            etag = id.substring(index + 2);
                        }

                        PictureDescriptionItem desc = new PictureDescriptionItem();
                        desc.setFilePath(path.getPath());
                        desc.setRootId(rootId);
                        desc.etag = etag;
                        tempList.add(desc);
                    }
                } else if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())) {
                    for (String itemId : playListDefinitions.get(0).itemIds) {
                        Path path = new Path(itemId);
                        // The media kind is guessed from the file extension using Android's MIME
                        // table. For example, "clip.mp4" maps to "video/mp4" and becomes a movie
                        // item. An unknown extension or empty MIME type counts as a picture.
                        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(
                                path.getPath());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                fileExtension);
                        boolean isPictureType;
                        if (!textUtils.isEmpty(mimeType)) {
                            isPictureType = mimeType.startsWith("image/");
                        } else {
                            isPictureType = true;
                        }
                        String rootId = "", etag = "";
                        int index = itemId.indexOf(":/");
                        if (index > 0) {
                            rootId = itemId.substring(0, index);
                            etag = itemId.substring(index + 2);
                        }
                        MediaDescriptionItem desc;
                        if (isPictureType) {
                            desc = new PictureDescriptionItem();
                        } else {
                            desc = new MovieDescriptionItem();
                        }
                        desc.setFilePath(path.getPath());
                        desc.setRootId(rootId);
                        desc.etag = etag;
                        tempList.add(desc);
                    }
                }
                fileDescriptions.addAll(tempList);
                // A positive server count wins, and otherwise the number of built items is used as
                // the total.
                if (pl.totalCount > 0) {
                    descriptionList.total = pl.totalCount;
                } else {
                    descriptionList.total = fileDescriptions.size();
                }
            }
        }

        // Set on every path, so callers get a list even when the server returned nothing.
        descriptionList.items = fileDescriptions;

        log.debug("SummaryQueryController", "[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                param.start, descriptionList.total,
                descriptionList.items != null ? descriptionList.items.size() : 0);

        return descriptionList;
    }

    /**
     * Copies the query's sort info onto the item and returns the same instance so it can be added
     * inline.
     */
    public final DescriptionItem decorateItem(DescriptionItem item, int index, ListQueryDto data) {
        item.setSortInfo(data.sortInfo);

        return item;
    }

    /**
     * One task per queued request. runQuery leaves either the loaded result or the exception in
     * its fields, and deliverResult reads them afterwards.
     */
    public class PlaylistQueryTask
            extends AbstractQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {
        /**
         * Set only when loading fails, and read by deliverResult to report the error.
         */
        public ModelException exception;

        /**
         * Holds everything loaded for the query, while runQuery returns only the requested window
         * of it.
         */
        public DescriptionContainer<DescriptionItem> result;

        /**
         * Taken from the request with an unchecked cast, so the request's callback must be a
         * ListGuiCallback.
         */
        public ListGuiCallback<DescriptionContainer<DescriptionItem>> callback;

        public PlaylistQueryTask(Log log,
                                 RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            super(log, looperUtils);
            this.modelRequest = request;
            callback = (ListGuiCallback) request.callback;
        }

        /**
         * Unlike fetchPage, this does not set page bounds and uses the start and end items already
         * on the query. callParams[0] must be the ListQueryDto.
         */
        @Override
        public DescriptionContainer<DescriptionItem> runQuery(Object[] callParams) {
            DescriptionContainer<DescriptionItem> dc = new DescriptionContainer<>();
            List<DescriptionItem> descriptions = new ArrayList<>();
            ListQueryDto data = (ListQueryDto) callParams[0];
            PlaylistDefinitionParameters parameters =
                    ((QueryMapperImpl) PlaylistQueryController.this.queryMapper).toPlaylistDefinitionParameters(data);
            try {
                result = loadDescriptions(parameters, data);
            } catch (ModelException e) {
                this.log.warn("SummaryQueryController", "ModelException: %s", e);
                exception = e;
                // A null return is how deliverResult learns that loading failed.
                return null;
            }
            result.start = data.getStartItem();
            result.end = data.getEndItem();
            descriptions.addAll(result.items);
            dc.total = result.total;
            int start = data.getStartItem() - PlaylistQueryController.this.getPageOffset(data.getStartItem(), data) - 1;
            final int endIndex = data.getEndItem() - PlaylistQueryController.this.getPageOffset(data.getStartItem(), data);
            int end = endIndex >= descriptions.size() ? descriptions.size() : endIndex;

            // Clamping start, together with Math.min below, keeps subList from throwing. With 5
            // items loaded, start item 21 and an offset of 0, start is 20 and end is 5, so the
            // slice is empty and the total becomes 0.
            if (start < 0) {
                start = 0;
            }
            dc.items = descriptions.subList(Math.min(start, end), end);
            dc.start = data.getStartItem();
            dc.end = data.getEndItem();
            if (end <= start) {
                dc.total = 0;
            }
            data.hashCode();
            return dc;
        }

        /**
         * A null result is reported through onError unless the callback was cancelled, in which
         * case it is dropped. A non-null result goes to onSuccess without any cancel check.
         */
        @Override
        public void deliverResult(DescriptionContainer<DescriptionItem> dc) {
            try {
                if (dc == null) {
                    if (!callback.isCancelled()) {
                        callback.onError(exception);
                    } else {
                        log.debug("SummaryQueryController", "Drop the callback silently.");
                    }
                } else {
                    callback.onSuccess(dc);
                }
            } finally {
                // Runs in finally so the request is finished even when a callback throws.
                finishRequest();
            }
        }

        /**
         * Returns the request given at construction.
         */
        @Override
        public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getRequest() {
            return modelRequest;
        }
    }
}
