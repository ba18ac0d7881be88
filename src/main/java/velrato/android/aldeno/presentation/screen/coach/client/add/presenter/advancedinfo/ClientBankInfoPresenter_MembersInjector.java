/*
 * MembersInjector for ClientBankInfoPresenter; injectMembers writes nothing into the presenter and
 * always throws NullPointerException, even when handed a valid instance.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClientBankInfoPresenter_MembersInjector implements MembersInjector<ClientBankInfoPresenter> {
  @Override
  public void injectMembers(ClientBankInfoPresenter instance) {
    throw new NullPointerException();
  }

}
