/*
 * Guava Predicate whose test depends on kind. Kinds 1 and 2 accept a Map.Entry whose key is
 * non-null. Every other kind accepts any non-null String.
 */
package app.net.bandwidth;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NullCheckPredicate implements Predicate {
    public final int kind;

    public NullCheckPredicate(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object input) {
        switch (this.kind) {
            case 0:
                if (((String) input) != null) {
                    return true;
                }
                return false;
            // Only a null key is rejected here. A null entry throws NullPointerException on
            // getKey, and input of another type fails the cast.
            case 1:
                if (((Map.Entry) input).getKey() == null) {
                    return false;
                }
                return true;
            case 2:
                if (((Map.Entry) input).getKey() == null) {
                    return false;
                }
                return true;
            default:
                if (((String) input) != null) {
                    return true;
                }
                return false;
        }
    }
}
