package coilimage;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import coil.compose.UtilsKt;
import coil.disk.DiskLruCache;
import coil.size.RealSizeResolver;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;

import io.intercom.android.sdk.blocks.messengercard.CardWebView;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.data.IntercomEvent;
import io.intercom.android.sdk.overlay.OverlayPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One handler for several targets. Kind decides the target's type, and a mismatch throws
 * ClassCastException.
 */
public final class MultiActionHandler implements Function1 {
    public final int kind;
    public final Object target;

    public MultiActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Target is a String passed to e, and the role is set to Role.g.
            case 0:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                RealSizeResolver realSizeResolver = UtilsKt.b;
                SemanticsPropertiesKt.e(semanticsPropertyReceiver, (String) this.target);
                SemanticsPropertiesKt.f(semanticsPropertyReceiver, Role.g);
                return Unit.INSTANCE;
            // Kind 1 only sets flag k on the cache.
            case 1:
                ((DiskLruCache) this.target).k = true;
                return Unit.INSTANCE;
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
            // Kinds 4 and 5 return whatever the delegate returns.
            case 4:
                return CardWebView.a((CardWebView) this.target, (IntercomEvent) obj);
            case 5:
                return OverlayPresenter.b((OverlayPresenter) this.target, (AppConfig) obj);
            // Any unlisted kind lands here and expects an AuthenticationHelperImpl target.
            default:
                Object[] objArr3 = new Object[0];
                ((LogImpl) ((AuthenticationHelperImpl) this.target).log).logException("AuthenticationHelperImpl", "ERROR in refreshUsage()", (ModelException) obj, objArr3);
                return null;
        }
    }
}
