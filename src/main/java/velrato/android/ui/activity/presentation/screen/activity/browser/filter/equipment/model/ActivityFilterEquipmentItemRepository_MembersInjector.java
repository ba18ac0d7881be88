/*
 * Dagger members injector for ActivityFilterEquipmentItemRepository; injectMembers performs no
 * field assignment and ends every call with a NullPointerException raised by throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityFilterEquipmentItemRepository_MembersInjector
    implements MembersInjector<ActivityFilterEquipmentItemRepository> {
  @Override
  public void injectMembers(ActivityFilterEquipmentItemRepository instance) {
    throw null;
  }
}
