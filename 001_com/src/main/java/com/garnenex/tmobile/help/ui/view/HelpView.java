/*
 * Help view that supplies a state observer and exposes observables for call taps, chat taps and
 * chosen category keys.
 */
package com.garnenex.tmobile.help.ui.view;

import android.support.annotation.NonNull;

import com.garnenex.tmobile.observer.ObserverSource;

import java.util.Observable;

public interface HelpView extends ObserverSource {
  @NonNull Observable getCallObservable();
  @NonNull Observable getChatObservable();
  @NonNull Observable getCategoryObservable(); // Category ID
}
