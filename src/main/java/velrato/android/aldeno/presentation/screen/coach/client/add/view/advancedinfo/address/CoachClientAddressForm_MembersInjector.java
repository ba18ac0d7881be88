/*
 * MembersInjector for CoachClientAddressForm; injectMembers leaves the form's fields as they were
 * and always throws NullPointerException, whether or not the form is null.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.address;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientAddressForm_MembersInjector implements MembersInjector<CoachClientAddressForm> {
  @Override
  public void injectMembers(CoachClientAddressForm instance) {
    throw new NullPointerException();
  }

}
