/*
 * Finds the AppCompatActivity behind a ViewModule's context by peeling ContextWrapper layers; an
 * Activity of another kind is itself a wrapper, so unwrapping continues past it to its base
 * context.
 */
package velrato.android.common.injection.module;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class ViewModule_ProvidesAppCompatActivityFactory implements Factory {
  @Override
  public final Object get() {
    return provideAppCompatActivity(null);
  }

  public static AppCompatActivity provideAppCompatActivity(ViewModule viewModule) {
    try {
      // Unwrap the context chain until the hosting activity is found
      for (Context context = viewModule.context; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
        // Wrappers around the activity, such as a ContextThemeWrapper, are passed through one base
        // context at a time.
        if (context instanceof AppCompatActivity) {
          AppCompatActivity activity = (AppCompatActivity) context;
          Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
          return activity;
        }
      }
      // sneakyThrow turns this checked Exception into an undeclared throw, so callers need no
      // throws clause.
      throw new Exception("View is not part of an AppCompatActivity");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
