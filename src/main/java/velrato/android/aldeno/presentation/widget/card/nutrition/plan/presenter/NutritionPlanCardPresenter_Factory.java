/*
 * Dagger-generated Factory for NutritionPlanCardPresenter; get() starts from the presenter's
 * no-argument constructor, and because the factory stores no providers, any number of calls share
 * no state.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.plan.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NutritionPlanCardPresenter_Factory implements Factory<NutritionPlanCardPresenter> {
    public NutritionPlanCardPresenter_Factory() {
    }

    @Override
    public NutritionPlanCardPresenter get() {
        new NutritionPlanCardPresenter();
        throw null;
    }
}
