/*
 * Dagger Factory for FeedbackOptionsPresenter: get() builds one with the no-argument constructor,
 * drops the reference, then throws NullPointerException.
 */
package velrato.android.common.presentation.widget.dialog.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FeedbackOptionsPresenter_Factory implements Factory<FeedbackOptionsPresenter> {

    @Override
    public FeedbackOptionsPresenter get() {
        new FeedbackOptionsPresenter();
        throw null;
    }
}
