/*
 * Dagger-generated MembersInjector for HistoryCardPresenter; injectMembers is the step Dagger runs
 * on a presenter instance to set its injected fields, and the injector stores nothing.
 */
package velrato.android.aldeno.presentation.widget.card.history.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HistoryCardPresenter_MembersInjector implements MembersInjector<HistoryCardPresenter> {
    public HistoryCardPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(HistoryCardPresenter instance) {
        throw null;
    }
}
