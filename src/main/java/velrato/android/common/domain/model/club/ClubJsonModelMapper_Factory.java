/*
 * Dagger factory for ClubJsonModelMapper; each get call builds a separate mapper with the
 * no-argument constructor rather than reusing one instance.
 */
package velrato.android.common.domain.model.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubJsonModelMapper_Factory implements Factory<ClubJsonModelMapper> {
  @Override
  public final ClubJsonModelMapper get() {
    return new ClubJsonModelMapper();
  }

  public static final class InstanceHolder {
  }
}
