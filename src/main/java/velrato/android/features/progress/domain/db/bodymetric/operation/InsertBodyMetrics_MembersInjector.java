/*
 * Dagger members injector for InsertBodyMetrics; injectMembers casts its argument, where another
 * type raises ClassCastException, then throw null raises NullPointerException.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsertBodyMetrics_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    InsertBodyMetrics metrics = (InsertBodyMetrics) instance;
    throw null;
  }
}
