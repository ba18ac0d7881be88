/*
 * Dagger MembersInjector for AccessActivity; injectMembers reads and sets nothing on the given
 * activity and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AccessActivity_MembersInjector implements MembersInjector<AccessActivity> {
  @Override
  public void injectMembers(AccessActivity instance) {
    throw null;
  }
}
