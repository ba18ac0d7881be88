/*
 * Dagger-generated members injector for VideoOnDemandCleanTask that casts the raw Object given to
 * injectMembers to the task type.
 */
package velrato.android.features.vod.domain.cleaner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoOnDemandCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails here with ClassCastException.
    VideoOnDemandCleanTask instance = (VideoOnDemandCleanTask) o;
    throw null;
  }
}
