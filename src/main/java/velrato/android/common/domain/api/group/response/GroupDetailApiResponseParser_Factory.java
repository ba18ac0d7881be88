package velrato.android.common.domain.api.group.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A factory which enables a {@link GroupDetailApiResponseParser} to be
 * constructed by Dagger.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class GroupDetailApiResponseParser_Factory implements Factory<GroupDetailApiResponseParser> {
  /**
   * Needs no dependencies, so each call builds a new parser with the no-argument constructor.
   */
  @Override
  public GroupDetailApiResponseParser get() {
    // A fresh parser per call; callers cannot rely on getting the same instance twice.
    return new GroupDetailApiResponseParser();
  }

  /**
   * Empty holder with no fields, so it keeps no shared factory instance.
   */
  public static final class InstanceHolder {
  }
}
