/*
 * Dagger Factory for PlanInstanceRequester, called through get() whenever the component must
 * supply one.
 */
package velrato.android.activity_core.domain.api.planinstance.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanInstanceRequester_Factory implements Factory<PlanInstanceRequester> {
  @Override
  public PlanInstanceRequester get() {
    throw null;
  }
}
