/*
 * Dagger-generated MembersInjector for the NutritionHistoryCard view; the injector is stateless,
 * and injectMembers takes the card instance on which Dagger performs field injection.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NutritionHistoryCard_MembersInjector implements MembersInjector<NutritionHistoryCard> {
    public NutritionHistoryCard_MembersInjector() {
    }

    @Override
    public void injectMembers(NutritionHistoryCard instance) {
        throw null;
    }
}
