/*
 * Dagger MembersInjector for CommentRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null.
 */
package velrato.android.common.domain.api.comment.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentRequester_MembersInjector implements MembersInjector<CommentRequester> {
  @Override
  public void injectMembers(CommentRequester instance) {
    throw new NullPointerException();
  }
}
