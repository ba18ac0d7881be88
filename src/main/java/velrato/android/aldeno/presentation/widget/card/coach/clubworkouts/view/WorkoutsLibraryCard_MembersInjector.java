/*
 * Dagger MembersInjector whose injectMembers casts its argument to WorkoutsLibraryCard and then
 * throws, so it sets no fields.
 */
package velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkoutsLibraryCard_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Another type fails here with ClassCastException, while null passes the cast.
    WorkoutsLibraryCard card = (WorkoutsLibraryCard) instance;
    // Always fails with a NullPointerException.
    throw null;
  }
}
