/*
 * Injects members into a FlexibleScheduleWebviewActivity already created by Android rather than by
 * Dagger; injectMembers casts its Object argument, so another type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FlexibleScheduleWebviewActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    FlexibleScheduleWebviewActivity activity = (FlexibleScheduleWebviewActivity) instance;
    throw null;
  }
}
