/*
 * Dagger MembersInjector for the nested FilterEquipmentAdapter.ViewHolder class. injectMembers
 * casts its Object argument to that nested type, so any other object, including the enclosing
 * adapter, throws ClassCastException.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FilterEquipmentAdapter_ViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    FilterEquipmentAdapter.ViewHolder holder = (FilterEquipmentAdapter.ViewHolder) instance;
    throw null;
  }
}
