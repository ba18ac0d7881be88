/*
 * Dagger-generated Factory for HomeMeProductsCardPresenter; get() begins with the presenter's
 * no-argument constructor, and the factory itself has no fields or constructor dependencies to
 * supply.
 */
package velrato.android.aldeno.presentation.widget.card.productscard.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HomeMeProductsCardPresenter_Factory implements Factory<HomeMeProductsCardPresenter> {
    public HomeMeProductsCardPresenter_Factory() {
    }

    @Override
    public HomeMeProductsCardPresenter get() {
        new HomeMeProductsCardPresenter();
        throw null;
    }
}
