/*
 * Dagger MembersInjector for ZallaFenPulseHeartRateController; injectMembers casts its argument to
 * that type, so a wrong type fails with ClassCastException, then throws NullPointerException.
 */
package velrato.android.features.zallafen.domain.model.pulse;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ZallaFenPulseHeartRateController_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    ZallaFenPulseHeartRateController controller = (ZallaFenPulseHeartRateController) o;
    throw null;
  }
}
