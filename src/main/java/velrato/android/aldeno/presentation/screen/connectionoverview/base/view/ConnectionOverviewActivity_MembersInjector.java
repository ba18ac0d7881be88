/*
 * Dagger members injector for ConnectionOverviewActivity: injectMembers takes an activity built
 * outside Dagger as Object and casts it to the activity type.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ConnectionOverviewActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    ConnectionOverviewActivity connectionOverviewActivity = (ConnectionOverviewActivity) obj;
    throw null;
  }
}
