/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to
 * DownloadFoodDefinitionsUsed, so a non-null object of any other type fails right there with
 * ClassCastException.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadFoodDefinitionsUsed_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        DownloadFoodDefinitionsUsed downloadFoodDefinitionsUsed = (DownloadFoodDefinitionsUsed) obj;
        throw null;
    }
}
