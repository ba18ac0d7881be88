/*
 * Dagger-generated Factory for HistoryCardModel; with no declared constructor it relies on Java's
 * implicit no-argument one.
 */
package velrato.android.aldeno.presentation.widget.card.history.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistoryCardModel_Factory implements Factory<HistoryCardModel> {
    @Override
    public HistoryCardModel get() {
        throw null;
    }
}
