/*
 * Dagger-generated MembersInjector for HistoryCardRepository, stateless and built with a
 * no-argument constructor; Dagger passes an existing repository to injectMembers for field
 * injection.
 */
package velrato.android.aldeno.presentation.widget.card.history.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HistoryCardRepository_MembersInjector implements MembersInjector<HistoryCardRepository> {
    public HistoryCardRepository_MembersInjector() {
    }

    @Override
    public void injectMembers(HistoryCardRepository instance) {
        throw null;
    }
}
