/*
 * Provides the FragmentActivity held by an AppFragmentModule as a plain Activity; get() delegates
 * to the static provideActivity, which can also be called directly with a module.
 */
package velrato.android.common.injection.module.app;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppFragmentModule_ProvidesActivityFactory implements Factory {
  public final AppFragmentModule module;

  public AppFragmentModule_ProvidesActivityFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return provideActivity(module);
  }

  public static Activity provideActivity(AppFragmentModule appFragmentModule) {
    FragmentActivity activity = appFragmentModule.activity;
    // The null check enforces the non-null contract before the activity is widened to Activity.
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
