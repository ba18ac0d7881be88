/*
 * Declares injection for two shared fragments, with the inject overloads forwarding to the named
 * abstract methods chosen by the argument's compile-time type. reserveSlot and releaseSlot are
 * further abstract methods with no default. This interface never calls them, so any order between
 * them rests with their callers.
 */
package velrato.android.common.injection.component;

import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment;
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment;

/**
 * Injects the shared fragments. Callers use inject(fragment); each overload points at the named
 * method the component implements.
 */
public interface FragmentComponent {
  void injectBottomSheetFilterOptionFragment(BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment);

  void injectCarouselFragment(CarouselFragment carouselFragment);

  void reserveSlot();

  void releaseSlot();

  default void inject(BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment) {
    injectBottomSheetFilterOptionFragment(bottomSheetFilterOptionFragment);
  }

  default void inject(CarouselFragment carouselFragment) {
    injectCarouselFragment(carouselFragment);
  }
}
