/*
 * Dagger members injector for CoachOverviewActivity: injectMembers receives an already built
 * activity as Object and casts it to that type.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachOverviewActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    CoachOverviewActivity coachOverviewActivity = (CoachOverviewActivity) obj;
    throw null;
  }
}
