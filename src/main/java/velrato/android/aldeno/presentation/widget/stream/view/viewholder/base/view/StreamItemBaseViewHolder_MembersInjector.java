/*
 * Dagger members injector: injectMembers casts its argument to StreamItemBaseViewHolder, so any
 * other type raises ClassCastException, and then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StreamItemBaseViewHolder_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        StreamItemBaseViewHolder holder = (StreamItemBaseViewHolder) instance;
        throw null;
    }
}
