/*
 * Dagger-generated MembersInjector for NutritionHistoryCardPresenter; it keeps no fields, and
 * Dagger hands an existing presenter to injectMembers when that presenter's injected members are
 * to be set.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NutritionHistoryCardPresenter_MembersInjector implements MembersInjector<NutritionHistoryCardPresenter> {
    public NutritionHistoryCardPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(NutritionHistoryCardPresenter instance) {
        throw null;
    }
}
