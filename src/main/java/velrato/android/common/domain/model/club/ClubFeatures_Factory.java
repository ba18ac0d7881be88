/*
 * Dagger factory for ClubFeatures; get produces no object, as throw null raises a
 * NullPointerException.
 */
package velrato.android.common.domain.model.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubFeatures_Factory implements Factory<ClubFeatures> {
  @Override
  public final ClubFeatures get() {
    throw null;
  }
}
