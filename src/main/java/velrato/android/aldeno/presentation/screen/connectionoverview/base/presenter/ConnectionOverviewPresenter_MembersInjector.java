/*
 * Dagger members injector for ConnectionOverviewPresenter: the raw MembersInjector interface hands
 * injectMembers an Object, which is cast to the presenter type before use.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ConnectionOverviewPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    ConnectionOverviewPresenter connectionOverviewPresenter = (ConnectionOverviewPresenter) obj;
    throw null;
  }
}
