/*
 * Dagger members injector for DeviceConnectionBottomSheetContent; injectMembers casts its
 * argument, where another type raises ClassCastException, then throw null raises
 * NullPointerException, so no field is set.
 */
package velrato.android.features.zallafen.presentation.deviceconnection;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceConnectionBottomSheetContent_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    DeviceConnectionBottomSheetContent content = (DeviceConnectionBottomSheetContent) instance;
    throw null;
  }
}
