/*
 * Dagger factory for ClubMemberCreditMapper, which constructs the mapper with its no-argument
 * constructor each time the dependency graph calls get().
 */
package velrato.android.coaching.domain.model.credit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubMemberCreditMapper_Factory implements Factory<ClubMemberCreditMapper> {
  @Override
  public ClubMemberCreditMapper get() {
    // Nothing is stored between calls, so every call to get() hands back a distinct new mapper.
    return new ClubMemberCreditMapper();
  }

  public static final class InstanceHolder {
  }
}
