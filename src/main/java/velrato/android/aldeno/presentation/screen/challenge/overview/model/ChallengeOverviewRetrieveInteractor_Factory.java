/*
 * Dagger factory binding for ChallengeOverviewRetrieveInteractor through the raw Factory
 * interface.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeOverviewRetrieveInteractor_Factory implements Factory {
  // Declared as Object because Factory carries no type argument here.
  @Override
  public final Object get() {
    throw null;
  }
}
