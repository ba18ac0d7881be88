/*
 * Dagger members injector for ConnectionDeviceItemDelegateAdapter, filling fields of an adapter
 * the caller has already constructed.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ConnectionDeviceItemDelegateAdapter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    // The parameter arrives as Object through the raw interface, so anything that is not this
    // adapter throws ClassCastException here.
    ConnectionDeviceItemDelegateAdapter connectionDeviceItemDelegateAdapter = (ConnectionDeviceItemDelegateAdapter
  ) obj;
    throw null;
  }
}
