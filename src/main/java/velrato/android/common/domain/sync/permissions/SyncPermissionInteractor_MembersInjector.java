/*
 * Implements Dagger's MembersInjector; injectMembers first casts its Object target to
 * SyncPermissionInteractor, so passing any other type raises ClassCastException.
 */
package velrato.android.common.domain.sync.permissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SyncPermissionInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    SyncPermissionInteractor instance = (SyncPermissionInteractor) target;
    throw null;
  }
}
