/*
 * Dagger Factory whose get() builds a WorkoutsLibraryCardPresenter and then throws, so it never
 * returns an object.
 */
package velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkoutsLibraryCardPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any exception from the constructor escapes here, before the throw below.
    WorkoutsLibraryCardPresenter instance = new WorkoutsLibraryCardPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
