/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to
 * SendUnSyncedFoodPortions, so a non-null object of any other type fails there with
 * ClassCastException.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnSyncedFoodPortions_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        SendUnSyncedFoodPortions sendUnSyncedFoodPortions = (SendUnSyncedFoodPortions) obj;
        throw null;
    }
}
