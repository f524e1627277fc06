package session.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.os.Parcelable;

import app.camerapermission.PermissionRequest;
import app.session.ApiErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The support screens save their state under "view_state"; each creator must read back what its
 * state wrote, in the same order.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedStateParcelTest {

    private static Parcel written(Parcelable state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void cameraPermissionRequestKeepsGrantedAndPendingApart() {
        PermissionRequest pending = new PermissionRequest(false, true);
        assertEquals(pending, PermissionRequest.CREATOR.createFromParcel(written(pending)));
    }

    @Test
    public void errorStateComesBackByItsCodeName() {
        ErrorState error = new ErrorState(ApiErrorCode.NO_TECHNICIAN_AVAILABLE);
        assertEquals(error, ErrorState.CREATOR.createFromParcel(written(error)));

        Parcel unknown = Parcel.obtain();
        unknown.writeString("NOT_A_CODE");
        unknown.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> ErrorState.CREATOR.createFromParcel(unknown));
    }

    @Test
    public void singleStateComesBackAsTheSharedInstance() {
        assertSame(ActiveState.INSTANCE, ActiveState.CREATOR.createFromParcel(written(ActiveState.INSTANCE)));
    }
}
