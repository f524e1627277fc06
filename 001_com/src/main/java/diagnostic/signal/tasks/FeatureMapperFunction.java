/*
 * Bundles four unrelated one-argument mappings behind one Function type, picked by the opcode
 * given at construction. apply() casts its argument to the type that its branch expects, so
 * passing the wrong type throws ClassCastException.
 */
package diagnostic.signal.tasks;

import com.android.apksig.internal.util.Pair;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.diagnostic.DataCategory;
import com.garvimex.diagnostic.data.snapshot.SignalSnapshot;
import com.garvimex.diagnostic.data.snapshot.helper.DataCategoryMap;

import java.util.function.Function;

public final /* synthetic */ class FeatureMapperFunction implements Function {
    public final /* synthetic */ int opcode;

    public /* synthetic */ FeatureMapperFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                return SignalSnapshot.isNotUnavailable((Integer) obj);
            case 1:
                return (Integer) ((Pair) obj).getFirst();
            case 2:
                return ((AnnotatedMethod) obj).getFullName();
            // Any opcode above 2 or below 0 builds a ClientFeature from the category's metric key,
            // with the two flags fixed at true and false.
            default:
                DataCategory dataCategory = (DataCategory) obj;
                return new ClientFeature(DataCategoryMap.metricKey(dataCategory), true, false);
        }
    }
}
