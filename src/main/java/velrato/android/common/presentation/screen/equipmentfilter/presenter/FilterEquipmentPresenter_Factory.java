/*
 * Dagger Factory through whose get() the graph obtains a FilterEquipmentPresenter, built with its
 * no-argument constructor.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FilterEquipmentPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new FilterEquipmentPresenter();
    throw null;
  }
}
