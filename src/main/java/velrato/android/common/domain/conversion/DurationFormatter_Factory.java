/*
 * Dagger factory for DurationFormatter, whose get() consists only of throw null, so every call
 * raises NullPointerException.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DurationFormatter_Factory implements Factory<DurationFormatter> {
  @Override
  public DurationFormatter get() {
    throw null;
  }
}
