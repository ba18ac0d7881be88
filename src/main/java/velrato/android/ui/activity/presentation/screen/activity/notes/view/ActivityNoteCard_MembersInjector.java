/*
 * Dagger members injector for ActivityNoteCard; injectMembers never reads the given instance and
 * each call raises NullPointerException through throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityNoteCard_MembersInjector implements MembersInjector<ActivityNoteCard> {
  @Override
  public void injectMembers(ActivityNoteCard instance) {
    throw null;
  }
}
