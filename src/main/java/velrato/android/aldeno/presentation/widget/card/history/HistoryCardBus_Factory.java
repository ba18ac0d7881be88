/*
 * Dagger Factory that builds a HistoryCardBus through its no-argument constructor; every get()
 * call returns a new instance, because the factory keeps no cache.
 */
package velrato.android.aldeno.presentation.widget.card.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistoryCardBus_Factory implements Factory<HistoryCardBus> {
    public HistoryCardBus_Factory() {
    }

    @Override
    public HistoryCardBus get() {
        return new HistoryCardBus();
    }

    public static final class InstanceHolder {
    }
}
