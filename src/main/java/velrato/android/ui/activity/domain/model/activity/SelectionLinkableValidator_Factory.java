package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SelectionLinkableValidator_Factory implements Factory<SelectionLinkableValidator> {
  @Override
  public final SelectionLinkableValidator get() {
    // Each call builds a new validator, so no instance is shared between callers.
    return new SelectionLinkableValidator();
  }

  /**
   * Holds nothing; the factory does not keep a cached instance.
   */
  public static final class InstanceHolder {
  }
}
