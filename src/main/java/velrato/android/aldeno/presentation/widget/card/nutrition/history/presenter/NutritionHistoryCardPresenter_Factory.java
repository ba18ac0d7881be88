/*
 * Dagger-generated Factory for NutritionHistoryCardPresenter; get() first calls the presenter's
 * no-argument constructor, and the factory holds no providers or other state, so it needs nothing
 * at construction.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NutritionHistoryCardPresenter_Factory implements Factory<NutritionHistoryCardPresenter> {
    public NutritionHistoryCardPresenter_Factory() {
    }

    @Override
    public NutritionHistoryCardPresenter get() {
        new NutritionHistoryCardPresenter();
        throw null;
    }
}
