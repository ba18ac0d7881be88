/*
 * Supplies the Activity hosting a ViewModule's context: provideActivity unwraps ContextWrapper
 * layers until it meets an Activity, and rethrows any failure unchecked through sneakyThrow.
 */
package velrato.android.common.injection.module;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class ViewModule_ProvidesActivityFactory implements Factory {
  @Override
  public final Object get() {
    return provideActivity(null);
  }

  public static Activity provideActivity(ViewModule viewModule) {
    try {
      // Unwrap the context chain until the hosting activity is found
      for (Context context = viewModule.context; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
          return activity;
        }
      }
      // Reached when unwrapping hits a null or non-wrapper context before any Activity appears.
      throw new Exception("View is not part of an Activity");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to T is erased and unchecked, so a checked exception escapes undeclared; the return
   * type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
