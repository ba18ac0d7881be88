/*
 * Dagger Factory whose get builds a fresh BitmapResizer on every call and injects no fields.
 */
package velrato.android.common.data.image;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BitmapResizer_Factory implements Factory {
  @Override
  public final Object get() {
    return new BitmapResizer();
  }

  public static final class InstanceHolder {}
}
