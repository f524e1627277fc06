package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByUserEvent;
import com.mivilin.rescuesdk.internal.chat.ChatConnection;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransfer;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelConnectedEvent;
import com.mivilin.rescuesdk.internal.chat.messages.QuitMessage;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.event.DisconnectRequestEvent;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Session state that specifies a connected gateway connection.
 * Provides a hook class for disconnect related messages, monitors the chat channel and keeps a reference to it
 * and provides the information for the new session object during a state transition performed after the
 * session is connected
 */
public final class GatewayConnectedState implements State {

	private final SessionImpl session;
	private final EventDispatcher eventDispatcher;
	private final List<Disconnectable> disconnectables;
	private final ChatFileTransfer fileTransfer;
	private final ChatSocketHandler socketHandler;
	private final Executor executor;

	/**
	 * Stays null until a ChatChannelConnectedEvent arrives. Until then, disconnect sends no
	 * QuitMessage.
	 */
	private ChatConnection chatConnection;

	/**
	 * Creates a new GatewayConnectedState class instance
	 * @param session the session instance
	 * @param eventDispatcher the event dispatcher instance
	 * @param disconnectables the disconnect callback instances
	 * @param fileTransfer the file transfer instance
	 * @param socketHandler the socket handler instance
	 * @param executor the executor that the session state will execute state change related tasks on
	 */
	public GatewayConnectedState(SessionImpl session, ChatFileTransfer fileTransfer, ChatSocketHandler socketHandler, EventDispatcher eventDispatcher, List<Disconnectable> disconnectables, Executor executor) {
		this.session = session;
		this.fileTransfer = fileTransfer;
		this.socketHandler = socketHandler;
		this.eventDispatcher = eventDispatcher;
		this.disconnectables = disconnectables;
		this.executor = executor;
	}

	@Override
	public void connect(SessionConfigInternal config) {
		// Do nothing, because the session instance is already connected.
	}

	@Override
	public Runnable getStartTask() {
		//Noop for gateway connected session state
		return null;
	}

	static void runStartTask(GatewayConnectedState state) {
		Runnable task = state.getStartTask();
		if (task != null) {
			task.run();
		}
	}

	/**
	 * @return the file transfer instance
	 */
	public ChatFileTransfer getFileTransfer() {
		return this.fileTransfer;
	}

	@Override
	public void disconnect() {
		// Replacing the state first means a second disconnect routed through the session reaches
		// DisconnectingState, which only logs.
		this.session.setState(new DisconnectingState());
		this.eventDispatcher.dispatch(new SessionClosedByUserEvent(this.session));
		// Announces the close, so the chat channel's end is not taken for a lost connection.
		this.eventDispatcher.dispatch(new DisconnectRequestEvent(this.session));
		if (this.chatConnection != null) {
			this.chatConnection.send(new QuitMessage());
		}
		// The disconnectables run on the executor, not on the calling thread.
		scheduleDisconnect();
	}

	/**
	 * @return the socket handler
	 */
	public ChatSocketHandler getSocketHandler() {
		return this.socketHandler;
	}

	@Override
	public void handleDescriptor(SessionDescriptor descriptor) {
		//ignored
	}

	@Subscribe
	public void onEvent(ChatChannelConnectedEvent event) {
		this.chatConnection = event.getConnection();
	}

	/**
	 * A close by the technician dispatches no SessionClosedByUserEvent and sends no QuitMessage.
	 * Only the state change and the scheduled teardown happen.
	 */
	@Subscribe
	public void onTcDisconnected(SessionClosedByTechEvent event) {
		this.session.setState(new DisconnectingState());
		scheduleDisconnect();
	}

	private void scheduleDisconnect() {
		Runnable task = this::disconnectAll;
		this.executor.execute(task);
	}

	/**
	 * Runs in list order. An exception from one disconnectable stops the ones after it.
	 */
	private void disconnectAll() {
		for (Disconnectable disconnectable : this.disconnectables) {
			disconnectable.disconnect();
		}
	}
}
