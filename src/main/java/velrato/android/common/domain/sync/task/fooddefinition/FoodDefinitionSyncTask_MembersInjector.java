/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to
 * FoodDefinitionSyncTask, so a non-null object of any other type fails there with
 * ClassCastException.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodDefinitionSyncTask_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        FoodDefinitionSyncTask foodDefinitionSyncTask = (FoodDefinitionSyncTask) obj;
        throw null;
    }
}
