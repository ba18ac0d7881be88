/*
 * Dagger members injector for InsertBodyMetricDefinitions; injectMembers casts its argument, where
 * another type raises ClassCastException, then throw null raises NullPointerException, setting no
 * field.
 */
package velrato.android.features.progress.domain.db.bodymetricdefinition.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsertBodyMetricDefinitions_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    InsertBodyMetricDefinitions definitions = (InsertBodyMetricDefinitions) instance;
    throw null;
  }
}
