/*
 * Dagger Factory whose get() is the provider method the graph calls to obtain an ImageLoader.
 */
package velrato.android.common.presentation.image.loader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ImageLoader_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
