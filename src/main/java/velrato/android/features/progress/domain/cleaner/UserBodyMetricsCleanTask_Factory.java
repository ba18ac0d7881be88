/*
 * Dagger factory for UserBodyMetricsCleanTask; get() creates nothing and always ends in throw
 * null, a NullPointerException.
 */
package velrato.android.features.progress.domain.cleaner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserBodyMetricsCleanTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
