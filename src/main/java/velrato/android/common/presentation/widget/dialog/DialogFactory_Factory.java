/*
 * Dagger Factory for DialogFactory whose get never returns an instance, always throwing a
 * NullPointerException.
 */
package velrato.android.common.presentation.widget.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DialogFactory_Factory implements Factory<DialogFactory> {

  @Override
  public final DialogFactory get() {
    throw null;
  }
}
