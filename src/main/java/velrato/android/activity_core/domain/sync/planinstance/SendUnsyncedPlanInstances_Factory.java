/*
 * Implements Dagger's Factory as a raw type for SendUnsyncedPlanInstances, so get() returns Object
 * and the unchecked and rawtypes warnings are suppressed.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendUnsyncedPlanInstances_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
