/*
 * Dagger members injector: injectMembers casts its argument to StreamItemBasePresenter, so any
 * other type fails with ClassCastException, and then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StreamItemBasePresenter_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        StreamItemBasePresenter presenter = (StreamItemBasePresenter) instance;
        throw null;
    }
}
