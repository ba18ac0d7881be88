/*
 * Dagger-generated MembersInjector for the HistoryCard view; stateless, it receives a card through
 * injectMembers so Dagger can inject its members.
 */
package velrato.android.aldeno.presentation.widget.card.history.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HistoryCard_MembersInjector implements MembersInjector<HistoryCard> {
    public HistoryCard_MembersInjector() {
    }

    @Override
    public void injectMembers(HistoryCard instance) {
        throw null;
    }
}
