package velrato.android.common.domain.api.fooddefinition.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A factory which enables a {@link FoodDefinitionApiResponseParser} to be
 * constructed by Dagger.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class FoodDefinitionApiResponseParser_Factory implements Factory<FoodDefinitionApiResponseParser> {
  /**
   * Needs no dependencies, so each call builds a new parser with the no-argument constructor.
   */
  @Override
  public FoodDefinitionApiResponseParser get() {
    // A fresh parser per call; callers cannot rely on getting the same instance twice.
    return new FoodDefinitionApiResponseParser();
  }

  /**
   * Empty holder with no fields, so it keeps no shared factory instance.
   */
  public static final class InstanceHolder {
  }
}
