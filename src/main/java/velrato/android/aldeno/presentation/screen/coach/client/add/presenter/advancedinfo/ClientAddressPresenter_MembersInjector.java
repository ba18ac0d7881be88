/*
 * MembersInjector for ClientAddressPresenter; injectMembers leaves the passed presenter untouched
 * and throws NullPointerException regardless of whether the argument is null.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClientAddressPresenter_MembersInjector implements MembersInjector<ClientAddressPresenter> {
  @Override
  public void injectMembers(ClientAddressPresenter instance) {
    throw new NullPointerException();
  }

}
