/*
 * Dagger MembersInjector for ActivityEditorActivity; injectMembers reads and sets nothing on the
 * given activity and always throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityEditorActivity_MembersInjector implements MembersInjector<ActivityEditorActivity> {
  @Override
  public void injectMembers(ActivityEditorActivity instance) {
    throw null;
  }
}
