/*
 * Dagger members injector for ActivityNotesActivity whose injectMembers leaves the instance
 * untouched and throws NullPointerException on every call, null argument or not.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityNotesActivity_MembersInjector implements MembersInjector<ActivityNotesActivity> {
  @Override
  public void injectMembers(ActivityNotesActivity instance) {
    throw null;
  }
}
