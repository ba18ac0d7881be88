/*
 * Dagger factory for ClubMemberCreditHistoryItemMapper, which constructs the mapper with its
 * no-argument constructor each time the dependency graph calls get().
 */
package velrato.android.coaching.domain.model.credit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubMemberCreditHistoryItemMapper_Factory implements Factory<ClubMemberCreditHistoryItemMapper> {
  @Override
  public ClubMemberCreditHistoryItemMapper get() {
    // A new mapper is allocated on every call and none is stored, so callers never receive the
    // same object twice.
    return new ClubMemberCreditHistoryItemMapper();
  }

  public static final class InstanceHolder {
  }
}
