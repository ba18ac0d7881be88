/*
 * Dagger factory whose get() yields no object: throwing null raises a NullPointerException on each
 * call.
 */
package velrato.android.common.injection.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppActivityModule_ProvidesFragmentManagerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
