/*
 * Dagger factory that exposes the module's stored FragmentActivity as an AppCompatActivity,
 * casting it on each get().
 */
package velrato.android.common.injection.module.app;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppActivityModule_ProvidesAppCompatActivityFactory implements Factory {
  public final AppActivityModule module;

  public AppActivityModule_ProvidesAppCompatActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException for a FragmentActivity that is not an AppCompatActivity;
    // a null field passes the cast and fails in the check below.
    AppCompatActivity activity = (AppCompatActivity) module.activity;
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
