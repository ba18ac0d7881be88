/*
 * Dagger factory for ClubMemberMapper; each get returns a new mapper built with no arguments, with
 * nothing cached across calls.
 */
package velrato.android.common.domain.model.club.member;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubMemberMapper_Factory implements Factory<ClubMemberMapper> {
  @Override
  public final ClubMemberMapper get() {
    return new ClubMemberMapper();
  }

  public static final class InstanceHolder {
  }
}
