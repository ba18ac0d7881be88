/*
 * Dagger MembersInjector for FitnessCleaner: a wrong-typed argument fails the cast with
 * ClassCastException, otherwise throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessCleaner_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    FitnessCleaner cleaner = (FitnessCleaner) instance;
    throw null;
  }
}
