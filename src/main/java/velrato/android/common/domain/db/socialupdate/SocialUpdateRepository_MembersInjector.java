/*
 * Dagger members injector for SocialUpdateRepository; injectMembers leaves the instance untouched
 * and, through throw null, raises a NullPointerException.
 */
package velrato.android.common.domain.db.socialupdate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialUpdateRepository_MembersInjector implements MembersInjector<SocialUpdateRepository> {
  @Override
  public final void injectMembers(SocialUpdateRepository instance) {
    throw null;
  }
}
