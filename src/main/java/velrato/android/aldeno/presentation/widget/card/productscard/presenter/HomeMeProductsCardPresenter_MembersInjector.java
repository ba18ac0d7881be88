/*
 * Dagger-generated MembersInjector for HomeMeProductsCardPresenter; it holds no state, and Dagger
 * calls injectMembers with an existing presenter whenever that presenter's injected fields are to
 * be filled.
 */
package velrato.android.aldeno.presentation.widget.card.productscard.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HomeMeProductsCardPresenter_MembersInjector implements MembersInjector<HomeMeProductsCardPresenter> {
    public HomeMeProductsCardPresenter_MembersInjector() {
    }

    @Override
    public void injectMembers(HomeMeProductsCardPresenter instance) {
        throw null;
    }
}
