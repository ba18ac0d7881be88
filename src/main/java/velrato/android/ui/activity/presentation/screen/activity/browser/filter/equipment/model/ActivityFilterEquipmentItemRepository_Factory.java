/*
 * Dagger factory for ActivityFilterEquipmentItemRepository, holding no provider fields or state.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityFilterEquipmentItemRepository_Factory
    implements Factory<ActivityFilterEquipmentItemRepository> {
  @Override
  public ActivityFilterEquipmentItemRepository get() {
    // The no-argument constructor runs before the throw below, so any constructor side effects
    // still happen even though no repository is returned.
    new ActivityFilterEquipmentItemRepository();
    throw null;
  }
}
