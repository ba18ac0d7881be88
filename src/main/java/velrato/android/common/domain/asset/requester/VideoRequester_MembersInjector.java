/*
 * Dagger members injector for VideoRequester, whose injectMembers sets no fields and raises
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.domain.asset.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoRequester_MembersInjector implements MembersInjector<VideoRequester> {
  @Override
  public void injectMembers(VideoRequester instance) {
    throw null;
  }
}
