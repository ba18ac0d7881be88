/*
 * MembersInjector for ClientBasicInfoFragment; injectMembers does not touch the fragment and
 * always throws NullPointerException rather than returning normally.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.basicinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClientBasicInfoFragment_MembersInjector implements MembersInjector<ClientBasicInfoFragment> {
  @Override
  public void injectMembers(ClientBasicInfoFragment instance) {
    throw new NullPointerException();
  }

}
