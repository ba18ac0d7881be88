/*
 * Typed Dagger Factory for ClubV0SingleApiResponseParser: get delegates to newInstance, so every
 * call yields a separate parser.
 */
package velrato.android.common.domain.api.club.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubV0SingleApiResponseParser_Factory implements Factory<ClubV0SingleApiResponseParser> {
  @Override
  public ClubV0SingleApiResponseParser get() {
    return newInstance();
  }

  /**
   * Hands out the single shared factory rather than a parser.
   */
  public static ClubV0SingleApiResponseParser_Factory create() {
    // The nested holder is loaded on first use, so the factory is built lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static ClubV0SingleApiResponseParser newInstance() {
    return new ClubV0SingleApiResponseParser();
  }

  public static final class InstanceHolder {
    private static final ClubV0SingleApiResponseParser_Factory INSTANCE = new ClubV0SingleApiResponseParser_Factory();

    /**
     * Private so the holder is never instantiated.
     */
    private InstanceHolder() {}
  }
}
