/*
 * Performs Dagger member injection on an already created ClubWebSchedule, casting the Object
 * argument, which throws ClassCastException for other types.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubWebSchedule_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ClubWebSchedule schedule = (ClubWebSchedule) instance;
    throw null;
  }
}
