/*
 * Dagger-generated MembersInjector for HistoryCardItemView; it holds no fields and exposes
 * injectMembers, which Dagger calls with an existing view for field injection.
 */
package velrato.android.aldeno.presentation.widget.card.history.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HistoryCardItemView_MembersInjector implements MembersInjector<HistoryCardItemView> {
    public HistoryCardItemView_MembersInjector() {
    }

    @Override
    public void injectMembers(HistoryCardItemView instance) {
        throw null;
    }
}
