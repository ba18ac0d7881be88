/*
 * Dagger-generated MembersInjector for NutritionHistoryItemView; with an empty constructor and no
 * fields, its only work point is injectMembers, which Dagger calls with an existing view.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NutritionHistoryItemView_MembersInjector implements MembersInjector<NutritionHistoryItemView> {
    public NutritionHistoryItemView_MembersInjector() {
    }

    @Override
    public void injectMembers(NutritionHistoryItemView instance) {
        throw null;
    }
}
