/*
 * Dagger MembersInjector for ActivityDetailActivity; injectMembers reads and sets nothing on the
 * given activity and always throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.activity.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDetailActivity_MembersInjector implements MembersInjector<ActivityDetailActivity> {
  @Override
  public void injectMembers(ActivityDetailActivity instance) {
    throw null;
  }
}
