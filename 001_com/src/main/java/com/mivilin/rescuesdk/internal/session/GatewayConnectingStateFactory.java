package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.chat.ChatChannels;
import com.mivilin.rescuesdk.internal.comm.ConnectionFactory;
import com.mivilin.rescuesdk.internal.comm.VChannel;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelector;
import com.mivilin.rescuesdk.internal.comm.gateway.HistoryId;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyResolver;

import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * The factory implementation that is able to create {@link GatewayConnectingState} instances
 */
public class GatewayConnectingStateFactory implements ConnectingStateFactory {

	/**
	 * These dependencies are shared by every state this factory creates. Only the session and the
	 * descriptor differ between create calls.
	 */
	private final ExecutorService executor;
	private final HistoryId historyId;
	private final EventDispatcher eventDispatcher;
	private final OsInfo osInfo;
	private final VSocketFactory socketFactory;
	private final Set<SocketHandler> socketHandlers;
	private final VChannel.Factory channelFactory;
	private final CustomerSurveyResolver.Factory surveyResolverFactory;
	private final ConnectionFactory connectionFactory;
	private final Set<VChannelItem> channelItems;
	private final GatewaySelector gatewaySelector;

	/**
	 * Creates the gateway connecting state factory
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
	 */
	@Inject
	public GatewayConnectingStateFactory(final ExecutorService executor,
										 final HistoryId historyId,
										 final EventDispatcher eventDispatcher,
										 final OsInfo osInfo,
										 final VSocketFactory socketFactory,
										 final VChannel.Factory channelFactory,
										 final Set<SocketHandler> socketHandlers,
										 final GatewaySelector gatewaySelector,
										 final CustomerSurveyResolver.Factory surveyResolverFactory,
										 final ConnectionFactory connectionFactory,
										 @ChatChannels Set<VChannelItem> channelItems) {
		this.executor = executor;
		this.historyId = historyId;
		this.eventDispatcher = eventDispatcher;
		this.osInfo = osInfo;
		this.socketFactory = socketFactory;
		this.channelFactory = channelFactory;
		this.socketHandlers = socketHandlers;
		this.surveyResolverFactory = surveyResolverFactory;
		this.gatewaySelector = gatewaySelector;
		this.connectionFactory = connectionFactory;
		// The injected set is kept as is. Each GatewayConnectingState copies it, so items one
		// connect adds do not carry over to the next state.
		this.channelItems = channelItems;
	}

	@Override
	public State create(final SessionImpl session, final SessionDescriptor descriptor) {
		// The argument order follows the GatewayConnectingState constructor, not this factory's
		// constructor. gatewaySelector moves after channelItems, and surveyResolverFactory and
		// connectionFactory move ahead of it.
		return new GatewayConnectingState(
				this.executor,
				this.historyId,
				this.eventDispatcher,
				this.osInfo,
				this.socketFactory,
				this.channelFactory,
				this.socketHandlers,
				this.surveyResolverFactory,
				this.connectionFactory,
				this.channelItems,
				this.gatewaySelector,
				session,
				descriptor);
	}
}
