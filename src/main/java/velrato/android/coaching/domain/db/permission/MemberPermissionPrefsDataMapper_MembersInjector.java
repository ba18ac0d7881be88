/*
 * Dagger members injector for MemberPermissionPrefsDataMapper: injectMembers receives a mapper
 * instance the caller already created and fills its injectable members rather than building one.
 */
package velrato.android.coaching.domain.db.permission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MemberPermissionPrefsDataMapper_MembersInjector implements MembersInjector<MemberPermissionPrefsDataMapper> {
  @Override
  public void injectMembers(MemberPermissionPrefsDataMapper instance) {
    throw null;
  }
}
