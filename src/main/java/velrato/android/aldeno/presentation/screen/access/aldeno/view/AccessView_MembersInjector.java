/*
 * Dagger MembersInjector for AccessView; injectMembers touches no field of the given view and
 * throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AccessView_MembersInjector implements MembersInjector<AccessView> {
  @Override
  public void injectMembers(AccessView instance) {
    throw null;
  }
}
