/*
 * Dagger-generated Factory binding for FitnessClubPrefsDataMapper, which a Dagger component can
 * use as a Provider of that type, with unchecked and raw-type warnings suppressed.
 */
package velrato.android.aldeno.domain.prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FitnessClubPrefsDataMapper_Factory implements Factory<FitnessClubPrefsDataMapper> {
  @Override
  public FitnessClubPrefsDataMapper get() {
    throw null;
  }
}
