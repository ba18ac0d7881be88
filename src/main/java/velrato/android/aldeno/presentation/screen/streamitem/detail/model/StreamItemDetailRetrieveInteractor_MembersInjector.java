/*
 * Dagger member injector for StreamItemDetailRetrieveInteractor, working on an instance that was
 * constructed elsewhere.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamItemDetailRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw MembersInjector gives only an Object, so this cast fixes the type and throws
    // ClassCastException for anything else.
    StreamItemDetailRetrieveInteractor instance = (StreamItemDetailRetrieveInteractor) o;
    throw null;
  }
}
