/*
 * Maps one input to one output, with the mapping picked by the kind fixed at construction. Kind 0
 * returns a Setting's name and kind 1 passes the Setting to SettingDao.identity. Kinds 8, 17 and
 * 28, and every kind outside 0 to 28, cast the input to String and call isNonEmptyList. Kind 23
 * casts to Long and calls isSetLongValue. Every other kind from 2 to 27 casts to Integer and calls
 * isSetValue.
 */
package brararex;

import com.garvimex.diagnostic.data.dao.SettingDao;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot;

import java.util.function.Function;

/**
 * Function is used raw, so callers get a plain Object back, and an input of the wrong type fails
 * only at the cast inside apply, with a ClassCastException.
 */
final public class FieldExtractor implements Function {
    /**
     * Read on every apply call and never reassigned, so one instance always applies the same
     * mapping.
     */
    public final int kind;
    public FieldExtractor(final int kind) {
        this.kind = kind;
    }
    @Override
    public Object apply(Object o) {
        Object result = null;
        switch (kind) {
            case 0:
                // A Setting is expected here, and a null input throws NullPointerException on the
                // getName call.
                result = ((Setting) o).getName();
                return result;
            case 1:
                result = SettingDao.identity((Setting) o);
                return result;
            case 2:
                // Most kinds land on this Integer form, so an instance built for a String kind
                // such as 8 or a Long kind such as 23 must not be handed an Integer.
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 3:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 4:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 5:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 6:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 7:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 8:
                result = CellSignalSnapshot.isNonEmptyList((String) o);
                return result;
            case 9:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 10:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 11:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 12:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 13:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 14:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 15:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 16:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 17:
                result = CellSignalSnapshot.isNonEmptyList((String) o);
                return result;
            case 18:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 19:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 20:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 21:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 22:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 23:
                // This is the only Long case; passing an Integer here throws ClassCastException,
                // because boxed numbers are not converted by a cast.
                result = CellSignalSnapshot.isSetLongValue((Long) o);
                return result;
            case 24:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 25:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 26:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 27:
                result = CellSignalSnapshot.isSetValue((Integer) o);
                return result;
            case 28:
                result = CellSignalSnapshot.isNonEmptyList((String) o);
                return result;
            default:
                // Any kind without its own case, such as 29 or -1, takes this String path, the
                // same one used by kinds 8, 17 and 28.
                result = CellSignalSnapshot.isNonEmptyList((String) o);
                return result;
        }
    }
}
