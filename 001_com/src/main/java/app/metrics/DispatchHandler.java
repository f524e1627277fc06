/*
 * Packs several small callbacks into one class. The kind field chooses what apply, test and invoke
 * do, while the other interface methods ignore it. The Function and Predicate kinds line up by
 * type: 23 takes a Map.Entry to its Class key, 25 turns a Class into its declared classes, 26
 * passes a Class array to Stream.g, and 24 or 27 test a Class against a message type.
 */
package app.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.android.apksig.util.RunnablesExecutor;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.avast.android.sdk.antivirus.partner.internal.b0_2;
import com.avast.android.sdk.antivirus.partner.internal.UpdateProgressListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mivilin.rescuesdk.internal.chat.messages.LongProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;

import java.util.List;
import java.util.Map;

public final class DispatchHandler implements ListenerSet.Event, RunnablesExecutor, UpdateProgressListener, TextInputLayout.LengthCounter, ComponentRegistrarProcessor, Deferred.DeferredHandler, Function, Predicate {
    /**
     * apply, test and invoke all read this same number, so a kind meant for one of them falls to
     * the default branch of the others; for example, kind 24 in apply casts the input to String
     * and trims it.
     */
    public final int kind;

    public DispatchHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind and returns the registrar's component list as given.
     */
    @Override
    public final List a(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 23:
                return (Class) ((Map.Entry) obj).getKey();
            case 25:
                return ((Class) obj).getDeclaredClasses();
            case 26:
                return Stream.g((Class[]) obj);
            // Any kind other than 23, 25 or 26 expects a String; a non-String input throws
            // ClassCastException.
            default:
                return ((String) obj).trim();
        }
    }

    /**
     * Nothing is done when the deferred provider arrives.
     */
    @Override
    public final void i(Provider provider) {
    }

    @Override
    public final void invoke(Object event) {
        int currentKind = this.kind;
        // The cast runs before the switch, so every kind throws ClassCastException for a
        // non-media3 listener. Each branch then only calls getClass, which throws
        // NullPointerException on null and has no other effect.
        AnalyticsListener listener = (AnalyticsListener) event;
        switch (currentKind) {
            case 0:
                listener.getClass();
                return;
            case 1:
                listener.getClass();
                return;
            case 2:
                listener.getClass();
                return;
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            case 6:
                listener.getClass();
                return;
            case 7:
                listener.getClass();
                return;
            case 8:
                listener.getClass();
                return;
            case 9:
                listener.getClass();
                return;
            case 10:
                listener.getClass();
                return;
            case 11:
                listener.getClass();
                return;
            case 12:
                listener.getClass();
                return;
            case 13:
                listener.getClass();
                return;
            case 14:
                listener.getClass();
                return;
            case 15:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public final void onUpdateProgress(long value) {
        // Only reads the static field; the value is not used.
        int e = b0_2.e;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 24:
                return LongProtocolMessage.class.isAssignableFrom((Class) obj);
            case 27:
                return ProtocolMessageHeader.class.isAssignableFrom((Class) obj);
            // Other kinds treat the input as a String and return true only for length zero; a null
            // throws NullPointerException.
            default:
                return ((String) obj).isEmpty();
        }
    }
}
