/*
 * MembersInjector for AddClientActivity; injectMembers sets nothing on the activity and throws
 * NullPointerException each time it is called.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AddClientActivity_MembersInjector implements MembersInjector<AddClientActivity> {
  @Override
  public void injectMembers(AddClientActivity instance) {
    throw new NullPointerException();
  }

}
