/*
 * Relays the SIM_STATE_CHANGED broadcast to registered Listener objects. startListening registers
 * this receiver on the stored context, and onReceive passes the intent to callListeners with a
 * null command. callListener then hands only that intent to onSimStateChanged2.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class SimState extends AbstractStateReceiver {
  public interface Listener extends StateListener {
    void onSimStateChanged2(Intent intent);
  }

  public Context context;

  public final IntentFilterFactory intentFilterFactory;

  @Inject
  public SimState(final Context context, final Log log, @Named("main") final Looper looper, final IntentFilterFactory intentFilterFactory) {
    super(log, looper);
    this.context = context;
    this.intentFilterFactory = intentFilterFactory;
  }

  /**
   * There is no replay when a listener is added; it hears nothing until the next SIM broadcast
   * arrives.
   */
  @Override
  public void onListenerAdded(final StateListener listener) {}

  @Override
  public void callListener(final StateListener listener, final Object command, final Object argument) {
    log.d("SimStateChangedReceiver", "calling onSimStateChanged");
    ((Listener) listener).onSimStateChanged2((Intent) argument);
  }

  public void startListening() {
    log.d("SimStateChangedReceiver", "SimStateChangedReceiver - listen()");
    context.registerReceiver(this, intentFilterFactory.create("android.intent.action.SIM_STATE_CHANGED"));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    log.d("SimStateChangedReceiver", "SimStateChangedReceiver - onReceive");
    // The command slot is null because callListener ignores it and uses only the intent.
    callListeners(null, intent);
  }

  /**
   * Android's unregisterReceiver throws IllegalArgumentException when this receiver is not
   * registered, so pair each call with an earlier startListening.
   */
  public void stopListening() {
    context.unregisterReceiver(this);
  }
}
