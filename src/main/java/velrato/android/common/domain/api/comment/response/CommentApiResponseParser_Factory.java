package velrato.android.common.domain.api.comment.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A factory which enables a {@link CommentApiResponseParser} to be constructed by
 * Dagger.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class CommentApiResponseParser_Factory implements Factory<CommentApiResponseParser> {
  /**
   * Needs no dependencies, so each call builds a new parser with the no-argument constructor.
   */
  @Override
  public CommentApiResponseParser get() {
    // A fresh parser per call; no instance is cached between calls.
    return new CommentApiResponseParser();
  }

  /**
   * Empty holder with no fields, so it keeps no shared factory instance.
   */
  public static final class InstanceHolder {
  }
}
