/*
 * Serves two unrelated jobs, and what the fields hold depends on the constructor used. Built with
 * an Uploader, a TransportContext and a delay, execute runs as a critical section that records an
 * e_2 for that context through the SQLiteEventStore, at uploader.g.a() plus the delay. Built with
 * a session id, time and StaticSessionData, i passes them to the CrashlyticsNativeComponent once
 * the deferred provider supplies it.
 */
package app.transport;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.e_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashReportUploadTask implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {

    public final Object source;
    public final Object payload;
    public final long time;

    public CrashReportUploadTask(Uploader uploader, TransportContext transportContext, long delay) {
        this.source = uploader;
        this.payload = transportContext;
        this.time = delay;
    }

    public CrashReportUploadTask(String sessionId, long time, StaticSessionData sessionData) {
        this.source = sessionId;
        this.time = time;
        this.payload = sessionData;
    }

    @Override
    public final Object execute() {
        // Calling execute on an object built by the session constructor throws ClassCastException
        // here, because source then holds a String.
        Uploader uploader = (Uploader) this.source;
        // Example: if uploader.g.a() returns 1000 and the delay is 500, the result is 1500.
        long nextTime = uploader.g.a() + this.time;
        SQLiteEventStore eventStore = (SQLiteEventStore) uploader.c;
        eventStore.getClass();
        eventStore.e(new e_2(nextTime, (TransportContext) this.payload));
        return null;
    }

    @Override
    public final void i(Provider provider) {
        // Only reads the static field; the value is not used.
        NativeSessionFileProvider fileProvider = CrashlyticsNativeComponentDeferredProxy.c;
        ((CrashlyticsNativeComponent) provider.get()).c((String) this.source, this.time, (StaticSessionData) this.payload);
    }
}
