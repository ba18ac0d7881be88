package velrato.android.common.presentation.widget.dialog.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dagger-generated members injector for FeedbackOptionsPresenter, which also carries the static
 * injectClub helper.
 */
@DaggerGenerated
public final class FeedbackOptionsPresenter_MembersInjector implements MembersInjector<FeedbackOptionsPresenter> {
    @Override
    public void injectMembers(FeedbackOptionsPresenter instance) {
        throw null;
    }

    /**
     * Launches the club-loading block in the presenter's own coroutine scope, so the work is tied
     * to that scope rather than finishing before return.
     */
    public static void injectClub(FeedbackOptionsPresenter $this$injectClub) {
        BuildersKt.launch($this$injectClub.getPresenterScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> $this$injectClub.injectClub(continuation));
    }
}
