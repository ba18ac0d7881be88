/*
 * Injects members of AddCoachClientRemoteInteractor in name only: injectMembers reads nothing,
 * assigns no fields and throws NullPointerException on every call, null or not.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AddCoachClientRemoteInteractor_MembersInjector implements MembersInjector<AddCoachClientRemoteInteractor> {
  @Override
  public void injectMembers(AddCoachClientRemoteInteractor instance) {
    throw new NullPointerException();
  }

}
