/*
 * Hands Dagger the Context stored in a ViewModule unchanged, failing with a NullPointerException
 * if that field is null instead of returning null.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class ViewModule_ProvidesContextFactory implements Factory {
  @Override
  public final Object get() {
    return provideContext(null);
  }

  public static Context provideContext(ViewModule viewModule) {
    Context context = viewModule.context;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
