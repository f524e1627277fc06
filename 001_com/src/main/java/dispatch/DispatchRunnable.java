/*
 * Stores a target, three arguments and a kind, and on run casts them to the types that kind needs
 * and makes one deferred call. Kind 0 cancels a work id on each scheduler in a list and then
 * schedules again. Kind 1 passes load data to a media listener. Kinds 2 and 3 forward to the date
 * and time picker helpers, and kind 4 forwards to the reanimated hierarchy helper. Any other kind
 * stores a transport event through a DefaultScheduler and reports the outcome to a callback.
 * Callers must pass the arguments in the positions this switch expects.
 */
package dispatch;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.reactcommunity.rndatetimepicker.DatePickerModule;
import com.reactcommunity.rndatetimepicker.TimePickerModule;
import com.swmansion.reanimated.layoutReanimation.ReanimatedNativeHierarchyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import scheduling.SaveEventTask;

public final class DispatchRunnable implements Runnable {
    // Selects which deferred action run() performs with the stored arguments.
    public final int kind;
    /**
     * The receiver or collection that the selected action works on; its real type depends on kind,
     * for example a scheduler list for kind 0 or a DefaultScheduler for the default kind.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public DispatchRunnable(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void run() {
        Object target = this.target;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                // The same list is used both to cancel and as the schedulers handed to
                // Schedulers.schedule.
                final List schedulers = (List) target;
                for (final Scheduler scheduler : (List<Scheduler>) schedulers) {
                    // Only the spec id of the generational id is used for cancelling. After every
                    // scheduler has cancelled it, the list is scheduled again with the
                    // configuration in second and the database in third.
                    scheduler.cancel(((WorkGenerationalId) first).workSpecId);
                }
                Schedulers.schedule((Configuration) second, (WorkDatabase) third, schedulers);
                break;
            // Here the listener is first and the dispatcher is target, and the window index is
            // read from the dispatcher.
            case 1:
                ((MediaSourceEventListener) first).C(((MediaSourceEventListener.EventDispatcher) target).windowIndex, (MediaSource.MediaPeriodId) second, (MediaLoadData) third);
                break;
            case 2:
                // The module in target is passed as the first argument to a static helper,
                // together with the fragment manager, options map and promise.
                DatePickerModule.a((DatePickerModule) target, (FragmentManager) first, (ReadableMap) second, (Promise) third);
                break;
            case 3:
                TimePickerModule.a((TimePickerModule) target, (FragmentManager) first, (ReadableMap) second, (Promise) third);
                break;
            case 4:
                final ArrayList<View> targetTransport = (ArrayList<View>) target;
                // Target holds a list of views, passed along with the view, its manager and its
                // parent group.
                ReanimatedNativeHierarchyManager.e(targetTransport, (View) first, (ViewGroupManager) second, (ViewGroup) third);
                break;
            default:
                final TransportContext transportContext = (TransportContext) first;
                // Kept as Object and cast to TransportScheduleCallback at each point where the
                // result is reported.
                Object callback = second;
                final EventInternal event = (EventInternal) third;
                final Logger logger = DefaultScheduler.LOGGER;
                final DefaultScheduler scheduler2 = (DefaultScheduler) target;
                // On a null target this throws NullPointerException before the try block, so the
                // callback is not called.
                scheduler2.getClass();
                final Logger schedulerLogger = DefaultScheduler.LOGGER;
                try {
                    // The backend is looked up by the context's backend name, and a null result
                    // means no backend is registered under that name.
                    final TransportBackend transportBackend = scheduler2.backendRegistry.get(transportContext.getBackendName());
                    // An unregistered backend is reported through the callback as an
                    // IllegalArgumentException instead of being thrown, and nothing is saved.
                    if (transportBackend == null) {
                        final String message = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
                        schedulerLogger.warning(message);
                        ((TransportScheduleCallback)callback).onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The backend decorates the event first, so the decorated copy, not the
                        // original, is what gets stored.
                        final EventInternal decorated = transportBackend.decorate(event);
                        final SynchronizationGuard guard = scheduler2.guard;
                        // The save runs inside the guard's critical section, with the guard cast
                        // to SQLiteEventStore. Only after that call returns does the callback get
                        // null, which signals success.
                        final SaveEventTask task = new SaveEventTask(
                                scheduler2,
                                transportContext,
                                decorated);
                        ((SQLiteEventStore)guard).runCriticalSection(task);
                        ((TransportScheduleCallback)callback).onSchedule(null);
                    }
                }
                catch (final Exception exception) {
                    // Any Exception from the lookup, decoration or save is logged and handed to
                    // the callback, so it does not reach the thread that ran this task.
                    schedulerLogger.warning("Error scheduling event " + exception.getMessage());
                    ((TransportScheduleCallback)callback).onSchedule(exception);
                }
                break;
        }
    }

}
