/*
 * Dagger MembersInjector for NutritionHistoryRequester: injectMembers casts its argument, so a
 * wrong type fails with ClassCastException, then throws null, raising NullPointerException.
 */
package velrato.android.aldeno.domain.api.nutrition.history.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NutritionHistoryRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    NutritionHistoryRequester requester = (NutritionHistoryRequester) instance;
    throw null;
  }
}
