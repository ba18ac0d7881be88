/*
 * Dagger MembersInjector whose injectMembers casts its argument to TipCard and then throws, so it
 * sets no fields.
 */
package velrato.android.aldeno.presentation.widget.card.coach.tabtip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TipCard_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Another type fails here with ClassCastException, null passes.
    TipCard card = (TipCard) instance;
    // Always fails with a NullPointerException.
    throw null;
  }
}
