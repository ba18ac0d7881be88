/*
 * Dagger factory for ActivityDetailEquipmentAdapter that takes no dependencies or state.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDetailEquipmentAdapter_Factory
    implements Factory<ActivityDetailEquipmentAdapter> {
  @Override
  public ActivityDetailEquipmentAdapter get() {
    // The adapter constructor runs before the throw, so its effects occur although get() returns
    // nothing.
    new ActivityDetailEquipmentAdapter();
    throw null;
  }
}
