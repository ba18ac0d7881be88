/*
 * Dagger-generated MembersInjector for FitnessClubPrefsDataMapper, the hook Dagger calls to fill
 * injectable members on an already constructed instance, with unchecked and raw-type warnings
 * suppressed.
 */
package velrato.android.aldeno.domain.prefs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FitnessClubPrefsDataMapper_MembersInjector implements MembersInjector<FitnessClubPrefsDataMapper> {
  @Override
  public void injectMembers(FitnessClubPrefsDataMapper instance) {
    throw null;
  }
}
