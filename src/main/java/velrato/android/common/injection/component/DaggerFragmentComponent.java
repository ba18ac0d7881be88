package velrato.android.common.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment;

import java.util.Objects;

/**
 * Injects fragment fields using objects from the parent component. The applicationComponent field
 * has to be set before any injection, or the first call throws a NullPointerException.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  public ApplicationComponent applicationComponent;

  @Override
  public void injectBottomSheetFilterOptionFragment(
      BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment) {
    BottomSheetFilterOptionAdapter adapter = new BottomSheetFilterOptionAdapter();
    // Uses the application context rather than the default one, so the image loader is not tied to
    // a shorter-lived context.
    Context context = applicationComponent.getApplicationContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    ImageLoader imageLoader = new ImageLoader(context);
    PlatformUrl platformUrl = applicationComponent.createPlatformUrl();
    Objects.requireNonNull(platformUrl, "Cannot return null from a non-@Nullable component method");
    imageLoader.platformUrl = platformUrl;
    adapter.imageLoader = imageLoader;
    bottomSheetFilterOptionFragment.adapter = adapter;
  }

  // The slot hooks are kept empty on purpose: this component reserves and releases nothing.
  @Override
  public void reserveSlot() {
  	// do nothing
  }

  @Override
  public void releaseSlot() {
  	// do nothing
  }

  /**
   * A builder for DaggerFragmentComponent.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;
  }
}
