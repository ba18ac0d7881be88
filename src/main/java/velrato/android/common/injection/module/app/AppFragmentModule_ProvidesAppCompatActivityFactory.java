/*
 * Stateless Dagger factory whose get() never returns a value; throw null raises a
 * NullPointerException each time.
 */
package velrato.android.common.injection.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppFragmentModule_ProvidesAppCompatActivityFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
