/*
 * Declares injection for three shared activities. The abstract inject* methods are the ones the
 * component implements, and the default inject overloads only forward to them. Java picks an
 * overload from the argument's compile-time type, so a caller holding the activity as some other
 * supertype gets a compile error rather than a runtime fallback.
 */
package velrato.android.common.injection.component;

import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;

/**
 * Injects the shared activities. Callers use inject(activity); each overload points at the named
 * method the component implements.
 */
public interface ActivityComponent {
  void injectDevSettingsActivity(DevSettingsActivity devSettingsActivity);

  void injectWebPageActivity(WebPageActivity webPageActivity);

  void injectProPricingActivity(ProPricingActivity proPricingActivity);

  default void inject(DevSettingsActivity devSettingsActivity) {
    injectDevSettingsActivity(devSettingsActivity);
  }

  default void inject(WebPageActivity webPageActivity) {
    injectWebPageActivity(webPageActivity);
  }

  default void inject(ProPricingActivity proPricingActivity) {
    injectProPricingActivity(proPricingActivity);
  }
}
