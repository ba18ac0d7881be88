/*
 * Dagger component for DeviceConnectionBottomSheetContent; inject asks ViewModule's activity
 * provider for an activity, passing null as the module, then throws NullPointerException without
 * assigning any field.
 */
package velrato.android.features.zallafen.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent;

@DaggerGenerated
public final class DaggerZallaFenViewComponent implements ZallaFenViewComponent {
  @Override
  public final void inject(DeviceConnectionBottomSheetContent target) {
    ViewModule_ProvidesActivityFactory.provideActivity(null);
    throw null;
  }

  public static final class Builder {
  }
}
