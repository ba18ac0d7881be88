/*
 * Dagger factory for HeartRateSessionStateHelper; get() runs the no-argument constructor, discards
 * the object, then throw null raises NullPointerException.
 */
package velrato.android.features.zallafen.presentation.heartratebox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeartRateSessionStateHelper_Factory implements Factory {
  @Override
  public final Object get() {
    new HeartRateSessionStateHelper();
    throw null;
  }
}
