/*
 * Dagger MembersInjector for CmaAccessPresenter; injectMembers reads and sets nothing on the given
 * presenter and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.cma.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CmaAccessPresenter_MembersInjector implements MembersInjector<CmaAccessPresenter> {
  @Override
  public void injectMembers(CmaAccessPresenter instance) {
    throw null;
  }
}
