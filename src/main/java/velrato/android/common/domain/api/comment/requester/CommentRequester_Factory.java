/*
 * Dagger Factory for CommentRequester whose get() creates nothing and throws NullPointerException
 * on every call.
 */
package velrato.android.common.domain.api.comment.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CommentRequester_Factory implements Factory<CommentRequester> {
  @Override
  public CommentRequester get() {
    throw new NullPointerException();
  }
}
