package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * Session state before any meaningful work.
 */
public class InitialState implements State {

	private final DescriptorAcquiringState.Factory descriptorAcquiringStateFactory;
	private final ConnectingStateFactory connectingStateFactory;
	private final SessionImpl session;

	/**
	 * Creates the state with the dependencies.
	 * @param descriptorAcquiringStateFactory Factory for creating {@link DescriptorAcquiringState} instances.
	 * @param connectingStateFactory Factory for creating connecting states.
	 * @param session Session instance.
	 */
	public InitialState(final DescriptorAcquiringState.Factory descriptorAcquiringStateFactory,
						final ConnectingStateFactory connectingStateFactory,
						final SessionImpl session) {
		this.descriptorAcquiringStateFactory = descriptorAcquiringStateFactory;
		this.connectingStateFactory = connectingStateFactory;
		this.session = session;
	}

	/**
	 * Only moves to descriptor acquisition. The config goes to the new state, and no connection
	 * work starts here.
	 */
	@Override
	public void connect(final SessionConfigInternal config) {
		final DescriptorAcquiringState descriptorAcquiringState = this.descriptorAcquiringStateFactory.create(this.session, config);
		this.session.setState(descriptorAcquiringState);
	}

	@Override
	public Runnable getStartTask() {
		//Noop for initial session state
		return null;
	}

	/**
	 * Dispatches nothing, unlike GatewayConnectingState.disconnect, which always ends with a
	 * DisconnectedEvent.
	 */
	@Override
	public void disconnect() {
		//Nothing to do, since no connection has been started yet.
	}

	/**
	 * A descriptor handled here skips descriptor acquisition and goes straight to a connecting
	 * state.
	 */
	@Override
	public void handleDescriptor(final SessionDescriptor sessionDescriptor) {
		final State connectingState = this.connectingStateFactory.create(this.session, sessionDescriptor);
		this.session.setState(connectingState);
	}

	/**
	 * Factory interface for {@link InitialState}.
	 */
	public interface Factory {
		/**
		 * Creates a new {@link InitialState}.
		 *
		 * @param session The session to create the state for.
		 * @return Initialized state object.
		 */
		State createState(SessionImpl session);
	}

	/**
	 * Implementation of the {@link InitialState} factory interface.
	 */
	public static class FactoryImpl implements InitialState.Factory {
		/**
		 * Providers are asked for their factories on each createState call. Whether those are new
		 * instances depends on the injector binding.
		 */
		private final Provider<DescriptorAcquiringState.Factory> descriptorAcquiringStateFactoryProvider;
		private final Provider<ConnectingStateFactory> connectingStateFactoryProvider;

		/**
		 * Creates the factory
		 * @param descriptorAcquiringStateFactoryProvider A provider for {@link DescriptorAcquiringState.Factory} implementation.
		 * @param connectingStateFactoryProvider A provider for {@link com.mivilin.rescuesdk.internal.session.ConnectingStateFactory} implementation.
		 */
		@Inject
		public FactoryImpl(final Provider<DescriptorAcquiringState.Factory> descriptorAcquiringStateFactoryProvider,
						   final Provider<ConnectingStateFactory> connectingStateFactoryProvider) {
			this.descriptorAcquiringStateFactoryProvider = descriptorAcquiringStateFactoryProvider;
			this.connectingStateFactoryProvider = connectingStateFactoryProvider;
		}

		@Override
		public State createState(final SessionImpl session) {
			return new InitialState(this.descriptorAcquiringStateFactoryProvider.get(), this.connectingStateFactoryProvider.get(), session);
		}
	}
}
