/*
 * Answers a list query with the repositories from a `RepositoryManager`, each wrapped as a
 * description item. `createQueryTask` wraps each queued request in a `RepositoryTask`. The task's
 * `runQuery` calls `RepositoryQueryWrapper.queryRepositories`, which fetches the repositories,
 * sorts them and flags the first one. `deliverResult` then sends the container to `onSuccess`, or
 * reports `onError`, or drops a cancelled request, and it calls `finishRequest` on every path. The
 * task's `exception` field carries a failure from `runQuery` to `deliverResult`, so these two must
 * run in that order.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryComparator;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class RepositoryQueryController extends AbstractQueryController<DescriptionItem> {

    /**
     * Passed to the superclass constructor of every `RepositoryTask` this controller creates.
     */
    public final LooperUtils looperUtils;

    /**
     * Kept as a provider and resolved with `get()` on every query, not once at construction.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * Supplies the repository name that the comparator uses to order the list.
     */
    public final ApiConfigManager apiConfigManager;

    @Inject
    public RepositoryQueryController(QueryMapper mQueryMapper, ApiConfigManager apiConfigManager,
                                    @Named("sync") Provider<RepositoryManager> repositoryManagerProvider, Log log,
                                    PageCountHelper pageCountHelper, LooperUtils looperUtils) {
        super(mQueryMapper, log, pageCountHelper);
        this.looperUtils = looperUtils;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * A null result reaches `deliverResult` in three cases: a `ModelException`, a cancellation, or
     * no repositories at all. In the last case `exception` is still null, so `onError` receives
     * null.
     */
    public class RepositoryTask extends AbstractQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {
        public ModelException exception;

        public ListGuiCallback<DescriptionContainer<DescriptionItem>> callback;


        public RepositoryTask(Log log, RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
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
                containerDescriptionItem = new RepositoryQueryWrapper().queryRepositories(params);
                // Cancellation is checked only after the query has finished. The result is thrown
                // away, so `deliverResult` sees null and, with the callback still cancelled, drops
                // it silently.
                if (callback.isCancelled()) {
                    containerDescriptionItem = null;
                }
            } catch (ModelException e) {
                // The exception is kept so that `deliverResult` can hand it to `onError`.
                log.debug("RepositoryQueryController", "ModelException : %s", e);
                this.exception = e;
            }
            return containerDescriptionItem;
        }


        @Override
        public void deliverResult(DescriptionContainer<DescriptionItem> res) {
            try {
                // Null with no cancellation goes to `onError`, null with a cancellation is only
                // logged, and non-null goes to `onSuccess`.
                if (res == null) {
                    if (!callback.isCancelled()) {
                        callback.onError(this.exception);
                    } else {
                        log.debug("RepositoryQueryController", "Drop the callback silently.");
                    }
                } else {
                    callback.onSuccess(res);
                }
            } finally {
                // In `finally`, so the request is finished even when a callback throws.
                finishRequest();
            }
        }

        @Override
        public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,ListQueryDto> getRequest() {
            return modelRequest;
        }

    }

    public class RepositoryQueryWrapper {

        /**
         * `params[0]` must be a `ListQueryDto`. An empty array throws
         * `ArrayIndexOutOfBoundsException` and any other type throws `ClassCastException`.
         */
        public DescriptionContainer<DescriptionItem> queryRepositories(Object... params)
                throws ModelException {
            ListQueryDto listQueryDto = (ListQueryDto) params[0];
            // Returns null when the manager reports no repositories, and the query then yields
            // null with no exception.
            Repositories repositories = repositoryManagerProvider.get().getRepositories();

            if (repositories != null) {
                List<Repository> allRepositories = repositories.getRepositoryList();
                String baseDeviceName = apiConfigManager.getRepositoryName();
                // Sorts `allRepositories` in place. The loop below calls `getRepositoryList`
                // again, so the first-item flag follows this order only when that call returns
                // this same list.
                Collections.sort(allRepositories, new RepositoryComparator(baseDeviceName, "PRIVATE_REPO"));
                DescriptionContainer<DescriptionItem> containerDescriptionItem = new DescriptionContainer<DescriptionItem>();
                List<DescriptionItem> items = new ArrayList<DescriptionItem>();
                int repoIndex = 0;
                // Only the first repository after sorting is flagged
                for (Repository repository : repositories.getRepositoryList()) {
                    // `repoIndex++ == 0` is true only on the first pass. With three repositories
                    // the flags are true, false, false.
                    items.add(new RepositoryDescriptionItem(repository, (repoIndex++ == 0)));
                }
                // The total is the count of all repositories. `start` and `end` are copied from
                // the query, but `items` is not cut to that range.
                containerDescriptionItem.total = items.size();
                containerDescriptionItem.items = items;
                containerDescriptionItem.start = listQueryDto.getStartItem();
                containerDescriptionItem.end = listQueryDto.getEndItem();
                listQueryDto.hashCode();
                return containerDescriptionItem;
            }

            return null;
        }

    }

    @Override
    public AbstractQueryTask<Object, Void, DescriptionContainer<DescriptionItem>>
    createQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,ListQueryDto> request) {
        // Each request gets its own task, which shares this controller's log.
        return new RepositoryTask(log, request);
    }


    @Override
    public void logShutdown() {
        // Shuts down the inherited request queue under this controller's tag.
        RepositoryQueryController.this.requestsQueue.shutdown("RepositoryQueryController");
    }
}
