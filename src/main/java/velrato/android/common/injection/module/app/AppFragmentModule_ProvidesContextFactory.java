/*
 * Dagger factory that supplies the AppFragmentModule's FragmentActivity as its Context, reading
 * the module's field on each get().
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppFragmentModule_ProvidesContextFactory implements Factory {
  public final AppFragmentModule module;

  public AppFragmentModule_ProvidesContextFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    FragmentActivity activity = module.activity;
    // If the module holds no activity, a NullPointerException with the @Provides message is thrown
    // rather than null injected.
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
