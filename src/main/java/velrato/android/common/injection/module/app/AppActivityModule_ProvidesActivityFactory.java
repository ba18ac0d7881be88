/*
 * Dagger factory that hands out the FragmentActivity held by the AppActivityModule given to its
 * constructor, reading the field afresh on every get().
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppActivityModule_ProvidesActivityFactory implements Factory {
  public final AppActivityModule module;

  public AppActivityModule_ProvidesActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    FragmentActivity activity = module.activity;
    // A null activity becomes a NullPointerException, since the binding promises a non-null value.
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
