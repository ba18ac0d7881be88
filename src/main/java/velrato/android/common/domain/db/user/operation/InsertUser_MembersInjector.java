/*
 * Dagger members injector for InsertUser; injectMembers changes nothing on the instance and throw
 * null makes it raise a NullPointerException.
 */
package velrato.android.common.domain.db.user.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsertUser_MembersInjector implements MembersInjector<InsertUser> {
  @Override
  public final void injectMembers(InsertUser instance) {
    throw null;
  }
}
