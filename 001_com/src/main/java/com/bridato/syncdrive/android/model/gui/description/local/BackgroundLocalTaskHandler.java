/*
 * Runs a play-now item load through an AsyncTask. The background step asks the PlayNowHandler for
 * a range of items, and the completion step hands the container or an error to the list callback.
 * The handler holds one request and one listener, both set at construction. So every load it
 * starts marks that same request FINISHED or CANCELED and reports it to the listener, when a
 * listener is set.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.requestqueue.OnRequestDoneListener;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 *
 * Loads items in the background and reports the state of the request when it is done or canceled
 */
public class BackgroundLocalTaskHandler {

    /**
     * The queue entry whose state each load updates and passes to the listener.
     */
    public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalModelRequestParam<QueryDto>> request;
    public OnRequestDoneListener<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalModelRequestParam<QueryDto>> listener;

    /** Logger. */
    public final Log log;
    /**
     * Resolved inside the background step on each load, not at construction.
     */
    public final Provider<PlayNowHandler> playNowHandlerProvider;

    public final LooperUtils looperUtils;

    @Inject
    public BackgroundLocalTaskHandler(final Log log,
            final LooperUtils pLooperUtils,
            final Provider<PlayNowHandler> playNowHandlerProvider,
            final OnRequestDoneListener<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalModelRequestParam<QueryDto>> listener,
            final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalModelRequestParam<QueryDto>> request) {
        this.listener = listener;
        this.request = request;
        this.log = log;
        this.playNowHandlerProvider = playNowHandlerProvider;
        looperUtils = pLooperUtils;
    }

    /**
     * The query's start and end items are inclusive, so the count is end - start + 1; start 10 and
     * end 19 ask getItems for 10 items from 10. The callback must be an AbstractListGuiCallback,
     * since onPreExecute casts it.
     */
    public void loadItems(ListQueryDto query, ListGuiCallback<DescriptionContainer<DescriptionItem>> callback)  {
        AsyncTask<ListQueryDto, Void, DescriptionContainer<DescriptionItem>> task
                = new AsyncTask<ListQueryDto, Void, DescriptionContainer<DescriptionItem>>(log, looperUtils) {
            // Carries a failure from the background step to onPostExecute, which reports it.
            public Exception exception;

            @Override
            public DescriptionContainer<DescriptionItem>
                            doInBackground(final ListQueryDto...params) {
                // Null stays the result when getItems throws, which marks failure for
                // onPostExecute.
                DescriptionContainer<DescriptionItem> result = null;
                try {
                    result = playNowHandlerProvider.get().getItems(params[0].getStartItem(),
                                    params[0].getEndItem() - params[0].getStartItem() + 1);
                } catch (Exception e) {
                    // Every exception is caught and kept, so nothing is thrown out of the
                    // background step.
                    exception = e;
                }
                return result;
            }

            @Override
            public void onPostExecute(DescriptionContainer<DescriptionItem> result) {
                // Only a non-null result is a success. A null result with no stored exception
                // becomes a ModelException built from two empty strings.
                if(result != null) {
                    callback.onSuccess(result);
                } else {
                    if(exception != null) {
                        callback.onError(exception);
                    } else {
                        callback.onError(new ModelException("", ""));
                    }

                }
                // The request is marked FINISHED and reported as a success even when the callback
                // received an error. The cancelled check keeps this from overwriting the CANCELED
                // state set in onCancelled.
                if(!isCancelled() && listener != null) {
                    request.setState(RequestsQueue.RequestState.FINISHED);
                    listener.onRequestSuccess(request);
                }
            }

            @Override
            public void onCancelled() {
                // With no listener the request state is left unchanged.
                if(listener != null) {
                    request.setState(RequestsQueue.RequestState.CANCELED);
                    listener.onRequestCanceled(request);
                }
            }

            @Override
            public void onPreExecute() {
                // lets the callback reach the running task
                ((AbstractListGuiCallback)callback).asyncTask = this;
            }
        };
        // The query is the single parameter and is read as params[0] in the background step.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
    }

}
