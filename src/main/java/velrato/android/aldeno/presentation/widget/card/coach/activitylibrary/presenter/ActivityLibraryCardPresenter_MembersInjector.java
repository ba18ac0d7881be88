/*
 * Dagger MembersInjector whose injectMembers casts its argument to ActivityLibraryCardPresenter
 * and then throws, so it sets no fields.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityLibraryCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // An argument of another type throws ClassCastException here, while null passes the cast.
    ActivityLibraryCardPresenter presenter = (ActivityLibraryCardPresenter) instance;
    // Always fails with a NullPointerException.
    throw null;
  }
}
