/*
 * Dagger MembersInjector for ZallaFenPulse; injectMembers casts its argument, failing with
 * ClassCastException on another type, then throws NullPointerException.
 */
package velrato.android.features.zallafen.domain.model.pulse;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ZallaFenPulse_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    ZallaFenPulse pulse = (ZallaFenPulse) o;
    throw null;
  }
}
