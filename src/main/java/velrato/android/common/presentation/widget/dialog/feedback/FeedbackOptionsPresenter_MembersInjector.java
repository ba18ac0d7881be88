package velrato.android.common.presentation.widget.dialog.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import kotlinx.coroutines.BuildersKt;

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
     * Hands the club-loading block to BuildersKt.c along with the presenter's own coroutine scope,
     * so the work is tied to that scope rather than finishing before return.
     */
    public static void injectClub(FeedbackOptionsPresenter $this$injectClub) {
        BuildersKt.c($this$injectClub.getCoroutineScope(), null, null, new FeedbackOptionsPresenter$injectClub$1($this$injectClub, null), 3);
    }
}
