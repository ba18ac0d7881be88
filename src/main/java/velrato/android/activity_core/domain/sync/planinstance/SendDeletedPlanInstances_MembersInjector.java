/*
 * Implements Dagger's raw MembersInjector for SendDeletedPlanInstances, so injectMembers takes a
 * plain Object and must cast it first.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendDeletedPlanInstances_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument of another type fails this cast with ClassCastException, while null passes it.
    SendDeletedPlanInstances instance = (SendDeletedPlanInstances) o;
    throw null;
  }
}
