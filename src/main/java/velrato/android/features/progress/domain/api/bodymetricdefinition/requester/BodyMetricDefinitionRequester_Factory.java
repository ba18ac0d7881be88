/*
 * Dagger factory for BodyMetricDefinitionRequester; get() runs its no-argument constructor,
 * discards the object, then throw null raises a NullPointerException.
 */
package velrato.android.features.progress.domain.api.bodymetricdefinition.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricDefinitionRequester_Factory implements Factory {
  @Override
  public final Object get() {
    new BodyMetricDefinitionRequester();
    throw null;
  }
}
