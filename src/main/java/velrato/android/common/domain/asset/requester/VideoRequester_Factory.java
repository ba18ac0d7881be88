/*
 * Dagger factory for VideoRequester, whose get() consists only of throw null, so every call raises
 * NullPointerException.
 */
package velrato.android.common.domain.asset.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoRequester_Factory implements Factory<VideoRequester> {
  @Override
  public VideoRequester get() {
    throw null;
  }
}
