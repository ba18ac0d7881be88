/*
 * Implements Dagger's Factory interface, whose no-argument get method is where Dagger asks for an
 * instance.
 */
package velrato.android.common.domain.multiclub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SwitchClub_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
