/*
 * Dagger-generated MembersInjector whose injectMembers first casts its argument to
 * SendUnsyncedFoodBarcodes, so a non-null object of any other type fails there with
 * ClassCastException.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnsyncedFoodBarcodes_MembersInjector implements MembersInjector {
    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        SendUnsyncedFoodBarcodes sendUnsyncedFoodBarcodes = (SendUnsyncedFoodBarcodes) obj;
        throw null;
    }
}
