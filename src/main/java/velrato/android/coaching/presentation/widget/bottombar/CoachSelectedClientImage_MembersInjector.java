/*
 * Dagger MembersInjector for CoachSelectedClientImage, given an existing instance through
 * injectMembers so its injected members can be filled; it has no fields.
 */
package velrato.android.coaching.presentation.widget.bottombar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachSelectedClientImage_MembersInjector implements MembersInjector<CoachSelectedClientImage> {
  public CoachSelectedClientImage_MembersInjector() {
  }

  @Override
  public void injectMembers(CoachSelectedClientImage instance) {
    throw null;
  }
}
