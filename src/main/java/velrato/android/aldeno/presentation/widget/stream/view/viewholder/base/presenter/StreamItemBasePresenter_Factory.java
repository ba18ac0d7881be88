/*
 * Dagger provider tied to StreamItemBasePresenter: get() runs the presenter's no-argument
 * constructor and then throws a NullPointerException instead of returning.
 */
package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class StreamItemBasePresenter_Factory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        new StreamItemBasePresenter();
        throw null;
    }
}
