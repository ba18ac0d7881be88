/*
 * Dagger member injector for StreamItemDetailActivity; injectMembers works on the activity
 * instance passed in, not on a new one.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamItemDetailActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast narrows the raw Object argument, so any input that is not this activity fails with
    // ClassCastException.
    StreamItemDetailActivity instance = (StreamItemDetailActivity) o;
    throw null;
  }
}
