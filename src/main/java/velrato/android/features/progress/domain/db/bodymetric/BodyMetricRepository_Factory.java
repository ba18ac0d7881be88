package velrato.android.features.progress.domain.db.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link BodyMetricRepository}.
 * <p>
 * This class was automatically generated, please do not edit directly.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricRepository_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
