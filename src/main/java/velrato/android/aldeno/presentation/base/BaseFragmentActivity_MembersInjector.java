/*
 * Dagger MembersInjector for BaseFragmentActivity; injectMembers touches no field of the activity
 * and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BaseFragmentActivity_MembersInjector implements MembersInjector<BaseFragmentActivity> {
  @Override
  public void injectMembers(BaseFragmentActivity instance) {
    throw null;
  }
}
