/*
 * Wraps one of two static client calls in a Runnable so it can be handed to an executor. Mode 0
 * dispatches the client's acceptance, and every other mode value dispatches its decline.
 */
package com.mivilin.rescuesdk.internal.session;

public final class AgreementDispatchRunnable implements Runnable {

	// selects which client task is run
	public final int mode;
	public final AgreementAcceptance.DispatcherAgreementClient client;

	public AgreementDispatchRunnable(AgreementAcceptance.DispatcherAgreementClient client, int mode) {
		this.mode = mode;
		this.client = client;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		AgreementAcceptance.DispatcherAgreementClient client = this.client;
		switch (mode) {
			case 0:
				AgreementAcceptance.DispatcherAgreementClient.dispatchAcceptance(client);
				return;
			// Any mode other than 0, including negative values, takes the decline path.
			default:
				AgreementAcceptance.DispatcherAgreementClient.dispatchDecline(client);
				return;
		}
	}
}
