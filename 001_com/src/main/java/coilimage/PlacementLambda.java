package coilimage;

import androidx.compose.ui.layout.Placeable;

import coil.compose.ConstraintsSizeResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement block for a measured child. Both kinds place it at offset (0, 0), kind 0 through d and
 * every other kind through f.
 */
public final class PlacementLambda implements Function1 {
    public final int kind;
    public final Placeable placeable;

    public PlacementLambda(Placeable placeable, int i) {
        this.kind = i;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                int i = ConstraintsSizeResolver.c;
                Placeable.PlacementScope.d(placementScope, this.placeable, 0, 0);
                return Unit.INSTANCE;
            default:
                Placeable.PlacementScope.f((Placeable.PlacementScope) obj, this.placeable, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
