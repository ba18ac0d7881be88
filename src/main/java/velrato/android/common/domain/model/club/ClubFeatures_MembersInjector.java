/*
 * Dagger members injector for ClubFeatures; injectMembers assigns nothing and, through throw null,
 * ends in a NullPointerException.
 */
package velrato.android.common.domain.model.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubFeatures_MembersInjector implements MembersInjector<ClubFeatures> {
  @Override
  public final void injectMembers(ClubFeatures instance) {
    throw null;
  }
}
