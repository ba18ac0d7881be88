/*
 * Dagger-generated members injector for ProgressLoggingActivity whose injectMembers narrows the
 * raw Object argument to the activity type.
 */
package velrato.android.features.progress.presentation.screen.log.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressLoggingActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Passing anything other than a ProgressLoggingActivity fails here with ClassCastException.
    ProgressLoggingActivity instance = (ProgressLoggingActivity) o;
    throw null;
  }
}
