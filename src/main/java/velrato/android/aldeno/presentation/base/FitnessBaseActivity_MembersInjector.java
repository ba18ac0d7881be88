/*
 * Dagger MembersInjector for FitnessBaseActivity; injectMembers touches no field of the activity
 * and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessBaseActivity_MembersInjector implements MembersInjector<FitnessBaseActivity> {
  @Override
  public void injectMembers(FitnessBaseActivity instance) {
    throw null;
  }
}
