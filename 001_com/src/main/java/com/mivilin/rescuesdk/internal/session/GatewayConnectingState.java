package com.mivilin.rescuesdk.internal.session;

import android.annotation.SuppressLint;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.chat.ChatChannels;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransferImpl;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.comm.AggregatingTrafficCounter;
import com.mivilin.rescuesdk.internal.comm.ConnectionFactory;
import com.mivilin.rescuesdk.internal.comm.DataSocketHandlerImpl;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.VChannel;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectListener;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectSchedulerImpl;
import com.mivilin.rescuesdk.internal.comm.common.Reconnector;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectorImpl;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewayClient;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewayClientFactory;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewayConnectFailedException;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelector;
import com.mivilin.rescuesdk.internal.comm.gateway.HistoryId;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayConnectFailedEvent;
import com.mivilin.rescuesdk.internal.comm.socket.CountingSocketFactory;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyDisconnectable;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyResolver;
import com.mivilin.rescuesdk.internal.util.CancellableTaskRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The session state that handles the connection towards the gateway server.
 * This implementation attempts to connect to the gateway via the {@link GatewayClient}. To accomplish this
 * it also instantiates the socket of the chat channel that is used to send the messages to the remote peer.
 * Can transition to {@link GatewayConnectedState} if the gateway connection is established.
 */
public final class GatewayConnectingState extends BaseState {

	private final ExecutorService executor;
	private final EventDispatcher eventDispatcher;
	private final HistoryId historyId;
	private final OsInfo osInfo;
	private final VSocketFactory socketFactory;
	private final Set<SocketHandler> socketHandlers;
	private final VChannel.Factory channelFactory;
	private final CustomerSurveyResolver.Factory surveyResolverFactory;
	private final ConnectionFactory connectionFactory;
	private final Set<VChannelItem> channelItems;
	private final GatewaySelector gatewaySelector;

	/**
	 * Null until getStartTask is called. disconnect checks it to decide whether a cancellation is
	 * needed.
	 */
	private CancellableTaskRunner taskRunner;
	private SessionImpl session;
	private SessionDescriptor descriptor;

	/**
	 * Creates a new GatewayConnectingState instance
	 * @param executor the executor that the state changes will be executed on.
	 * @param historyId the history persistence instance
	 * @param eventDispatcher the event dispatcher instance
	 * @param osInfo The OS information on wrapped the session
	 * @param socketFactory the socket provider factory instance
	 * @param channelFactory the channel factory instance
	 * @param socketHandlers the socket handlers
	 * @param surveyResolverFactory the CustomerSurveyResolver instance factory
	 * @param connectionFactory the network connection factory instance
	 * @param channelItems the chat channel items
	 * @param gatewaySelector the gateway selector instance
	 * @param session the session instance
	 * @param descriptor the session descriptor
	 */
	public GatewayConnectingState(ExecutorService executor, HistoryId historyId, EventDispatcher eventDispatcher, OsInfo osInfo, VSocketFactory socketFactory, VChannel.Factory channelFactory, Set<SocketHandler> socketHandlers, CustomerSurveyResolver.Factory surveyResolverFactory, ConnectionFactory connectionFactory, @ChatChannels Set<VChannelItem> channelItems, GatewaySelector gatewaySelector, SessionImpl session, SessionDescriptor descriptor) {
		this.executor = executor;
		this.historyId = historyId;
		this.eventDispatcher = eventDispatcher;
		this.osInfo = osInfo;
		this.socketFactory = socketFactory;
		this.channelFactory = channelFactory;
		this.socketHandlers = socketHandlers;
		this.surveyResolverFactory = surveyResolverFactory;
		this.connectionFactory = connectionFactory;
		// Copied because compute adds the file transfer to this set. The factory passes the same
		// injected set to every state it creates.
		this.channelItems = new HashSet<>(channelItems);
		this.gatewaySelector = gatewaySelector;
		this.session = session;
		this.descriptor = descriptor;
	}

