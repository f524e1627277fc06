package coilimage;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;


import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One handler for several targets. Kind decides the target's type, and a mismatch throws
 * ClassCastException.
 */
public final class MultiActionHandler implements Function1 {
    public final int kind;
    public final Object target;

    public MultiActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Target is the content description, and the role is set to Role.Image.
            case 0:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, (String) this.target);
                ImageSemantics.setImageRole(semanticsPropertyReceiver);
                return Unit.INSTANCE;
            // Kind 1 (the disk cache's journal-error callback) is left out: the flag it sets is
            // private to the served coil 2.2.2 DiskLruCache.
            // Kinds 2, 3 and the default log the ModelException with a tag and return null, not
            // Unit.
            case 2:
                Object[] objArr = new Object[0];
                ((LogImpl) ((UploadFileAction) this.target).log).logException("UploadFileAction", "ERROR in refreshUsage()", (ModelException) obj, objArr);
                return null;
            case 3:
                Object[] objArr2 = new Object[0];
                ((LogImpl) ((StorageUpgradeNotificationUtil) this.target).log).logException("StorageUpgradeNotificationUtil", "usage exception:", (ModelException) obj, objArr2);
                return null;
            // Kinds 4 and 5 (Intercom's card web view and overlay callbacks) are left out: the served
            // Intercom SDK 14 holds neither those callbacks nor the m5 event type.
            // Any unlisted kind lands here and expects an AuthenticationHelperImpl target.
            default:
                Object[] objArr3 = new Object[0];
                ((LogImpl) ((AuthenticationHelperImpl) this.target).getLog()).logException("AuthenticationHelperImpl", "ERROR in refreshUsage()", (ModelException) obj, objArr3);
                return null;
        }
    }
}
