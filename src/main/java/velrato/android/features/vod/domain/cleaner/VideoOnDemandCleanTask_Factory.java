/*
 * Dagger-generated provider for VideoOnDemandCleanTask that implements the raw Factory interface,
 * so get() returns Object.
 */
package velrato.android.features.vod.domain.cleaner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoOnDemandCleanTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
