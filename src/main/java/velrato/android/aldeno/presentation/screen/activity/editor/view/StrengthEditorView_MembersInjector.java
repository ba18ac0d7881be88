/*
 * Dagger MembersInjector for StrengthEditorView; injectMembers reads and sets nothing on the given
 * view and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StrengthEditorView_MembersInjector implements MembersInjector<StrengthEditorView> {
  @Override
  public void injectMembers(StrengthEditorView instance) {
    throw null;
  }
}
