/*
 * Dagger-generated Factory for NutritionHistoryRetrieveInteractor; it declares no constructor or
 * fields, and Dagger obtains the interactor by calling get().
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NutritionHistoryRetrieveInteractor_Factory implements Factory<NutritionHistoryRetrieveInteractor> {
    @Override
    public NutritionHistoryRetrieveInteractor get() {
        throw null;
    }
}
