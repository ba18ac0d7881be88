/*
 * Dagger MembersInjector for DaySelectorWidget; injectMembers leaves the widget unchanged and
 * always throws a NullPointerException when called.
 */
package velrato.android.common.presentation.widget.dayselector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaySelectorWidget_MembersInjector implements MembersInjector<DaySelectorWidget> {

  @Override
  public final void injectMembers(DaySelectorWidget instance) {
    throw null;
  }
}
