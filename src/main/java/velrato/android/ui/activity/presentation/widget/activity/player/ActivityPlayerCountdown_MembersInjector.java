/*
 * Dagger member injector targeting ActivityPlayerCountdown; calling injectMembers throws straight
 * away, so no field of the countdown is filled and the error reaches the caller.
 */
package velrato.android.ui.activity.presentation.widget.activity.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityPlayerCountdown_MembersInjector implements MembersInjector<ActivityPlayerCountdown> {
  @Override
  public void injectMembers(ActivityPlayerCountdown instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
