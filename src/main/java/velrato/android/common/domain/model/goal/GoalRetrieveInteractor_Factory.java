/*
 * Implements Dagger's raw Factory interface with unchecked and raw-type warnings suppressed; get
 * is where Dagger asks for an instance.
 */
package velrato.android.common.domain.model.goal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoalRetrieveInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
