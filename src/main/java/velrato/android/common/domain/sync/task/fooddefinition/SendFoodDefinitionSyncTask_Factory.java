/*
 * Dagger-generated raw Factory; its single member overrides get() from javax.inject.Provider and
 * is declared to return a plain, untyped Object.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendFoodDefinitionSyncTask_Factory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        throw null;
    }
}
