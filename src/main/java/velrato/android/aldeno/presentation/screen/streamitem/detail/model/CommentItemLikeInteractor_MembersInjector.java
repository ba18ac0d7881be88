/*
 * Dagger member injector for CommentItemLikeInteractor, applied to an interactor that has already
 * been constructed.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentItemLikeInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw interface passes Object, so the cast pins the type and rejects any other class with
    // ClassCastException.
    CommentItemLikeInteractor instance = (CommentItemLikeInteractor) o;
    throw null;
  }
}
