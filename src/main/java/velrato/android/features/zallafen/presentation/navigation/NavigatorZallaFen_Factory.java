/*
 * get() builds no NavigatorZallaFen and always ends in throw null, so every call raises
 * NullPointerException instead of returning an instance.
 */
package velrato.android.features.zallafen.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for NavigatorZallaFen.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigatorZallaFen_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
