/*
 * Dagger-generated MembersInjector for FitnessAppCardPresenter; it has no fields, and
 * injectMembers is the entry point Dagger uses for field injection on an existing presenter.
 */
package velrato.android.aldeno.presentation.widget.card.fitnessapp.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessAppCardPresenter_MembersInjector implements MembersInjector<FitnessAppCardPresenter> {
    public FitnessAppCardPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(FitnessAppCardPresenter instance) {
        throw null;
    }
}
