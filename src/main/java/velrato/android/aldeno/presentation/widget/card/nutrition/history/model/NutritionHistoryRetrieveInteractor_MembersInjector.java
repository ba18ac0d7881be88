/*
 * Dagger-generated MembersInjector for NutritionHistoryRetrieveInteractor; its no-argument
 * constructor sets up nothing, and injectMembers is the method Dagger invokes on an existing
 * interactor for field injection.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NutritionHistoryRetrieveInteractor_MembersInjector implements MembersInjector<NutritionHistoryRetrieveInteractor> {
    public NutritionHistoryRetrieveInteractor_MembersInjector() {
    }

    @Override
    public void injectMembers(NutritionHistoryRetrieveInteractor instance) {
        throw null;
    }
}
