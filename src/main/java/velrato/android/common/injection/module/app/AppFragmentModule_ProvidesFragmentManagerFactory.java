/*
 * Dagger factory with no fields; get() throws a NullPointerException by throwing null.
 */
package velrato.android.common.injection.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppFragmentModule_ProvidesFragmentManagerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
