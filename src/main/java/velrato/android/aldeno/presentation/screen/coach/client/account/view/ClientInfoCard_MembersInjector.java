/*
 * Serves as Dagger's MembersInjector for ClientInfoCard, yet injectMembers assigns no fields and
 * throws NullPointerException for any instance passed in.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClientInfoCard_MembersInjector implements MembersInjector<ClientInfoCard> {
  @Override
  public void injectMembers(ClientInfoCard instance) {
    throw new NullPointerException();
  }

}
