/*
 * Dagger Factory that builds a new NutritionHistoryItemApiResponseParser through its no-argument
 * constructor on every get() call, so callers never share one instance.
 */
package velrato.android.aldeno.domain.api.nutrition.history.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NutritionHistoryItemApiResponseParser_Factory implements Factory {
  @Override
  public final Object get() {
    return new NutritionHistoryItemApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
