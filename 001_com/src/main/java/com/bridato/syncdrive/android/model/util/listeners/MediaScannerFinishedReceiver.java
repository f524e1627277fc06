/*
 * Relays the system's media-scanner-finished broadcast to registered Listener objects.
 * startListening registers this receiver on the stored context for file-scheme intents. onReceive
 * forwards the received context and intent to callListeners, and callListener casts them back to a
 * Context and an Intent for onMediaScannerFinished. stopListening unregisters the receiver.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class MediaScannerFinishedReceiver extends AbstractStateReceiver {
  public interface Listener extends StateListener {
    void onMediaScannerFinished(Context context, Intent intent);
  }

  public Context context;

  public final IntentFilterFactory intentFilterFactory;

  @Inject
  public MediaScannerFinishedReceiver(final Context context, final Log log,
      @Named("main") final Looper looper, final IntentFilterFactory intentFilterFactory) {
    super(log, looper);
    this.context = context;
    this.intentFilterFactory = intentFilterFactory;
  }

  /**
   * New listeners get no immediate callback; they hear only broadcasts that arrive after they are
   * added.
   */
  @Override
  public void onListenerAdded(final StateListener listener) {}

  @Override
  public void callListener(final StateListener listener, final Object command,
      final Object argument) {
    this.log.a("MediaScannerFinishedReceiver", "calling onMediaScannerFinished", new Object[0]);
    ((Listener) listener).onMediaScannerFinished((Context) command, (Intent) argument);
  }

  public void startListening() {
    IntentFilter filter = intentFilterFactory.create(Intent.ACTION_MEDIA_SCANNER_FINISHED);
    // A filter with no data scheme matches only intents without data, so without this line the
    // broadcast, which carries a file URI, would not be delivered.
    filter.addDataScheme("file");
    context.registerReceiver(this, filter);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    this.log.a("MediaScannerFinishedReceiver", "onReceive - calling listeners", new Object[0]);
    callListeners(context, intent);
  }

  public void stopListening() {
    context.unregisterReceiver(this);
  }
}
