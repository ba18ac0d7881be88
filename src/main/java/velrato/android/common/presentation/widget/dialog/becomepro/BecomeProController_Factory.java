/*
 * Dagger Factory for BecomeProController whose get() never returns an instance, because it throws
 * NullPointerException.
 */
package velrato.android.common.presentation.widget.dialog.becomepro;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BecomeProController_Factory implements Factory<BecomeProController> {
    @Override
    public BecomeProController get() {
        throw null;
    }
}
