/*
 * injectMembers casts its argument to NavigatorZallaFen, which throws ClassCastException for other
 * types, then throw null raises NullPointerException, so no field is set and the call never
 * returns normally.
 */
package velrato.android.features.zallafen.presentation.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for NavigatorZallaFen.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigatorZallaFen_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    NavigatorZallaFen health = (NavigatorZallaFen) instance;
    throw null;
  }
}
