/*
 * Dagger MembersInjector for ClubAppSettingsRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null, never returning.
 */
package velrato.android.common.domain.api.clubsettings.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubAppSettingsRequester_MembersInjector implements MembersInjector<ClubAppSettingsRequester> {
  @Override
  public void injectMembers(ClubAppSettingsRequester instance) {
    throw new NullPointerException();
  }
}
