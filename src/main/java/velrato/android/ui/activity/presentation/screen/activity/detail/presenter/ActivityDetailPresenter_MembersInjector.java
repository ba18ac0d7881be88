/*
 * Dagger members injector for ActivityDetailPresenter; injectMembers writes no members and throws
 * NullPointerException through throw null, even when the instance is null.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDetailPresenter_MembersInjector
    implements MembersInjector<ActivityDetailPresenter> {
  @Override
  public void injectMembers(ActivityDetailPresenter instance) {
    throw null;
  }
}
