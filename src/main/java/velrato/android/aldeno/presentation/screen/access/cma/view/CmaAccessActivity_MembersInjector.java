/*
 * Dagger MembersInjector for CmaAccessActivity; injectMembers reads and sets nothing on the given
 * activity and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.cma.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CmaAccessActivity_MembersInjector implements MembersInjector<CmaAccessActivity> {
  @Override
  public void injectMembers(CmaAccessActivity instance) {
    throw null;
  }
}
