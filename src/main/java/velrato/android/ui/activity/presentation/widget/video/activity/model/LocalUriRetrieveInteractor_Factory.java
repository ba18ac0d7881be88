/*
 * Dagger-marked Factory implementation with a single get() override and no fields or constructor
 * arguments.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LocalUriRetrieveInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
