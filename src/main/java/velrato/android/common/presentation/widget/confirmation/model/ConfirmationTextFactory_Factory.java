/*
 * Dagger Factory for ConfirmationTextFactory whose get never returns an instance, always throwing
 * a NullPointerException instead.
 */
package velrato.android.common.presentation.widget.confirmation.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConfirmationTextFactory_Factory implements Factory<ConfirmationTextFactory> {

  @Override
  public final ConfirmationTextFactory get() {
    throw null;
  }
}
