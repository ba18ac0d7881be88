/*
 * Dagger MembersInjector for AccessModel; injectMembers touches no field of the given model and
 * throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AccessModel_MembersInjector implements MembersInjector<AccessModel> {
  @Override
  public void injectMembers(AccessModel instance) {
    throw null;
  }
}
