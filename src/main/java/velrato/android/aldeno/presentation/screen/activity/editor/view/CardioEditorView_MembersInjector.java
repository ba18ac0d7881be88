/*
 * Dagger MembersInjector for CardioEditorView; injectMembers reads and sets nothing on the given
 * view and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CardioEditorView_MembersInjector implements MembersInjector<CardioEditorView> {
  @Override
  public void injectMembers(CardioEditorView instance) {
    throw null;
  }
}
