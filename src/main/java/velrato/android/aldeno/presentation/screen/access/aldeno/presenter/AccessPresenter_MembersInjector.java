/*
 * Dagger MembersInjector for AccessPresenter; injectMembers reads and sets nothing on the given
 * presenter and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AccessPresenter_MembersInjector implements MembersInjector<AccessPresenter> {
  @Override
  public void injectMembers(AccessPresenter instance) {
    throw null;
  }
}
