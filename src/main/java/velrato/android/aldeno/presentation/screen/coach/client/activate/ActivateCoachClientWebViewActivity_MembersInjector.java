/*
 * Supplies the MembersInjector Dagger uses for ActivateCoachClientWebViewActivity; calling
 * injectMembers leaves the activity unchanged and always throws NullPointerException instead of
 * returning.
 */
package velrato.android.aldeno.presentation.screen.coach.client.activate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivateCoachClientWebViewActivity_MembersInjector implements MembersInjector<ActivateCoachClientWebViewActivity> {
  @Override
  public void injectMembers(ActivateCoachClientWebViewActivity instance) {
    throw new NullPointerException();
  }

}