	@Override
	public Runnable getStartTask() {
		// Each call creates a new runner and replaces the previous reference, so disconnect
		// cancels only the latest one.
		this.taskRunner = new CancellableTaskRunner<>(new GatewayConnectorTask(this.descriptor, this.socketHandlers, this.connectionFactory, this.surveyResolverFactory, this.gatewaySelector));
		return this.taskRunner;
	}

	@Override
	public void disconnect() {
		// With no start task there is nothing to cancel, so DisconnectedEvent is sent at once.
		// Otherwise it is sent from the cancel callback, once cancellation completes.
		if (this.taskRunner != null) {
			this.taskRunner.cancel(new CancellableTaskRunner.CancelCallback() {
				@Override
				public void onCancel() {
					GatewayConnectingState.this.eventDispatcher.dispatch(new DisconnectedEvent(GatewayConnectingState.this.session));
				}
			});
		} else {
			this.eventDispatcher.dispatch(new DisconnectedEvent(this.session));
		}
	}

	/**
	 * Connecting task for the gateway connection
	 */
	public class GatewayConnectorTask implements CancellableTaskRunner.Task<Void> {

		private SessionDescriptor descriptor;
		private ChatFileTransferImpl fileTransfer;
		private Set<SocketHandler> socketHandlers;
		private ChatSocketHandler socketHandler;
		private ConnectionFactory connectionFactory;
		private GatewayClient client;
		private GatewaySelector gatewaySelector;
		private CustomerSurveyResolver.Factory surveyResolverFactory;
		private CustomerSurveyDisconnectable surveyDisconnectable;

		/**
		 * Creates a new connector task for the gateway client
		 * @param descriptor the session descriptor
		 * @param socketHandlers the available socket handlers for the chat channel
		 * @param connectionFactory the factory instance that is used to create the session connection instance
		 * @param surveyResolverFactory the instance of the survey resolver factory
		 * @param gatewaySelector the selector instance for gateway selection
		 */
		public GatewayConnectorTask(SessionDescriptor descriptor, Set<SocketHandler> socketHandlers, ConnectionFactory connectionFactory, CustomerSurveyResolver.Factory surveyResolverFactory, GatewaySelector gatewaySelector) {
			this.descriptor = descriptor;
			this.socketHandlers = socketHandlers;
			this.connectionFactory = connectionFactory;
			this.surveyResolverFactory = surveyResolverFactory;
			this.gatewaySelector = gatewaySelector;
		}

		/**
		 * Every failure, checked or unchecked, is passed to the listener's onError instead of
		 * propagating.
		 */
		private void connectWith(ReconnectListener reconnectListener) {
			try {
				// connect the gateway client
				this.client.connect();
				reconnectListener.onConnected();
			} catch (Exception e){
				reconnectListener.onError(e);
			}
		}

