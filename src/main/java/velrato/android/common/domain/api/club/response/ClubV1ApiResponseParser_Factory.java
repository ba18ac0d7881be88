/*
 * Typed Dagger Factory for ClubV1ApiResponseParser: get delegates to newInstance, so each call
 * yields a new parser.
 */
package velrato.android.common.domain.api.club.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubV1ApiResponseParser_Factory implements Factory<ClubV1ApiResponseParser> {
  @Override
  public ClubV1ApiResponseParser get() {
    return newInstance();
  }

  /**
   * Returns one shared factory, not a parser.
   */
  public static ClubV1ApiResponseParser_Factory create() {
    // InstanceHolder loads on first access, so the factory is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static ClubV1ApiResponseParser newInstance() {
    return new ClubV1ApiResponseParser();
  }

  public static final class InstanceHolder {
    private static final ClubV1ApiResponseParser_Factory INSTANCE = new ClubV1ApiResponseParser_Factory();

    /**
     * Private so the holder is never instantiated.
     */
    private InstanceHolder() {}
  }
}
