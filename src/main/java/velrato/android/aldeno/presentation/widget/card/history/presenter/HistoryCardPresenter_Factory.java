/*
 * Dagger-generated Factory for HistoryCardPresenter; get() begins by calling the presenter's
 * no-argument constructor, and the factory needs no injected dependencies of its own.
 */
package velrato.android.aldeno.presentation.widget.card.history.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HistoryCardPresenter_Factory implements Factory<HistoryCardPresenter> {
    public HistoryCardPresenter_Factory() {
    }

    @Override
    public HistoryCardPresenter get() {
        new HistoryCardPresenter();
        throw null;
    }
}
