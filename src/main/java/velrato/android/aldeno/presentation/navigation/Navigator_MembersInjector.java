/*
 * Dagger MembersInjector for Navigator; injectMembers sets nothing on the given navigator and
 * throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class Navigator_MembersInjector implements MembersInjector<Navigator> {
  @Override
  public void injectMembers(Navigator instance) {
    throw null;
  }
}
