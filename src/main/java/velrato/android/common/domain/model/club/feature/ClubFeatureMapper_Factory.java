/*
 * Dagger factory for ClubFeatureMapper; get calls the no-argument constructor each time, giving
 * every caller its own new mapper instance.
 */
package velrato.android.common.domain.model.club.feature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubFeatureMapper_Factory implements Factory<ClubFeatureMapper> {
  @Override
  public final ClubFeatureMapper get() {
    return new ClubFeatureMapper();
  }

  public static final class InstanceHolder {
  }
}
