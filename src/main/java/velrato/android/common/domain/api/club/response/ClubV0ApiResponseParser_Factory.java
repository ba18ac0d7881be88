/*
 * Typed Dagger Factory for ClubV0ApiResponseParser: get delegates to newInstance, so each call
 * yields a new parser.
 */
package velrato.android.common.domain.api.club.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubV0ApiResponseParser_Factory implements Factory<ClubV0ApiResponseParser> {
  @Override
  public ClubV0ApiResponseParser get() {
    return newInstance();
  }

  /**
   * Returns one shared factory, not a parser.
   */
  public static ClubV0ApiResponseParser_Factory create() {
    // InstanceHolder loads on first access, so the factory is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static ClubV0ApiResponseParser newInstance() {
    return new ClubV0ApiResponseParser();
  }

  public static final class InstanceHolder {
    private static final ClubV0ApiResponseParser_Factory INSTANCE = new ClubV0ApiResponseParser_Factory();

    /**
     * Private so the holder is never instantiated.
     */
    private InstanceHolder() {}
  }
}
