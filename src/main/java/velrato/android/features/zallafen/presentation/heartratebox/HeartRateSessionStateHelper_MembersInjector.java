/*
 * Dagger members injector for HeartRateSessionStateHelper; injectMembers casts its argument, where
 * another type raises ClassCastException, then throw null raises NullPointerException.
 */
package velrato.android.features.zallafen.presentation.heartratebox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeartRateSessionStateHelper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    HeartRateSessionStateHelper helper = (HeartRateSessionStateHelper) instance;
    throw null;
  }
}
