/*
 * Fills fields of two presentation fragments with objects obtained from a parent
 * ApplicationComponent: an adapter with an image loader for the filter bottom sheet, and a
 * dimension converter for the carousel. Nothing is cached, so each inject call builds or fetches
 * its values again. Every value taken from the parent is null-checked before use.
 */
package velrato.android.common.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.module.FragmentModule;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment;
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment;
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment_MembersInjector;

import java.util.Objects;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  // This field is not final and is set only by Builder.build, after the no-argument constructor
  // has run.
  public ApplicationComponent applicationComponent;

  @Override
  public void injectBottomSheetFilterOptionFragment(
      BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment) {
    // The order is: the adapter first, then the image loader from the application context, then
    // the loader's platform URL. The fragment receives the adapter only once all of these are in
    // place.
    BottomSheetFilterOptionAdapter adapter = new BottomSheetFilterOptionAdapter();
    Context context = applicationComponent.getApplicationContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    ImageLoader imageLoader = new ImageLoader(context);
    PlatformUrl platformUrl = applicationComponent.createPlatformUrl();
    Objects.requireNonNull(platformUrl, "Cannot return null from a non-@Nullable component method");
    imageLoader.platformUrl = platformUrl;
    adapter.imageLoader = imageLoader;
    bottomSheetFilterOptionFragment.adapter = adapter;
  }

  @Override
  public void injectCarouselFragment(CarouselFragment carouselFragment) {
    DimensionConverter dimensionConverter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
    // The converter is set through the members-injector helper rather than by direct field
    // assignment, unlike the bottom sheet's adapter.
    CarouselFragment_MembersInjector.injectDimensionConverter(carouselFragment, dimensionConverter);
  }

  @Override
  public void reserveSlot() {
  	// do nothing
  }

  @Override
  public void releaseSlot() {
  	// do nothing
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A builder for DaggerFragmentComponent.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public FragmentModule fragmentModule;

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public FragmentComponent build() {
      // Only the application component is required, and its absence throws an
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      DaggerFragmentComponent component = new DaggerFragmentComponent();
      component.applicationComponent = applicationComponent;
      return component;
    }
  }
}
