/*
 * Dagger Factory for NutritionHistoryRequester whose get() throws null, so it raises a
 * NullPointerException instead of returning an instance.
 */
package velrato.android.aldeno.domain.api.nutrition.history.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NutritionHistoryRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
