/*
 * Links the navigation model to the view using java.util.Observable. Selections arrive at the
 * selection observer and are written to the model, and the resulting NavigationState goes out
 * through the state observable. The state observer rebuilds the item list from toggles on any
 * update and republishes it. The three getters create their objects lazily and return the same one
 * afterwards.
 */
package com.garnenex.tmobile.home.ui.binding;

import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.state.NavigationState;

import java.util.Observable;
import java.util.Observer;

public class NavigationBridgeImpl implements NavigationBridge {
   private NavigationModel model;
   private Observable observable;
   private Observer stateObserver;
   private Observer selectionObserver;

   public NavigationBridgeImpl(NavigationModel model) {
      this.model = model;
      this.observable = null;
      this.stateObserver = null;
      this.selectionObserver = null;
   }

   @Override
   public Observable getStateObservable() {
      if (this.observable == null) {
         this.observable = new NotifyingObservable();
      }

      return this.observable;
   }

   @Override
   public Observer getStateObserver() {
      if (this.stateObserver == null) {
         this.stateObserver = new StateObserver();
      }

      return this.stateObserver;
   }

   @Override
   public Observer getSelectionObserver() {
      if (this.selectionObserver == null) {
         this.selectionObserver = new SelectionObserver();
      }

      return this.selectionObserver;
   }

   private class SelectionObserver implements Observer {
      @Override
      public void update(Observable o, Object arg) {
         NavigationState.NavigationItem item = (NavigationState.NavigationItem) arg;
         // Reselecting the active item sends nothing. An item outside the list is refused by
         // setActive, yet a state is still sent with the unchanged active item.
         if (item != NavigationBridgeImpl.this.model.getActive()) {
            NavigationBridgeImpl.this.model.setActive(item);
            // Nothing is sent until getStateObservable has been called.
            if (NavigationBridgeImpl.this.observable != null) {
               NavigationBridgeImpl.this.observable.notifyObservers(
                     new NavigationState(NavigationBridgeImpl.this.model.getItems(false), NavigationBridgeImpl.this.model.getActive()));
            }
         }
      }
   }

   private class StateObserver implements Observer {
      @Override
      public void update(Observable o, Object arg) {
         // The update's argument is ignored; getItems(true) rereads the feature toggles, so toggle
         // changes reach the view.
         if (NavigationBridgeImpl.this.observable != null) {
            NavigationBridgeImpl.this.observable.notifyObservers(
                  new NavigationState(NavigationBridgeImpl.this.model.getItems(true), NavigationBridgeImpl.this.model.getActive()));
         }
      }
   }

   private class NotifyingObservable extends Observable {
      @Override
      public void addObserver(Observer o) {
         if (o != null) {
            super.addObserver(o);
            // A newly added observer immediately gets the current state with a freshly built list,
            // so it needs no separate first push; null observers are skipped.
            o.update(this, new NavigationState(NavigationBridgeImpl.this.model.getItems(true), NavigationBridgeImpl.this.model.getActive()));
         }
      }

      @Override
      public void notifyObservers(Object data) {
         // java.util.Observable delivers only when it is marked changed, so each call sets and
         // clears the flag itself.
         setChanged();
         super.notifyObservers(data);
         clearChanged();
      }
   }
}
