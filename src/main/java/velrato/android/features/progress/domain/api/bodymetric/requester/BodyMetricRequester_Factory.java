/*
 * Dagger factory for BodyMetricRequester; get() runs the no-argument constructor, then throw null
 * raises a NullPointerException.
 */
package velrato.android.features.progress.domain.api.bodymetric.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricRequester_Factory implements Factory {
  @Override
  public final Object get() {
    new BodyMetricRequester();
    throw null;
  }
}
