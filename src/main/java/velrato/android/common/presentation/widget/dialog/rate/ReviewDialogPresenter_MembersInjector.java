/*
 * Dagger MembersInjector for ReviewDialogPresenter; injectMembers writes no field and throws
 * NullPointerException for any instance handed in.
 */
package velrato.android.common.presentation.widget.dialog.rate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReviewDialogPresenter_MembersInjector implements MembersInjector<ReviewDialogPresenter> {
    @Override
    public void injectMembers(ReviewDialogPresenter instance) {
        throw null;
    }
}
