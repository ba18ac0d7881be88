/*
 * Dagger members injector for ConnectionOverviewAdapter: the raw interface passes an Object, which
 * must be this adapter or the cast throws ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ConnectionOverviewAdapter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    ConnectionOverviewAdapter connectionOverviewAdapter = (ConnectionOverviewAdapter) obj;
    throw null;
  }
}