		/**
		 * Builds the counting socket factory, the socket handlers, the survey resolver and the
		 * gateway client, and registers listeners. compute itself never calls client.connect;
		 * onResult does that after the state switch.
		 */
		@Override
		public Void compute() {
			AggregatingTrafficCounter trafficCounter = GatewayConnectingState.this.session.getTrafficCounter();

			// Every socket created through this factory is counted in the session's traffic
			// counter, the same counter the reporter added below reads.
			CountingSocketFactory countingSocketFactory = new CountingSocketFactory(GatewayConnectingState.this.socketFactory, trafficCounter);

			final EventDispatcher eventDispatcher = GatewayConnectingState.this.eventDispatcher;
			eventDispatcher.add(new TrafficReporterManager(trafficCounter));

			// Create new ChatFileTransfer instance to be used in ConnectedState.
			// This will be added to ChatChannel.
			this.fileTransfer = new ChatFileTransferImpl();
			// Must come before createSocketHandler, which copies channelItems. Added later, the
			// file transfer would not reach the chat handler.
			GatewayConnectingState.this.channelItems.add(this.fileTransfer);

			List<SocketHandler> socketHandlers = new ArrayList<>();
			// The chat handler goes first in the list. Only the injected handlers are added to the
			// event dispatcher in this loop.
			this.socketHandler = createSocketHandler();
			socketHandlers.add(this.socketHandler);
			for (SocketHandler handler : this.socketHandlers) {
				socketHandlers.add(handler);
				eventDispatcher.add(handler);
			}

			final DataSocketHandlerImpl dataSocketHandler = new DataSocketHandlerImpl(
					GatewayConnectingState.this.executor,
					countingSocketFactory,
					socketHandlers,
					this.connectionFactory,
					this.descriptor.getSessionId());

			final CustomerSurveyResolver customerSurveyResolver = this.surveyResolverFactory.create(this.descriptor);
			eventDispatcher.add(customerSurveyResolver);
			this.surveyDisconnectable = new CustomerSurveyDisconnectable(customerSurveyResolver, GatewayConnectingState.this.executor);

			// Two separate single-thread schedulers are created: one inside the reconnector and
			// one for the reconnect scheduler.
			final Reconnector gatewayReconnector = new ReconnectorImpl(Executors.newScheduledThreadPool(1));
			final ScheduledExecutorService gatewayReconnectScheduler = Executors.newScheduledThreadPool(1);
			final ReconnectSchedulerImpl reconnectScheduler = new ReconnectSchedulerImpl(GatewayConnectingState.this.session, gatewayReconnectScheduler, gatewayReconnector, eventDispatcher);

			this.client = new GatewayClientFactory(
					countingSocketFactory,
					GatewayConnectingState.this.historyId,
					this.descriptor,
					dataSocketHandler,
					GatewayConnectingState.this.osInfo,
					eventDispatcher, this.gatewaySelector,
					reconnectScheduler
			).newInstance();

			// Each reconnect attempt runs connectWith, which reports success or failure back
			// through the listener.
			gatewayReconnector.register(reconnectListener -> this.connectWith(reconnectListener));
			this.client.addListener(reconnectScheduler::cancel);
			// DisconnectedEvent is dispatched only after the survey disconnectable has also
			// disconnected, so the event can carry the survey URL.
			this.client.addListener(new Disconnectable.Listener() {
				@Override
				public void onDisconnected() {
					GatewayConnectorTask.this.surveyDisconnectable.addListener(new Disconnectable.Listener() {
						@Override
						public void onDisconnected() {
							eventDispatcher.dispatch(new DisconnectedEvent(GatewayConnectingState.this.session, GatewayConnectorTask.this.surveyDisconnectable.getSurveyUrl()));
						}
					});

				}
			});
			eventDispatcher.add(dataSocketHandler);

			final ChatSocketCloseEventAdapter eventAdapter = new ChatSocketCloseEventAdapter(GatewayConnectingState.this.session, eventDispatcher);
			eventDispatcher.add(eventAdapter);
			eventDispatcher.add(new GatewayErrorToConnectionErrorAdapter(GatewayConnectingState.this.session, eventDispatcher));

			return null;
		}

		@SuppressLint("UseSparseArrays")
		private ChatSocketHandler createSocketHandler() {
			return new ChatSocketHandler(GatewayConnectingState.this.executor,
					new ArrayList<>(GatewayConnectingState.this.channelItems),
					GatewayConnectingState.this.eventDispatcher,
					GatewayConnectingState.this.channelFactory);
		}


		@Override
		public void onResult(Void aVoid) {

			// Order matters: disconnectAll runs in list order, so the survey disconnectable is
			// disconnected before the gateway client.
			final List<Disconnectable> disconnectables = new ArrayList<>();
			disconnectables.add(this.surveyDisconnectable);
			disconnectables.add(this.client);

			final GatewayConnectedState state = new GatewayConnectedState(
					GatewayConnectingState.this.session,
					this.fileTransfer,
					this.socketHandler,
					GatewayConnectingState.this.eventDispatcher,
					disconnectables,
					GatewayConnectingState.this.executor);
			// Added to the dispatcher and set as the session state before client.connect. This way
			// a ChatChannelConnectedEvent or SessionClosedByTechEvent raised by the connection
			// already reaches it.
			GatewayConnectingState.this.eventDispatcher.add(state);
			GatewayConnectingState.this.session.setState(state);
			try {
				this.client.connect();
			} catch (GatewayConnectFailedException e) {
				GatewayConnectingState.this.eventDispatcher.dispatch(new GatewayConnectFailedEvent(e));
			}
		}
	}
}
