package velrato.android.common.domain.api.clubsettings.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A factory which enables a {@link ClubAppSettingsApiResponseParser} to be
 * constructed by Dagger.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class ClubAppSettingsApiResponseParser_Factory implements Factory<ClubAppSettingsApiResponseParser> {
  /**
   * Needs no dependencies, so each call builds a new parser with the no-argument constructor.
   */
  @Override
  public ClubAppSettingsApiResponseParser get() {
    // A fresh parser per call; callers cannot rely on getting the same instance twice.
    return new ClubAppSettingsApiResponseParser();
  }

  /**
   * Empty holder with no fields, so it keeps no shared factory instance.
   */
  public static final class InstanceHolder {
  }
}
