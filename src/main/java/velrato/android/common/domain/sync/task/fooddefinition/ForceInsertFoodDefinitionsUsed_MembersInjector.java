/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to
 * ForceInsertFoodDefinitionsUsed, so a non-null object of any other type fails right there with a
 * ClassCastException.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ForceInsertFoodDefinitionsUsed_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        ForceInsertFoodDefinitionsUsed forceInsertFoodDefinitionsUsed = (ForceInsertFoodDefinitionsUsed) obj;
        throw null;
    }
}
