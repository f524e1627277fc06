/*
 * Drives the help tab by turning the active home tab, feature toggles and support hours into
 * HelpState values, published through one shared Observable. Views subscribe to observable() and
 * receive the current state at once. Navigation changes arrive through observer(), and taps come
 * in through the escalation, chat and category observers. While help is visible inside hours, a
 * chain of RefreshTask runs polls the escalation cache via the Handler; leaving the tab or being
 * after hours stops it. Each observer is created lazily and cached, so its accessor returns the
 * same instance on every call.
 */
package com.garnenex.tmobile.help.ui.presenter;

import android.os.Handler;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.escalation.action.CallSupportAction;
import com.garnenex.escalation.cache.EscalationCache;
import com.garnenex.escalation.model.EscalationInfo;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.chat.SupportChatGateway;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.tmobile.help.hours.TimeRule;
import com.garnenex.tmobile.help.navigation.CategoryNavigator;
import com.garnenex.tmobile.help.ui.state.HelpState;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.state.NavigationState;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

public class HelpPresenterImpl implements HelpObservers {

    private ScreenTracker tabTracker;
    private AnalyticsTracker analytics;
    private CategoryNavigator categoryNavigator;
    private NavigationModel homeTabs;
    private SupportChatGateway chatGateway;
    private FeatureToggles features;
    private TimeRule hours;
    private CallSupportAction escalation;
    private EscalationCache escalationSessions;

    /**
     * Null until observable() is first called. The other observers skip publishing while it is
     * null, so their state updates are dropped until a view has asked for it.
     */
    private Observable stateObservable;
    private Observer tabObserver;
    private Observer escalationTrigger;
    private Observer chatTrigger;
    private Observer categoryTrigger;
    /**
     * Holds the latest task in the polling chain so setPolling can cancel it.
     */
    private RefreshTask refreshTask;

    private Handler handler;

    public HelpPresenterImpl(NavigationModel homeTabs, CategoryNavigator categoryNavigator,
                             FeatureToggles features, TimeRule hours,
                             CallSupportAction escalation, EscalationCache sessionResolver,
                             SupportChatGateway chatGateway, AnalyticsTracker analytics,
                             ScreenTracker tabTracker){
        this.homeTabs = homeTabs;
        this.categoryNavigator = categoryNavigator;

        this.features = features;
        this.hours = hours;

        this.escalation = escalation;
        this.escalationSessions = sessionResolver;
        this.chatGateway = chatGateway;
        this.analytics = analytics;
        this.tabTracker = tabTracker;

        this.stateObservable = null;
        this.tabObserver = null;
        this.escalationTrigger = null;
        this.chatTrigger = null;
        this.categoryTrigger = null;

        // The no-argument Handler binds to the looper of the constructing thread, so delayed
        // refreshes run on that thread.
        this.handler = new Handler();
    }

    @Override
    public Observable observable() {
        if(stateObservable == null){
            stateObservable = new TabObservable();
        }
        return stateObservable;
    }

    @Override
    public Observer observer() {
        if(tabObserver == null){
            tabObserver = new TabObserver();
        }
        return tabObserver;
    }

    @Override
    public Observer escalationObserver() {
        if(escalationTrigger == null){
            escalationTrigger = new EscalationObserver();
        }
        return escalationTrigger;
    }

    @Override
    public Observer chatObserver() {
        if(chatTrigger == null){
            chatTrigger = new ChatObserver();
        }
        return chatTrigger;
    }

    @Override
    public Observer categoryObserver() {
        if(categoryTrigger == null){
            categoryTrigger = new CategorySelectedObserver();
        }
        return categoryTrigger;
    }

    /**
     * Chat counts as available only when the escalation_chat toggle is on and the shared
     * SupportChatGateway instance reports a real chat.
     */
    private boolean isChatAvailable(){
        return features.isEnabled("premium_tech_support.escalation_chat")
                && SupportChatGateway.getInstance().isRealChat();
    }

    private boolean isTroubleshootingEnabled(){
        return features.isEnabled("help_troubleshooting");
    }

    private class TabObservable extends Observable {

        @Override
        public void addObserver(Observer observer) {
            // A null observer is skipped entirely, which also keeps super.addObserver from
            // throwing. The new observer gets the current state by a direct update call, so
            // existing observers are not notified again. As a side effect, the tab view is tracked
            // and polling starts or stops.
            if(observer != null) {
                boolean helpSelected =
                        homeTabs.getActive() == NavigationState.NavigationItem.HELP;
                if(helpSelected) {
                    trackHelpTab();
                    boolean afterHours = hours.isOutsideHours(Calendar.getInstance());
                    setPolling(!afterHours);

                    // With premium_tech_support off, the tab shows Unavailable instead of
                    // Available, carrying only the troubleshooting flag.
                    if(features.isEnabled("premium_tech_support")) {
                        observer.update(this, new HelpState.Available(isTroubleshootingEnabled(),
                                isChatAvailable(), afterHours));
                    } else {
                        observer.update(this, new HelpState.Unavailable(isTroubleshootingEnabled()));
                    }
                } else {
                    setPolling(false);
                    observer.update(this, new HelpState.Hidden());
                }

                super.addObserver(observer);
            }
        }

