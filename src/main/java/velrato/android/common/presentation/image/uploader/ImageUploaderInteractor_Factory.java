/*
 * Dagger Factory whose get() is the provider method the graph calls to obtain an
 * ImageUploaderInteractor.
 */
package velrato.android.common.presentation.image.uploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ImageUploaderInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
