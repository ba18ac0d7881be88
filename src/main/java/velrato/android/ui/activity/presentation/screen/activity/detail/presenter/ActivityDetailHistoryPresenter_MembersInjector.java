/*
 * Dagger members injector for ActivityDetailHistoryPresenter; injectMembers sets nothing on the
 * presenter and throws NullPointerException through throw null whatever argument arrives.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDetailHistoryPresenter_MembersInjector
    implements MembersInjector<ActivityDetailHistoryPresenter> {
  @Override
  public void injectMembers(ActivityDetailHistoryPresenter instance) {
    throw null;
  }
}
