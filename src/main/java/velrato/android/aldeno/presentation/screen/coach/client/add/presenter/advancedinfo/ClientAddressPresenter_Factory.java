/*
 * Factory for ClientAddressPresenter; get creates no presenter and throws NullPointerException
 * each time, so callers never receive an instance from it.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClientAddressPresenter_Factory implements Factory<ClientAddressPresenter> {
  @Override
  public ClientAddressPresenter get() {
    throw new NullPointerException();
  }

}
