/*
 * Dagger-generated MembersInjector for the FitnessAppCard view, holding no state; injectMembers
 * receives an existing card instance for Dagger's field injection.
 */
package velrato.android.aldeno.presentation.widget.card.fitnessapp.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessAppCard_MembersInjector implements MembersInjector<FitnessAppCard> {
    public FitnessAppCard_MembersInjector() {
    }

    @Override
    public void injectMembers(FitnessAppCard instance) {
        throw null;
    }
}
