package coilimage;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement block for a measured child. Both kinds place it at offset (0, 0): kind 0, coil's
 * ConstraintsSizeResolver's, through place, and every other kind, ContentPainterModifier's,
 * through placeRelative (mirrored in right-to-left layouts).
 */
public final class PlacementLambda implements Function1 {
    public final int kind;
    public final Placeable placeable;

    public PlacementLambda(Placeable placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                placementScope.place(this.placeable, 0, 0, 0f);
                return Unit.INSTANCE;
            default:
                ((Placeable.PlacementScope) obj).placeRelative(this.placeable, 0, 0, 0f);
                return Unit.INSTANCE;
        }
    }
}
