/*
 * Dagger-generated MembersInjector for FitnessPreloader, the hook Dagger calls to fill injectable
 * members on an existing instance.
 */
package velrato.android.aldeno.domain.preload;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessPreloader_MembersInjector implements MembersInjector<FitnessPreloader> {
  @Override
  public void injectMembers(FitnessPreloader instance) {
    throw null;
  }
}
