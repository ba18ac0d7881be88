/*
 * Dagger Factory whose get() builds a CoachContactInfoPresenter and then throws, so it never
 * returns an object.
 */
package velrato.android.aldeno.presentation.widget.card.coach.contactinfo.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoachContactInfoPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any exception from the constructor escapes here, before the throw below.
    CoachContactInfoPresenter instance = new CoachContactInfoPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
