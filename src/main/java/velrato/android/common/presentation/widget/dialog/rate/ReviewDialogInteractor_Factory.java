/*
 * Dagger Factory that supplies ReviewDialogInteractor through its no-argument constructor, with no
 * dependencies to resolve.
 */
package velrato.android.common.presentation.widget.dialog.rate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ReviewDialogInteractor_Factory implements Factory<ReviewDialogInteractor> {

    public static final class InstanceHolder {
    }

    @Override
    public ReviewDialogInteractor get() {
        // Each call builds a fresh interactor, and nothing is cached here.
        return new ReviewDialogInteractor();
    }
}
