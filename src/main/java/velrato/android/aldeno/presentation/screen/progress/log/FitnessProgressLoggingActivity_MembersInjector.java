/*
 * Dagger members injector for FitnessProgressLoggingActivity; injectMembers injects nothing and
 * throws a NullPointerException each time it is called.
 */
package velrato.android.aldeno.presentation.screen.progress.log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessProgressLoggingActivity_MembersInjector implements MembersInjector<FitnessProgressLoggingActivity> {
  @Override
  public void injectMembers(FitnessProgressLoggingActivity instance) {
    throw null;
  }
}
