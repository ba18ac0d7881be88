/*
 * Implements Dagger's raw MembersInjector for SendAllUserPlanDefinitions, so injectMembers takes a
 * plain Object and must cast it first.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendAllUserPlanDefinitions_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument of another type fails this cast with ClassCastException, while null passes it.
    SendAllUserPlanDefinitions instance = (SendAllUserPlanDefinitions) o;
    throw null;
  }
}
