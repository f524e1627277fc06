/*
 * Renders the home screen, a toolbar and five navigation item views inflated from a layout. Each
 * tap publishes its item through the selection observable. Each incoming NavigationState, received
 * through the state observer, shows or hides every view, marks the active one, and sets the
 * toolbar title from the TitleProvider. The observer and the observable are created lazily on
 * first request and then reused.
 */
package com.garnenex.tmobile.home.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.garnenex.base.ui.control.NavigationItemView;
import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garnenex.tmobile.home.ui.state.NavigationState.NavigationItem;
import com.garnenex.tmobile.home.ui.title.TitleProvider;
import com.garvimex.android.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Lint's check for the standard view constructors is suppressed; this view needs a TitleProvider,
 * so it is built in code rather than from XML.
 */
@SuppressLint("ViewConstructor")
public class TMobileHomeViewImpl extends LinearLayout implements HomeView {
   private TitleProvider titleProvider;
   private Observer stateObserver;
   private Observable selectionObservable;
   private Toolbar toolbar;
   /**
    * One view per enum constant, filled in the constructor and walked on every state update.
    */
   private Map<NavigationItem, NavigationItemView> itemViews;

   public TMobileHomeViewImpl(@NonNull Context context, TitleProvider titleProvider) {
      super(context);

      setOrientation(VERTICAL);

      this.titleProvider = titleProvider;
      this.stateObserver = null;
      this.selectionObservable = null;

      // Inflating with this view as root attaches the layout's children to this LinearLayout, so
      // the findViewById calls below search them.
      inflate(context, R.layout.tmobile_home, this);
      this.toolbar = findViewById(R.id.tmobile_home_toolbar);

      this.itemViews = new HashMap<>(NavigationState.NavigationItem.values().length);

      NavigationItemView helpView = findViewById(R.id.tmobile_home_navigation_help);
      helpView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            // Taps made before getSelectionObservable has been called are dropped, since nothing
            // could be listening yet.
            if (TMobileHomeViewImpl.this.selectionObservable != null) {
               TMobileHomeViewImpl.this.selectionObservable.notifyObservers(NavigationItem.HELP);
            }
         }
      });
      this.itemViews.put(NavigationState.NavigationItem.HELP, helpView);

      NavigationItemView protectionView = findViewById(R.id.tmobile_home_navigation_protection);
      protectionView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            if (TMobileHomeViewImpl.this.selectionObservable != null) {
               TMobileHomeViewImpl.this.selectionObservable.notifyObservers(NavigationItem.PROTECTION);
            }
         }
      });
      this.itemViews.put(NavigationState.NavigationItem.PROTECTION, protectionView);

      NavigationItemView tipsView = findViewById(R.id.tmobile_home_navigation_tips);
      tipsView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            if (TMobileHomeViewImpl.this.selectionObservable != null) {
               TMobileHomeViewImpl.this.selectionObservable.notifyObservers(NavigationItem.TIPS);
            }
         }
      });
      this.itemViews.put(NavigationState.NavigationItem.TIPS, tipsView);

      NavigationItemView policyView = findViewById(R.id.tmobile_home_navigation_policy);
      policyView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            if (TMobileHomeViewImpl.this.selectionObservable != null) {
               TMobileHomeViewImpl.this.selectionObservable.notifyObservers(NavigationItem.POLICY);
            }
         }
      });
      this.itemViews.put(NavigationState.NavigationItem.POLICY, policyView);

      NavigationItemView moreView = findViewById(R.id.tmobile_home_navigation_overflow);
      moreView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            if (TMobileHomeViewImpl.this.selectionObservable != null) {
               TMobileHomeViewImpl.this.selectionObservable.notifyObservers(NavigationItem.OVERFLOW);
            }
         }
      });
      // Every NavigationItem constant now has an entry, which StateObserver relies on to hide tabs
      // missing from a state.
      this.itemViews.put(NavigationState.NavigationItem.OVERFLOW, moreView);
   }

   @Override
   public Observer getStateObserver() {
      if (this.stateObserver == null) {
         this.stateObserver = new StateObserver();
      }

      return this.stateObserver;
   }

   @Override
   public Observable getSelectionObservable() {
      // Callers must fetch this before taps can be reported; the same instance is returned
      // afterwards.
      if (this.selectionObservable == null) {
         this.selectionObservable = new SelectionObservable();
      }

      return this.selectionObservable;
   }

   /**
    * Static because it needs no view state; like the bridge's observable, it marks itself changed
    * on every notify so that java.util.Observable actually delivers.
    */
   private static class SelectionObservable extends Observable {
      @Override
      public void notifyObservers(Object arg) {
         setChanged();
         super.notifyObservers(arg);
         clearChanged();
      }
   }

   private class StateObserver implements Observer {
      @Override
      public void update(Observable o, Object arg) {
         // The argument must be a NavigationState; anything else fails with ClassCastException.
         NavigationState state = (NavigationState) arg;
         for (Map.Entry<NavigationState.NavigationItem, NavigationItemView> set : TMobileHomeViewImpl.this.itemViews.entrySet()) {
            // Example: for items [TIPS, OVERFLOW] with TIPS active, TIPS shows as active, OVERFLOW
            // shows as inactive, and HELP, PROTECTION and POLICY are set GONE so they take no
            // space.
            if (state.items.contains(set.getKey())) {
               set.getValue().setVisibility(VISIBLE);
               set.getValue().setActive(set.getKey() == state.active);
            } else {
               set.getValue().setVisibility(GONE);
            }
         }

         // The logo and title are reset on every update, so the title follows the active item
         // after each selection.
         TMobileHomeViewImpl.this.toolbar.setLogo(R.drawable.actionbar_logo);
         TMobileHomeViewImpl.this.toolbar.setTitle(TMobileHomeViewImpl.this.titleProvider.getTitle(state.active));
      }
   }
}
