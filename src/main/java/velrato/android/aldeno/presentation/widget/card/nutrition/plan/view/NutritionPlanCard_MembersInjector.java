/*
 * Dagger-generated MembersInjector for the NutritionPlanCard view; stateless, it exposes
 * injectMembers for Dagger to call with a constructed card instance.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.plan.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NutritionPlanCard_MembersInjector implements MembersInjector<NutritionPlanCard> {
    public NutritionPlanCard_MembersInjector() {
    }

    @Override
    public void injectMembers(NutritionPlanCard instance) {
        throw null;
    }
}
