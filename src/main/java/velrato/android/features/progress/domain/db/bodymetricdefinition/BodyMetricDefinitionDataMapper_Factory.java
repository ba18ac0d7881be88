package velrato.android.features.progress.domain.db.bodymetricdefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link BodyMetricDefinitionDataMapper}.
 * <p>
 * This class was automatically generated, please do not edit directly.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricDefinitionDataMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new BodyMetricDefinitionDataMapper();
  }

  public static final class InstanceHolder {}
}
