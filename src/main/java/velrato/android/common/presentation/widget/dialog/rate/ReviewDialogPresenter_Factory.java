/*
 * Dagger Factory for ReviewDialogPresenter; get() constructs a presenter, discards it and throws
 * NullPointerException instead of returning it.
 */
package velrato.android.common.presentation.widget.dialog.rate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ReviewDialogPresenter_Factory implements Factory<ReviewDialogPresenter> {

    @Override
    public ReviewDialogPresenter get() {
        new ReviewDialogPresenter();
        throw null;
    }
}
