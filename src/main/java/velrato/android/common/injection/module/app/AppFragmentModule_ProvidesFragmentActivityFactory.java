/*
 * Supplies the FragmentActivity stored in an AppFragmentModule; get() forwards the module given to
 * the constructor into the static provideFragmentActivity, which holds the null check and needs no
 * factory instance.
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppFragmentModule_ProvidesFragmentActivityFactory implements Factory {
  public final AppFragmentModule module;

  public AppFragmentModule_ProvidesFragmentActivityFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return provideFragmentActivity(module);
  }

  public static FragmentActivity provideFragmentActivity(AppFragmentModule appFragmentModule) {
    FragmentActivity activity = appFragmentModule.activity;
    // A null activity stops here with a NullPointerException instead of reaching the caller.
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
