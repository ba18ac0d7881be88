/*
 * Dagger factory for SocialUpdateRepository; get builds nothing and, via throw null, ends in a
 * NullPointerException.
 */
package velrato.android.common.domain.db.socialupdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialUpdateRepository_Factory implements Factory<SocialUpdateRepository> {
  @Override
  public final SocialUpdateRepository get() {
    throw null;
  }
}
