/*
 * Dagger Factory for AddClientPresenter whose get runs the no-argument constructor, drops the new
 * object, then throws NullPointerException, so it never returns.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AddClientPresenter_Factory implements Factory<AddClientPresenter> {
  @Override
  public AddClientPresenter get() {
    new AddClientPresenter();
    throw new NullPointerException();
  }

}
