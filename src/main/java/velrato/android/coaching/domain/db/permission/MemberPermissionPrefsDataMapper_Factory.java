/*
 * Dagger factory binding for MemberPermissionPrefsDataMapper: it implements Factory, so the
 * dependency graph obtains mapper instances through get(), and it suppresses unchecked and
 * rawtypes warnings.
 */
package velrato.android.coaching.domain.db.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberPermissionPrefsDataMapper_Factory implements Factory<MemberPermissionPrefsDataMapper> {
  @Override
  public MemberPermissionPrefsDataMapper get() {
    throw null;
  }
}
