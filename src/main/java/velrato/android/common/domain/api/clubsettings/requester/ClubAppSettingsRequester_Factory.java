/*
 * Dagger Factory for ClubAppSettingsRequester whose get() creates nothing and throws
 * NullPointerException on every call, never returning.
 */
package velrato.android.common.domain.api.clubsettings.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubAppSettingsRequester_Factory implements Factory<ClubAppSettingsRequester> {
  @Override
  public ClubAppSettingsRequester get() {
    throw new NullPointerException();
  }
}
