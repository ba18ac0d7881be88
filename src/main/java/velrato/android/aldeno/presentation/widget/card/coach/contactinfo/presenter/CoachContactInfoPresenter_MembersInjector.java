/*
 * Dagger MembersInjector whose injectMembers casts its argument to CoachContactInfoPresenter and
 * then throws, so it sets no fields.
 */
package velrato.android.aldeno.presentation.widget.card.coach.contactinfo.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoachContactInfoPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Another type fails here with ClassCastException, while null passes the cast.
    CoachContactInfoPresenter presenter = (CoachContactInfoPresenter) instance;
    // Always fails with a NullPointerException.
    throw null;
  }
}
