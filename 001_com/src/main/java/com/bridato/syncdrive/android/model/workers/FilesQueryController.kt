/*
 * Answers a list query by searching the remote store and handing one slice of description items to
 * the GUI callback. createQueryTask wraps each ModelRequest in a FilesQueryTask, whose
 * doInBackground2 calls getDescriptionContainers with the request's query. Its onPostExecute2 then
 * passes the container to onSuccess, or the stored ModelException to onError, and calls
 * finishRequest. getDescriptionContainers turns the query name into a search expression, fetches
 * the page that holds startIndex, builds an item per returned FileNode by type, and cuts the
 * requested range out of that page. A result that arrives after the callback is cancelled is
 * dropped without any callback.
 */
package com.bridato.syncdrive.android.model.workers

import android.text.TextUtils
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.PageCountHelper
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDtoImpl
import com.bridato.syncdrive.android.model.mappers.QueryMapper
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import java.util.Collections
import javax.inject.Inject
import javax.inject.Provider

/**
 * One FilesQueryTask is made per request, and the FileQueryWrapper provider is asked anew on each
 * getDescriptionContainers call for the search manager, item factory and DAO.
 */
open class FilesQueryController @Inject constructor(
    mapper: QueryMapper,
    log: Log,
    val coroutineContextProvider: CoroutineContextProvider,
    mPageCountHelper: PageCountHelper,
    val fileQueryWrapperProvider: Provider<FileQueryWrapper>
) : AbstractQueryController<DescriptionItem>(mapper, log, mPageCountHelper) {

    /**
     * Inner so it can hand the controller's coroutineContextProvider to its base class and call
     * the controller's getDescriptionContainers.
     */
    open inner class FilesQueryTask(log: Log,
        modelRequest: RequestsQueue.ModelRequest<*, *>?) : AbstractQueryTask<Any, Void, DescriptionContainer<DescriptionItem>>(log,coroutineContextProvider) {
        val tag2: String = FilesQueryTask::class.java.simpleName
        /**
         * Set only when the search throws ModelException; onPostExecute2 passes it to onError when
         * no container came back.
         */
        var modelException: ModelException? = null
        val callback: ListGuiCallback<DescriptionContainer<DescriptionItem>>

        /**
         * modelRequest must be non-null, or the !! below throws NullPointerException. It is stored
         * on the base class first because doInBackground2 later reads its query.
         */
        init {
            this.modelRequest = modelRequest
            @Suppress("UNCHECKED_CAST")
            callback = modelRequest!!.callback as ListGuiCallback<DescriptionContainer<DescriptionItem>>
        }

        /**
         * Returns null instead of throwing when getDescriptionContainers throws ModelException,
         * and also when the callback was cancelled by the time the search finished; other
         * exceptions are not caught here.
         */
        final override fun doInBackground2(): Any? {
            var resultContainer: DescriptionContainer<DescriptionItem?>? = null
            try {
                val errCont =
                    getDescriptionContainers(modelRequest?.query)
                if (!callback.isCancelled) resultContainer = errCont
            } catch (e: ModelException) {
                log.e(tag2, "ModelException in getDescriptionContainers()", e, *arrayOfNulls<Any>(0))
                modelException = e
            }
            return  resultContainer
        }

        /**
         * A null result means either an error or a cancellation, and the cancelled case sends
         * nothing to the callback.
         */
        public final override fun onPostExecute2(result: Any?) {
            val container = result as DescriptionContainer<*>?
            try {
                if (container == null) {
                    if (!callback.isCancelled) {
                        callback.onError(modelException)
                    } else {
                        log.d(tag2, "Drop the callback silently.", *arrayOfNulls<Any>(0))
                    }
                    return
                }
                log.d(
                    tag2,
                    "onPostExecute, query: %s, result: %s",
                    modelRequest?.query?.name,
                    container
                )
                @Suppress("UNCHECKED_CAST")
                callback.onSuccess(container as DescriptionContainer<DescriptionItem>)
            } finally {
                // In finally so finishRequest runs on every path, including the early return for a
                // null container and a callback that throws.
                finishRequest()
            }
        }
    }

    override fun createQueryTask(
        request: RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>?
    ): AbstractQueryTask<*, *, *> = FilesQueryTask(log, request)

    /**
     * args[0] must be a ListQueryDtoImpl that is also a QueryDtoImpl, and queryMapper must be a
     * QueryMapperImpl, or the casts throw ClassCastException. Only one page is fetched, so any
     * part of the requested range that lies past that page is not returned.
     */
    @Throws(ModelException::class)
    fun getDescriptionContainers(vararg args: Any?):
        DescriptionContainer<DescriptionItem?>? {
        val container =
            DescriptionContainer<DescriptionItem?>()
        // Holds the whole fetched page; the returned items are a subList view over it.
        val all = Collections.synchronizedList(ArrayList<DescriptionItem?>())
        val listCategoryQuery = args[0] as ListQueryDto
        val queryMapper = queryMapper as QueryMapperImpl
        val pageCount = queryMapper.pageCountHelper.getPageCount(listCategoryQuery)
        val folderDetailQueryParameters = FolderDetailQueryParameters()
        val queryDto = listCategoryQuery as QueryDtoImpl
        val typeOfItem = queryDto.name
        folderDetailQueryParameters.typeOfItem = typeOfItem
        val listQuery = listCategoryQuery as ListQueryDtoImpl
        // startIndex counts from 1: with pageCount 20, startIndex 1 and 20 give page 1, 21 gives
        // page 2, and 0 gives page 0. A pageCount of 0 makes the modulo throw ArithmeticException.
        val queryStartIndex = listQuery.startIndex
        // 1-based number of the page holding the start index
        val page = if (queryStartIndex % pageCount == 0) queryStartIndex / pageCount else queryStartIndex / pageCount + 1
        val mapperLog = queryMapper.log
        mapperLog.d("QueryMapper", "[toSearchQuery()] typeOfItem=%s", typeOfItem)
        // DOCUMENT and ALL share one expression, the rest filter on content type, and GALLERY
        // matches both images and videos.
        val searchQueryItem: SearchQueryItem? = if ("DOCUMENT" == queryDto.name) {
            SearchQueryItem("file:true")
        } else if ("ALL" == queryDto.name) {
            SearchQueryItem("file:true")
        } else if ("MOVIE" == queryDto.name) {
            SearchQueryItem("contentType:video/*")
        } else if ("PICTURE" == queryDto.name) {
            SearchQueryItem("contentType:image/*")
        } else if ("GALLERY" == queryDto.name) {
            SearchQueryItem("(contentType:image/* OR contentType:video/*)")
        } else if ("SONG" == queryDto.name) {
            SearchQueryItem("contentType:audio/*")
        } else {
            null
        }
        folderDetailQueryParameters.searchQueryItem = searchQueryItem
        // Any name besides the six above leaves searchQueryItem null, so this !! throws
        // NullPointerException before any search is made.
        mapperLog.d("QueryMapper", "[searchQuery] %s", searchQueryItem!!.query)
        folderDetailQueryParameters.sortInfo = listQuery.sortInfo
        folderDetailQueryParameters.pageSize = pageCount
        folderDetailQueryParameters.page = page
        mapperLog.d("QueryMapper", "[searchQuery] %s", folderDetailQueryParameters.searchQueryItem.query)
        val remoteDescription =
            fileQueryWrapperProvider.get()
        folderDetailQueryParameters.typeOfItem.equals("ALL")
        val descriptionContainer = DescriptionContainer<DescriptionItem?>()
        val items = ArrayList<DescriptionItem?>()
        val searchManagerProvider: Provider<SearchManager> = remoteDescription.searchManagerProvider
        // All three branches make the same searchRemote call with the parameters set above.
        val searchResult: SearchResult?
        if (queryDto.name != "PICTURE" && queryDto.name != "MOVIE" && queryDto.name != "GALLERY") {
            if (queryDto.name == "DOCUMENT") {
                searchResult = searchManagerProvider.get().searchRemote(folderDetailQueryParameters)
            } else {
                searchResult = searchManagerProvider.get().searchRemote(folderDetailQueryParameters)
            }
        } else {
            searchResult = searchManagerProvider.get().searchRemote(folderDetailQueryParameters)
        }
        // With no search result, all stays empty, so the slice below is empty and total ends as 0
        // whenever the computed end offset is not negative.
        if (searchResult != null) {
            descriptionContainer.total = searchResult.totalCount
            // Entries that are not FileNode instances are dropped, so the page can hold fewer
            // items than totalCount implies.
            val fileNodes: List<FileNode>? = searchResult.items?.filterIsInstance<FileNode>()
            if (fileNodes != null) {
                val localFileDao: LocalFileDao = remoteDescription.localFileDao
                val descriptionItems = ArrayList<DescriptionItem?>()
                val factory: RemoteDescriptionFactory = remoteDescription.remoteDescriptionFactory
                // SONG items are built without the LocalFileDao, and ALL reaches the last branch,
                // which uses createDescriptionItem.
                if ("SONG" == queryDto.name) {
                    for (fileNode in fileNodes) {
                        descriptionItems.add(factory.createSongItem(fileNode, true, factory.linkBuilder))
                    }
                } else if ("MOVIE" == queryDto.name) {
                    for (fileNode in fileNodes) {
                        descriptionItems.add(factory.createMovieItem(fileNode, true, localFileDao, factory.linkBuilder))
                    }
                } else if ("PICTURE" == queryDto.name) {
                    for (fileNode in fileNodes) {
                        descriptionItems.add(factory.createPictureItem(fileNode, true, localFileDao, factory.linkBuilder))
                    }
                } else if ("GALLERY" == queryDto.name) {
                    remoteDescription.mLog.d("FileQueryWrapper", "isQueryOfTypeGallery: %s", queryDto.name)
                    for (fileNode in fileNodes) {
                        val mimeType = fileNode.mimeType
                        val mediaItem: MediaDescriptionItem
                        // anything that is not an image is treated as a video
                        if (!TextUtils.isEmpty(mimeType)) {
                            if (!mimeType!!.startsWith("image/", false)) {
                                mediaItem = factory.createMovieItem(fileNode, true, localFileDao, factory.linkBuilder)
                            } else {
                                mediaItem = factory.createPictureItem(fileNode, true, localFileDao, factory.linkBuilder)
                            }
                        } else {
                            // A missing or empty MIME type also yields a picture item.
                            mediaItem = factory.createPictureItem(fileNode, true, localFileDao, factory.linkBuilder)
                        }
                        descriptionItems.add(mediaItem)
                    }
                } else if ("DOCUMENT" == queryDto.name) {
                    // Read from the feature manager on each call. When it is on, titles starting
                    // with a CJK or kana character are grouped under one "#" header instead of by
                    // their own text.
                    val disableIndexingForJapanese =
                        remoteDescription.featureManagerProvider.get().isEnabled("disableIndexingForJapanese")
                    // only the first item of each section keeps its section title
                    var sectionIndex = ""
                    // Only items that come back as DocumentDescriptionItem are relabelled or move
                    // sectionIndex; others are added as built. Titles are compared whole, ignoring
                    // case, so displayNames "A", "a", "B" become "A", "", "B".
                    for (fileNode in fileNodes) {
                        val descriptionItem = factory.createDocumentItem(fileNode)
                        if (descriptionItem is DocumentDescriptionItem) {
                            if (disableIndexingForJapanese) {
                                val title = descriptionItem.displayName ?: ""
                                if (title.isEmpty() || !FileQueryWrapper.isCjkOrKana(title[0])) {
                                    if (title.equals(sectionIndex, ignoreCase = true)) {
                                        descriptionItem.displayName = ""
                                    } else {
                                        sectionIndex = title
                                    }
                                } else {
                                    // CJK and kana titles share a single "#" section
                                    if (sectionIndex.isEmpty() || !FileQueryWrapper.isCjkOrKana(sectionIndex[0])) {
                                        descriptionItem.displayName = "#"
                                    } else {
                                        descriptionItem.displayName = ""
                                    }
                                    // With the flag on, "A", "日", "本", "B" become "A", "#", "",
                                    // "B". The CJK title becomes sectionIndex, so the next non-CJK
                                    // title cannot match it and keeps its name.
                                    sectionIndex = title
                                }
                            } else {
                                val title = descriptionItem.displayName ?: ""
                                if (!title.equals(sectionIndex, ignoreCase = true)) {
                                    sectionIndex = descriptionItem.displayName ?: ""
                                } else {
                                    descriptionItem.displayName = ""
                                }
                            }
                        }
                        descriptionItems.add(descriptionItem)
                    }
                } else {
                    for (fileNode in fileNodes) {
                        descriptionItems.add(factory.createDescriptionItem(fileNode, localFileDao))
                    }
                }
                items.addAll(descriptionItems)
            }
        }
        descriptionContainer.items = items
        descriptionContainer.start = listQuery.startIndex
        descriptionContainer.end = listQuery.endIndex
        all.addAll(items)
        container.total = descriptionContainer.total
        // offsets of the requested range inside the fetched page
        val startIndex = listQuery.startIndex
        // This arithmetic lines up with the fetched page only while this pageCountHelper gives the
        // same count as the mapper's one used for the request.
        val startPageCount = pageCountHelper.getPageCount(listCategoryQuery)
        val pageStartIndex = startIndex - (if (startIndex % startPageCount != 0) startIndex / startPageCount * startPageCount else (startIndex / startPageCount - 1) * startPageCount) - 1
        val endIndex = listQuery.endIndex
        val endPageCount = pageCountHelper.getPageCount(listCategoryQuery)
        var pageEndIndex: Int = endIndex - (if (startIndex % endPageCount != 0) startIndex / endPageCount else startIndex / endPageCount - 1) * endPageCount
        // Clipping to all.size also covers a short last page: a page of 12 items with startIndex
        // 21 and endIndex 40 yields offsets 0 and 12.
        if (pageEndIndex >= all.size) {
            pageEndIndex = all.size
        }
        // subList returns a view backed by all; it is empty when pageStartIndex is not below
        // pageEndIndex.
        container.items = all.subList(minOf(pageStartIndex, pageEndIndex), pageEndIndex)
        // start and end echo the requested range, not the bounds of the returned slice.
        container.start = listQuery.startIndex
        container.end = listQuery.endIndex
        // An empty slice reports total 0 even when the search counted more items.
        if (pageEndIndex <= pageStartIndex) container.total = 0
        return container
    }
    }
