package velrato.android.common.domain.api.group.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A factory which enables a {@link GroupApiResponseParser} to be constructed by
 * Dagger.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class GroupApiResponseParser_Factory implements Factory<GroupApiResponseParser> {
  /**
   * Needs no dependencies, so each call builds a new parser with the no-argument constructor.
   */
  @Override
  public GroupApiResponseParser get() {
    // A fresh parser per call; no instance is cached between calls.
    return new GroupApiResponseParser();
  }

  /**
   * Empty holder with no fields, so it keeps no shared factory instance.
   */
  public static final class InstanceHolder {
  }
}
