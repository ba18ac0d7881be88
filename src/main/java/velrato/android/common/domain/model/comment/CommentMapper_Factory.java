/*
 * Supplies a fresh CommentMapper, built with its no-argument constructor, on every call Dagger
 * makes to get.
 */
package velrato.android.common.domain.model.comment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CommentMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new CommentMapper();
  }

  public static final class InstanceHolder {
  }
}
