/*
 * Dagger MembersInjector for BannerRequester that receives the target as a plain Object.
 */
package velrato.android.common.domain.api.banner.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BannerRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast throws ClassCastException for any non-BannerRequester argument.
    BannerRequester instance = (BannerRequester) o;
    throw null;
  }
}
