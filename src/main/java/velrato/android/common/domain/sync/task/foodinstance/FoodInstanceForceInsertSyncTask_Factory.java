/*
 * Dagger Factory for FoodInstanceForceInsertSyncTask; Dagger's graph calls get() when it needs
 * this binding.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodInstanceForceInsertSyncTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
