/*
 * Implements Dagger's Factory as a raw type for SendDeletedPlanDefinitions, so get() returns
 * Object and the unchecked and rawtypes warnings are suppressed.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendDeletedPlanDefinitions_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
