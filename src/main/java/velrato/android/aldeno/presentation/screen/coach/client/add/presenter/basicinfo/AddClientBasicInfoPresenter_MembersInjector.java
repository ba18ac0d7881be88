/*
 * MembersInjector for AddClientBasicInfoPresenter; injectMembers assigns no fields and throws
 * NullPointerException for every argument, so no caller's injection step completes normally.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.basicinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AddClientBasicInfoPresenter_MembersInjector implements MembersInjector<AddClientBasicInfoPresenter> {
  @Override
  public void injectMembers(AddClientBasicInfoPresenter instance) {
    throw new NullPointerException();
  }

}
