/*
 * Injects members into an existing ScheduleWebviewActivity that Android created; the untyped
 * argument is cast first, so a wrong type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ScheduleWebviewActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ScheduleWebviewActivity activity = (ScheduleWebviewActivity) instance;
    throw null;
  }
}
