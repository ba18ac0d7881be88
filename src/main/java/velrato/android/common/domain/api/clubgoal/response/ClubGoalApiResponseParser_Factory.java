package velrato.android.common.domain.api.clubgoal.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A factory which enables a {@link ClubGoalApiResponseParser} to be constructed
 * by Dagger.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class ClubGoalApiResponseParser_Factory implements Factory<ClubGoalApiResponseParser> {
  /**
   * Needs no dependencies, so each call builds a new parser with the no-argument constructor.
   */
  @Override
  public ClubGoalApiResponseParser get() {
    // A fresh parser per call; no instance is cached or shared between calls.
    return new ClubGoalApiResponseParser();
  }

  /**
   * Empty holder with no fields, so it keeps no shared factory instance.
   */
  public static final class InstanceHolder {
  }
}
