/*
 * Dagger-generated MembersInjector for HistoryCardModel; it declares an explicit empty
 * constructor, and injectMembers is Dagger's hook for field injection on a model instance.
 */
package velrato.android.aldeno.presentation.widget.card.history.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HistoryCardModel_MembersInjector implements MembersInjector<HistoryCardModel> {
    public HistoryCardModel_MembersInjector() {
    }

    @Override
    public void injectMembers(HistoryCardModel instance) {
        throw null;
    }
}
