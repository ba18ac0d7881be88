/*
 * Dagger-generated MembersInjector for NutritionPlanCardPresenter; it carries no fields, and
 * injectMembers is where Dagger passes an existing presenter so its injected members can be set.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.plan.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NutritionPlanCardPresenter_MembersInjector implements MembersInjector<NutritionPlanCardPresenter> {
    public NutritionPlanCardPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(NutritionPlanCardPresenter instance) {
        throw null;
    }
}
