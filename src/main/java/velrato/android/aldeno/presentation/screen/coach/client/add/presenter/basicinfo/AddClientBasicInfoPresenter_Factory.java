/*
 * Dagger Factory for AddClientBasicInfoPresenter; get builds no presenter and throws
 * NullPointerException on each call, never returning a value.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.basicinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AddClientBasicInfoPresenter_Factory implements Factory<AddClientBasicInfoPresenter> {
  @Override
  public AddClientBasicInfoPresenter get() {
    throw new NullPointerException();
  }

}
