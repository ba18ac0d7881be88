/*
 * Dagger MembersInjector for ImageLoader. injectMembers casts its Object argument to ImageLoader,
 * so another type throws ClassCastException.
 */
package velrato.android.common.presentation.image.loader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ImageLoader_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ImageLoader loader = (ImageLoader) instance;
    throw null;
  }
}
