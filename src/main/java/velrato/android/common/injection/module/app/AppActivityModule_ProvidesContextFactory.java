/*
 * Dagger factory that provides the module's FragmentActivity as the Context binding, read from the
 * AppActivityModule on each get().
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppActivityModule_ProvidesContextFactory implements Factory {
  public final AppActivityModule module;

  public AppActivityModule_ProvidesContextFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    FragmentActivity activity = module.activity;
    // A null activity ends in a NullPointerException carrying the non-@Nullable message rather
    // than being injected.
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
