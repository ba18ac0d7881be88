/*
 * MembersInjector for CoachClientBankForm; injectMembers injects no dependencies into the form and
 * throws NullPointerException every time it runs.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientBankForm_MembersInjector implements MembersInjector<CoachClientBankForm> {
  @Override
  public void injectMembers(CoachClientBankForm instance) {
    throw new NullPointerException();
  }

}
