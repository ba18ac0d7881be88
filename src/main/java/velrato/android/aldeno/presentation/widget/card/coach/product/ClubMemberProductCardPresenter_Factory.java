/*
 * Dagger Factory whose get() builds a ClubMemberProductCardPresenter and then throws, so it never
 * returns an object.
 */
package velrato.android.aldeno.presentation.widget.card.coach.product;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubMemberProductCardPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // A constructor exception escapes here, before the throw below.
    ClubMemberProductCardPresenter instance = new ClubMemberProductCardPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
