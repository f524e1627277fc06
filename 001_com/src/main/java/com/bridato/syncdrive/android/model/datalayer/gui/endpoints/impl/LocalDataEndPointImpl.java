/*
 * Serves DescriptionItem queries through a singleton that owns a RequestsQueue and is also that
 * queue's task listener. The queue is built in the constructor with this instance passed as the
 * listener, so the queue's listener calls are answered here: a started request is marked READY, a
 * cancel is refused, and -1 is reported as the task limit. Request parameters travel in
 * LocalModelRequestParam.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.LocalDataEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.BackgroundLocalTaskHandlerFactory;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalDataEndPointImpl implements LocalDataEndPoint, RequestsQueue.OnTaskListener
        <DescriptionContainer<DescriptionItem>,LocalDataEndPointImpl.LocalModelRequestParam
            <QueryDto>> {

	public final BackgroundLocalTaskHandlerFactory taskHandlerFactory;

	public final Log log;

	public final RequestsQueue<DescriptionContainer<DescriptionItem>,
        LocalModelRequestParam<QueryDto>> requestsQueue;

	public final PreferenceManager preferenceManager;

	@Inject
	public LocalDataEndPointImpl(Log log,
								 BackgroundLocalTaskHandlerFactory taskHandlerFactory,
								 PreferenceManager preferenceManager) {
		this.log = log;
		this.taskHandlerFactory = taskHandlerFactory;
		this.preferenceManager = preferenceManager;
		// The queue is created here rather than injected, so each end point instance owns its own
		// queue. It gets the injected log and this object as its listener.
		this.requestsQueue = new RequestsQueue<>(log, 5, 30,
            false, true, this);
	}

	@Override
	public void onTaskStarted(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
        LocalModelRequestParam<QueryDto>> request) {
		LocalModelRequestParam<QueryDto> param = request.param;
		// READY is set before the null check, so a request whose param is null is still marked
		// ready, and the missing param is only logged.
		request.setState(RequestsQueue.RequestState.READY);
		if (param == null) {
			log.debug("LocalDataEndPointImpl", "param is null");
		}
	}

	@Override
	public boolean cancelTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
									   LocalModelRequestParam<QueryDto>> modelRequest) {
		// A running request is never canceled.
		return false;
	}

	@Override
	public int getMaxAllowedTasks() {
		return -1;
	}

	@Override
	public void queryItems(ListQueryDto query,
						   ListGuiCallback<DescriptionContainer<DescriptionItem>> callback) {
	}

	@Override
	public void onTaskSucceeded(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
        LocalModelRequestParam<QueryDto>> request) {

	}

	/**
	 * Has no state of its own. Its equals returns true only for the same instance, so two distinct
	 * params never compare equal.
	 */
	public static class LocalModelRequestParam<P> {

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof LocalModelRequestParam<?>)) {
				return false;
			}

			return false;
		}
	}

}
