/*
 * Dagger factory that builds DateFormatter through its no-argument constructor, without
 * dependencies or caching, so each get() call returns a distinct object.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DateFormatter_Factory implements Factory<DateFormatter> {
  @Override
  public DateFormatter get() {
    return new DateFormatter();
  }

  public static final class InstanceHolder {
  }
}
