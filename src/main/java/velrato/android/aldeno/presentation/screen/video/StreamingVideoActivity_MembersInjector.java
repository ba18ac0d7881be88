/*
 * Dagger member injector for StreamingVideoActivity, acting on an activity that already exists.
 */
package velrato.android.aldeno.presentation.screen.video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamingVideoActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw interface supplies an Object, so this cast sets the type and rejects other classes.
    StreamingVideoActivity instance = (StreamingVideoActivity) o;
    throw null;
  }
}
