/*
 * Dagger-generated Factory for FitnessAppCardPresenter; get() is the provider method Dagger calls
 * on each request, and the factory itself takes no constructor dependencies.
 */
package velrato.android.aldeno.presentation.widget.card.fitnessapp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FitnessAppCardPresenter_Factory implements Factory<FitnessAppCardPresenter> {
    public FitnessAppCardPresenter_Factory() {
    }

    @Override
    public FitnessAppCardPresenter get() {
        new FitnessAppCardPresenter();
        throw null;
    }
}
