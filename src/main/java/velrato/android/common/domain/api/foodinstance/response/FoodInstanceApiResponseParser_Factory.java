package velrato.android.common.domain.api.foodinstance.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A factory which enables a {@link FoodInstanceApiResponseParser} to be
 * constructed by Dagger.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class FoodInstanceApiResponseParser_Factory implements Factory<FoodInstanceApiResponseParser> {
  /**
   * Needs no dependencies, so each call builds a new parser with the no-argument constructor.
   */
  @Override
  public FoodInstanceApiResponseParser get() {
    // A fresh parser per call; callers cannot rely on getting the same instance twice.
    return new FoodInstanceApiResponseParser();
  }

  /**
   * Empty holder with no fields, so it keeps no shared factory instance.
   */
  public static final class InstanceHolder {
  }
}
