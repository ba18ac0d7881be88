/*
 * Dagger factory returning the AppActivityModule's FragmentActivity under its own type; the module
 * passed to the constructor is its only state.
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppActivityModule_ProvidesFragmentActivityFactory implements Factory {
  public final AppActivityModule module;

  public AppActivityModule_ProvidesFragmentActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    FragmentActivity activity = module.activity;
    // Null is refused because the provider is not marked @Nullable, so consumers can rely on a
    // non-null activity.
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
