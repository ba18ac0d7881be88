/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to
 * SendUnSyncedFoodDefinitions, so a non-null object of any other type fails right there with
 * ClassCastException.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnSyncedFoodDefinitions_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        SendUnSyncedFoodDefinitions sendUnSyncedFoodDefinitions = (SendUnSyncedFoodDefinitions) obj;
        throw null;
    }
}
