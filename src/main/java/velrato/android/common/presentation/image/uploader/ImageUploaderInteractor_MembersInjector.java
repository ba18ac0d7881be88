/*
 * Dagger MembersInjector for ImageUploaderInteractor. injectMembers casts its untyped argument to
 * that class, so any other object throws ClassCastException.
 */
package velrato.android.common.presentation.image.uploader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ImageUploaderInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ImageUploaderInteractor interactor = (ImageUploaderInteractor) instance;
    throw null;
  }
}
