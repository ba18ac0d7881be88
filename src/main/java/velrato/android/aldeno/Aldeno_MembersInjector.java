/*
 * Dagger-marked MembersInjector for Aldeno; injectMembers casts its argument to Aldeno, so any
 * other type throws ClassCastException.
 */
package velrato.android.aldeno;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class Aldeno_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    Aldeno aldeno = (Aldeno) instance;
    throw null;
  }
}
