/*
 * Dagger MembersInjector whose injectMembers casts its argument to CoachContactInfoCard and then
 * throws, so it sets no fields.
 */
package velrato.android.aldeno.presentation.widget.card.coach.contactinfo.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoachContactInfoCard_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Another type fails here with ClassCastException, while null passes the cast.
    CoachContactInfoCard card = (CoachContactInfoCard) instance;
    // Always fails with a NullPointerException.
    throw null;
  }
}
