/*
 * Dagger-marked MembersInjector for LocalVideoDownloadInteractor; injectMembers casts its argument
 * to that type, so passing any other object throws ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class LocalVideoDownloadInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    LocalVideoDownloadInteractor interactor = (LocalVideoDownloadInteractor) instance;
    throw null;
  }
}
