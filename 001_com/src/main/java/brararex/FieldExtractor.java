package brararex;

import com.garvimex.diagnostic.data.dao.SettingDao;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot;

import java.util.function.Function;

/**
 * Kind selects one fixed mapping. The input must have the type that case casts to, or apply throws
 * ClassCastException.
 */
final public class FieldExtractor implements Function {
    public final int kind;
    public FieldExtractor(final int kind) {
        this.kind = kind;
    }
    @Override
    public Object apply(Object o) {
        Object result = null;
        // Kinds 0 and 1 take a Setting. Kinds 8, 17, 28 and the default take a String. Kind 23
        // takes a Long. The rest take an Integer.
        switch (kind) {
            case 0:
                // A null Setting throws NullPointerException here.
                result = ((Setting) o).getName();
                return result;
            case 1:
                result = SettingDao.identity((Setting) o);
                return result;
            case 2:
                result = CellSignalSnapshot.isSetRsrpValue((Integer) o);
                return result;
            case 3:
                result = CellSignalSnapshot.isSetRsrqValue((Integer) o);
                return result;
            case 4:
                result = CellSignalSnapshot.isSetRssnrValue((Integer) o);
                return result;
            case 5:
                result = CellSignalSnapshot.isSetCqiValue((Integer) o);
                return result;
            case 6:
                result = CellSignalSnapshot.isSetTimingAdvanceValue((Integer) o);
                return result;
            case 7:
                result = CellSignalSnapshot.isSetRssiValue((Integer) o);
                return result;
            case 8:
                result = CellSignalSnapshot.isNonEmptyNrList((String) o);
                return result;
            case 9:
                result = CellSignalSnapshot.isSetCiValue((Integer) o);
                return result;
            case 10:
                result = CellSignalSnapshot.isSetPciValue((Integer) o);
                return result;
            case 11:
                result = CellSignalSnapshot.isSetTacValue((Integer) o);
                return result;
            case 12:
                result = CellSignalSnapshot.isSetEarfcnValue((Integer) o);
                return result;
            case 13:
                result = CellSignalSnapshot.isSetMccValue((Integer) o);
                return result;
            case 14:
                result = CellSignalSnapshot.isSetMncValue((Integer) o);
                return result;
            case 15:
                result = CellSignalSnapshot.isSetSignalValue((Integer) o);
                return result;
            case 16:
                result = CellSignalSnapshot.isSetCellValue((Integer) o);
                return result;
            case 17:
                result = CellSignalSnapshot.isNonEmptyList((String) o);
                return result;
            case 18:
                result = CellSignalSnapshot.isSetNrValue((Integer) o);
                return result;
            case 19:
                result = CellSignalSnapshot.isSetSsRsrpValue((Integer) o);
                return result;
            case 20:
                result = CellSignalSnapshot.isSetSsRsrqValue((Integer) o);
                return result;
            case 21:
                result = CellSignalSnapshot.isSetSsSinrValue((Integer) o);
                return result;
            case 22:
                result = CellSignalSnapshot.isSetCsiRsrpValue((Integer) o);
                return result;
            // This is the only case that expects a Long, so passing an Integer throws
            // ClassCastException.
            case 23:
                result = CellSignalSnapshot.isSetLongValue((Long) o);
                return result;
            case 24:
                result = CellSignalSnapshot.isSetCsiRsrqValue((Integer) o);
                return result;
            case 25:
                result = CellSignalSnapshot.isSetCsiSinrValue((Integer) o);
                return result;
            case 26:
                result = CellSignalSnapshot.isSetNrarfcnValue((Integer) o);
                return result;
            case 27:
                result = CellSignalSnapshot.isSetNciValue((Integer) o);
                return result;
            case 28:
                result = CellSignalSnapshot.isNonEmptyText((String) o);
                return result;
            // Any kind above 28 or below 0 falls through to here and expects a String.
            default:
                result = CellSignalSnapshot.isNonEmptyCellList((String) o);
                return result;
        }
    }
}
