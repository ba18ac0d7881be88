/*
 * Dagger members injector for HomeMeHeaderView; injectMembers sets nothing and throws a
 * NullPointerException on every call.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HomeMeHeaderView_MembersInjector implements MembersInjector<HomeMeHeaderView> {
  @Override
  public void injectMembers(HomeMeHeaderView instance) {
    throw null;
  }
}
