/*
 * Supplies HistoryCardMapper objects to Dagger: get() calls the mapper's no-argument constructor
 * each time, so two calls yield two distinct mappers, and the factory holds no state.
 */
package velrato.android.aldeno.presentation.widget.card.history.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistoryCardMapper_Factory implements Factory<HistoryCardMapper> {
    public HistoryCardMapper_Factory() {
    }

    @Override
    public HistoryCardMapper get() {
        return new HistoryCardMapper();
    }

    public static final class InstanceHolder {
    }
}
