/*
 * Dagger members injector for ConnectionOverviewModel: injectMembers takes an existing model as
 * Object, so passing any other type fails the cast with ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ConnectionOverviewModel_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    ConnectionOverviewModel connectionOverviewModel = (ConnectionOverviewModel) obj;
    throw null;
  }
}
