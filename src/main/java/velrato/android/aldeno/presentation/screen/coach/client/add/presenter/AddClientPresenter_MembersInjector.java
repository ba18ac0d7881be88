/*
 * MembersInjector for AddClientPresenter; injectMembers assigns no fields on the presenter and
 * throws NullPointerException every time it is called.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AddClientPresenter_MembersInjector implements MembersInjector<AddClientPresenter> {
  @Override
  public void injectMembers(AddClientPresenter instance) {
    throw new NullPointerException();
  }

}
