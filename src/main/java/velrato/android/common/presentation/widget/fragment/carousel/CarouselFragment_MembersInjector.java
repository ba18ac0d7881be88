/*
 * Dagger MembersInjector for CarouselFragment: the static injectDimensionConverter writes a
 * converter straight into the fragment, while injectMembers throws NullPointerException.
 */
package velrato.android.common.presentation.widget.fragment.carousel;

import dagger.MembersInjector;

import velrato.android.common.domain.conversion.DimensionConverter;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CarouselFragment_MembersInjector implements MembersInjector<CarouselFragment> {
    @Override
    public void injectMembers(CarouselFragment instance) {
        throw null;
    }

    /**
     * Assigns the field directly, so dimensionConverter cannot be private; a null argument is
     * stored as is.
     */
    public static void injectDimensionConverter(CarouselFragment instance, DimensionConverter dimensionConverter) {
        instance.dimensionConverter = dimensionConverter;
    }
}
