/*
 * Dagger MembersInjector for FilterEquipmentPresenter. injectMembers receives the target as a
 * plain Object and casts it, so passing any other type throws ClassCastException.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FilterEquipmentPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    FilterEquipmentPresenter presenter = (FilterEquipmentPresenter) instance;
    throw null;
  }
}
