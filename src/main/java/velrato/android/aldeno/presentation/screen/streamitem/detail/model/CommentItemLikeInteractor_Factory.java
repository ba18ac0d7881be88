/*
 * Dagger Factory entry point for CommentItemLikeInteractor, reached through the get method of the
 * Factory interface.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentItemLikeInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
