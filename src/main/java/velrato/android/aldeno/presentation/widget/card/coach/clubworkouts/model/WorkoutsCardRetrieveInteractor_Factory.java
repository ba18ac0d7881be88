/*
 * Dagger Factory whose get() constructs nothing and throws on every call, so no caller receives an
 * instance.
 */
package velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkoutsCardRetrieveInteractor_Factory implements Factory {
  // The throw is the only statement, so there is no path that returns.
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
