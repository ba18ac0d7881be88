/*
 * Implements Dagger's MembersInjector, which receives an object that already exists and fills in
 * its injectable members.
 */
package velrato.android.features.vod.domain.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoOnDemandSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if anything other than a VideoOnDemandSyncTask is passed
    // in.
    VideoOnDemandSyncTask task = (VideoOnDemandSyncTask) instance;
    throw null;
  }
}
