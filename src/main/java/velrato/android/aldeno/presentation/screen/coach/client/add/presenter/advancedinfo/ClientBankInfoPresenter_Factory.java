/*
 * Factory for ClientBankInfoPresenter; get calls the no-argument constructor, discards the result,
 * then throws NullPointerException, so constructor side effects happen without any returned
 * instance.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClientBankInfoPresenter_Factory implements Factory<ClientBankInfoPresenter> {
  @Override
  public ClientBankInfoPresenter get() {
    new ClientBankInfoPresenter();
    throw new NullPointerException();
  }

}
