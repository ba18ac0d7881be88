/*
 * Dagger Factory whose get() builds an ActivityLibraryCardPresenter and then throws, so it never
 * returns an object.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityLibraryCardPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any exception from the constructor escapes here, before the throw below.
    ActivityLibraryCardPresenter instance = new ActivityLibraryCardPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
