/*
 * Dagger factory binding for ChallengeUpdatesRetrieveInteractor, implemented through the raw
 * Factory interface.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeUpdatesRetrieveInteractor_Factory implements Factory {
  // Declared to return Object because Factory is implemented without a type argument.
  @Override
  public final Object get() {
    throw null;
  }
}
