/*
 * Dagger-generated Factory for HistoryCardRepository; it has no fields, and Dagger reaches the
 * repository through its get() method.
 */
package velrato.android.aldeno.presentation.widget.card.history.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistoryCardRepository_Factory implements Factory<HistoryCardRepository> {
    @Override
    public HistoryCardRepository get() {
        throw null;
    }
}
