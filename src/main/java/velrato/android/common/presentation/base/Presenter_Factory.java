/*
 * Dagger factory whose get() constructs a Presenter but returns nothing, ending in a
 * NullPointerException from throw null.
 */
package velrato.android.common.presentation.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class Presenter_Factory implements Factory {
  @Override
  public final Object get() {
    new Presenter();
    throw null;
  }
}
