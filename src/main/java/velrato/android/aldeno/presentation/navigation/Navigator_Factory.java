/*
 * Dagger Factory for Navigator; get() throws a NullPointerException and returns no navigator.
 */
package velrato.android.aldeno.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class Navigator_Factory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    throw null;
  }
}
