/*
 * Answers a list query with summary items taken from a search. `createQueryTask` wraps each
 * request in a `SummaryQueryTask`, whose `runQuery` calls `SummaryQueryWrapper.querySummaries`.
 * That method maps the `ListQueryDto` to `SearchQueryParameters` and calls `searchSummary`. It
 * turns each `SummaryResult` into a `SongGroupsDescriptionItem` with an audio link, then cuts the
 * fetched items down to the requested range using the inherited `getPageOffset`. `deliverResult`
 * sends the result to `onSuccess`, reports `onError`, or drops a cancelled request, and it calls
 * `finishRequest` on every path.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.RangeInfoDto;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryResultHolder;
import com.bridato.syncdrive.android.network.repo.SummaryResult;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class SummaryQueryController extends AbstractQueryController<DescriptionItem> {
    /**
     * Supplies the default link width and height, the link builder, and `setItemId` for each item
     * built.
     */
    public final RemoteDescriptionFactory remoteDescriptionFactory;
    public final LooperUtils looperUtils;
    /**
     * Resolved with `get()` once for each query.
     */
    public final Provider<SearchManager> searchManagerProvider;

    @Inject
    public SummaryQueryController(QueryMapper queryMapper, Log log, LooperUtils looperUtils,
                                  @Named("sync") Provider<SearchManager> searchManagerProvider,
                                  RemoteDescriptionFactory remoteDescriptionFactory,
                                  PageCountHelper pageCountHelper) {
        super(queryMapper, log, pageCountHelper);
        this.looperUtils = looperUtils;
        this.searchManagerProvider = searchManagerProvider;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
    }

    /**
     * The `exception` set in `runQuery` is read in `deliverResult`, so those two calls must run in
     * that order.
     */
    public class SummaryQueryTask extends AbstractQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {
        public ListGuiCallback<DescriptionContainer<DescriptionItem>> callback;

        public ModelException exception;

        public SummaryQueryTask(Log log, RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
                ListQueryDto> request) {
            super(log, looperUtils);
            this.modelRequest = request;
            // Unchecked cast: the request's callback must be a `ListGuiCallback`, or a
            // `ClassCastException` is thrown here.
            callback = (ListGuiCallback<DescriptionContainer<DescriptionItem>>) request.callback;
        }

        @Override
        public DescriptionContainer<DescriptionItem> runQuery(Object[] params) {
            DescriptionContainer<DescriptionItem> containerDescriptionItem = null;
            try {
                containerDescriptionItem = new SummaryQueryWrapper().querySummaries(params);
                // Cancellation is checked only after the search returns. The result is then
                // nulled, so `deliverResult` drops it silently.
                if (callback.isCancelled()) {
                    containerDescriptionItem = null;
                }
            } catch (ModelException e) {
                // Logged at error level here, while the repository controller logs the same case
                // at debug level. The exception is kept for `onError`.
                log.error("SummaryQueryController", "ModelException: %s", e);
                this.exception = e;
            }
            return containerDescriptionItem;
        }

        @Override
        public void deliverResult(DescriptionContainer<DescriptionItem> res) {
            try
            {
                // Null with no cancellation goes to `onError`, null with a cancellation is only
                // logged, and non-null goes to `onSuccess`.
                if (res == null) {
                    if (!callback.isCancelled()) {
                        callback.onError(this.exception);
                    } else {
                        log.debug("SummaryQueryController", "Drop the callback silently.");
                    }
                }
                else {
                    callback.onSuccess(res);
                }
            } finally {
                // In `finally`, so the request is finished even when a callback throws.
                finishRequest();
            }
        }


        @Override
        public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getRequest() {
            return modelRequest;
        }
    }

    public class SummaryQueryWrapper {

        public DescriptionContainer<DescriptionItem> querySummaries(Object... params)
                throws ModelException {
            DescriptionContainer<DescriptionItem> containerDescriptionItem =
                    new DescriptionContainer<DescriptionItem>();
            List<DescriptionItem> descriptionItems = new ArrayList<>();
            // `params[0]` must be a `ListQueryDto`.
            ListQueryDto listQueryDto = (ListQueryDto) params[0];
            // Casts the inherited `queryMapper`, which must be a `QueryMapperImpl` or this throws
            // `ClassCastException`.
            SearchQueryParameters queryFilter = ((QueryMapperImpl) queryMapper).toSearchQueryParameters(listQueryDto);

            final DescriptionContainer<DescriptionItem> playlistDescriptions =
                    new DescriptionContainer<>();

            SearchManager searchManager = searchManagerProvider.get();

            // The holder must not be null, since its `results` and `total` are read below without
            // a check.
            final SummaryResultHolder summaryResultHolder = searchManager.searchSummary(null, queryFilter);
            List<DescriptionItem> playlistItems = new ArrayList<DescriptionItem>();

            List<SummaryResult> summaryResults = summaryResultHolder.results;
            RangeInfoDto rangeInfo = queryFilter.range;

            List<DescriptionItem> descriptionItemsResult = new ArrayList<>();

            // When there are no results the item list stays empty, but `total` still comes from
            // the holder.
            if (summaryResults != null) {
                for (SummaryResult summaryResult : summaryResults) {
                    // Each item takes the requested item type from the query and uses the result
                    // id as its value.
                    SongGroupsDescriptionItem descriptionItem = new SongGroupsDescriptionItem(listQueryDto.getTypeOfItem());
                    descriptionItem.value = summaryResult.getId();
                    summaryResult.getCount();
                    String contentPermissions = summaryResult.getContentPermissions();

                    String contentPermissionsDetail = summaryResult.getContentPermissionsDetail();
                    new ContentPermission();

                    // Any exception from `valueOf`, such as an unknown name, is caught, so an
                    // unexpected permission string does not stop the loop.
                    try {
                        if(contentPermissions != null)
                            ContentPermission.Permission.valueOf(contentPermissions);
                    } catch (Exception e) {

                    }

                    // Handled the same way as the permission value: a detail string that does not
                    // parse is caught and ignored.
                    try {
                        if(contentPermissionsDetail != null)
                            ContentPermission.Detail.valueOf(contentPermissionsDetail);
                    } catch (Exception e) {

                    }

                    // Each item links to its content token at the factory's default thumbnail
                    // size. setItemId then assigns the item id.
                    descriptionItem.linkItem = new AudioLinkItem(summaryResult.getContentToken(),
                            remoteDescriptionFactory.defaultWidth, remoteDescriptionFactory.defaultHeight,
                            LinkItem.MediaType.AUDIO, remoteDescriptionFactory.linkBuilder);
                    remoteDescriptionFactory.setItemId(descriptionItem);
                    descriptionItemsResult.add(descriptionItem);
                }
            }
            playlistItems.addAll(descriptionItemsResult);

            playlistDescriptions.items = playlistItems;
            // This is the total count reported by the search, which can be larger than the number
            // of items fetched.
            playlistDescriptions.total = summaryResultHolder.total;

            log.debug("SummaryQueryController", "[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                    queryFilter.start,
                    playlistDescriptions.total,
                    playlistDescriptions.items != null ? playlistDescriptions.items.size() : 0);

            playlistDescriptions.start = listQueryDto.getStartItem();
            playlistDescriptions.end = listQueryDto.getEndItem();

            descriptionItems.addAll(playlistDescriptions.items);
            containerDescriptionItem.total = playlistDescriptions.total;

            // Map the requested item range onto indices of the fetched items
            int startIndex = listQueryDto.getStartItem() - SummaryQueryController.this.getPageOffset(listQueryDto.getStartItem(), listQueryDto) - 1;

            // `startIndex` comes from the 1-based start item, and `endIndex` is an exclusive
            // bound. Example: start 26, end 50 and a page offset of 25 give 0 and 25, which
            // selects items 0 to 24.
            int endIndex = listQueryDto.getEndItem() - SummaryQueryController.this.getPageOffset(listQueryDto.getStartItem(), listQueryDto);

            // Clamps the end to what was fetched. A startIndex past endIndex gives an empty view;
            // startIndex must not be negative or subList throws IndexOutOfBoundsException.
            if (endIndex >= descriptionItems.size()) {
                // Example: if only 10 items were fetched, an `endIndex` of 25 becomes 10.
                endIndex = descriptionItems.size();
            }

            // `Math.min` keeps `fromIndex` no larger than `toIndex`. The result is a view backed
            // by `descriptionItems`.
            containerDescriptionItem.items = descriptionItems.subList(Math.min(startIndex, endIndex), endIndex);
            containerDescriptionItem.start = listQueryDto.getStartItem();
            containerDescriptionItem.end = listQueryDto.getEndItem();

            // Example: start 30 with offset 25 gives `startIndex` 4. If 3 items were fetched,
            // `endIndex` is 3, so the list is empty and `total` is reported as 0.
            if (endIndex <= startIndex) {
                containerDescriptionItem.total = 0;
            }

            listQueryDto.hashCode();

            return containerDescriptionItem;
        }


    }

    @Override
    public AbstractQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
        // Each request gets its own task, which shares this controller's log.
        return new SummaryQueryTask(log, request);
    }


    @Override
    public void logShutdown() {
        // Shuts down the inherited request queue under the "SummaryQuery" tag.
        SummaryQueryController.this.requestsQueue.shutdown("SummaryQuery");
    }
}
