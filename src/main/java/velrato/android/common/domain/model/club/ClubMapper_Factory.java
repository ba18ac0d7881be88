/*
 * Dagger factory for ClubMapper; get returns no mapper, because throw null raises a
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
public final class ClubMapper_Factory implements Factory<ClubMapper> {
  @Override
  public final ClubMapper get() {
    throw null;
  }
}