        @Override
        public void deleteObservers() {
            // stateObservable is this same instance, since observable() is the only place a
            // TabObservable is built. Observers are told Hidden before they are removed.
            if(stateObservable != null) {
                stateObservable.notifyObservers(new HelpState.Hidden());
            }

            super.deleteObservers();
        }

        @Override
        public void notifyObservers(Object data) {
            // java.util.Observable ignores notifyObservers unless it is marked changed, so marking
            // here makes every call reach the observers.
            this.setChanged();
            super.notifyObservers(data);
            this.clearChanged();
        }
    }

    private class TabObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            // The update payload must be a NavigationState.NavigationItem, or the cast throws
            // ClassCastException.
            boolean helpSelected = ((NavigationState.NavigationItem) o == NavigationState.NavigationItem.HELP);
            if(helpSelected){
                trackHelpTab();
                boolean afterHours = hours.isOutsideHours(Calendar.getInstance());
                setPolling(!afterHours);

                if(stateObservable != null) {
                    if(features.isEnabled("premium_tech_support")) {
                        stateObservable.notifyObservers(new HelpState.Available(
                                isTroubleshootingEnabled(), isChatAvailable(), afterHours));
                    } else {
                        stateObservable.notifyObservers(new HelpState.Unavailable(isTroubleshootingEnabled()));
                    }
                }
            } else {
                setPolling(false);
                if(stateObservable != null) {
                    stateObservable.notifyObservers(new HelpState.Hidden());
                }
            }
        }
    }

    private void trackHelpTab(){
        String tab = "help";
        tabTracker.trackScreen(tab);
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TAB_VIEWED)
                .withProperty(Analytic.Property.TAB_NAME, tab)
                .build());
    }

    private void setPolling(boolean shouldPoll){
        // Passing null removes every pending callback and message on this handler, so a refresh
        // already scheduled by scheduleRefresh cannot restart the chain after it is stopped.
        // Calling with true therefore restarts polling from scratch.
        handler.removeCallbacksAndMessages(null);
        if(refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
        if(shouldPoll){
            refreshTask = new RefreshTask();
            refreshTask.executeInParallel();
        }
    }

    private class RefreshTask extends ParallelAsyncTask<Void, Void, EscalationInfo> {

        @Override
        protected EscalationInfo doInBackground(Void... params) {
            // A task cancelled before it starts returns null without touching the cache.
            if(!isCancelled()){
                return escalationSessions.getEscalationInfo();
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(EscalationInfo nextSession) {
            scheduleRefresh(nextSession);
        }

        // Polls again when the current escalation info expires, or after two minutes if there is none.
        protected void scheduleRefresh(EscalationInfo nextSession){
            if(!isCancelled()) {
                final int refreshRate = 120 * 1000;
                // Example: info expiring 90 seconds from now gives a delay of 90000 ms, and no
                // info gives 120000 ms. Already expired info yields a negative delay, which
                // Handler treats as zero, so the next poll runs at once.
                final long delay = nextSession == null
                        ? refreshRate
                        : nextSession.expiresAt.getTime() - System.currentTimeMillis();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Storing the new task in refreshTask lets setPolling cancel whichever
                        // task is current.
                        refreshTask = new RefreshTask();
                        refreshTask.executeInParallel();
                    }
                }, delay);
            }
        }
    }

    private class EscalationObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            // Support is called only within hours. Outside them, the view is republished as
            // Available with afterHours true, whatever the premium toggle says.
            boolean outsideHours = hours.isOutsideHours(Calendar.getInstance());
            if(!outsideHours){
                escalation.callSupport("help_tab");
            } else if(stateObservable != null){
                stateObservable.notifyObservers(new HelpState.Available(
                        isTroubleshootingEnabled(), isChatAvailable(), true));
            }
        }
    }

    private class ChatObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            // Uses the same hours check as escalation; within hours, the chat start is tracked
            // before the chat opens.
            boolean outsideHours = hours.isOutsideHours(Calendar.getInstance());
            if(!outsideHours) {
                analytics.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.CHAT_STARTED)
                        .build());
                chatGateway.openChat();
            } else if(stateObservable != null) {
                stateObservable.notifyObservers(new HelpState.Available(
                        isTroubleshootingEnabled(), isChatAvailable(), true));
            }
        }
    }

    private class CategorySelectedObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            // The payload must be a String. The selection is tracked even when empty, while
            // ActivityCategoryNavigator opens nothing for an empty category.
            String category = (String) o;
            analytics.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.TROUBLESHOOTING_CATEGORY_SELECTED)
                    .withProperty(Analytic.Property.CATEGORY, category)
                    .build());
            categoryNavigator.openCategory(category);
        }
    }
}
