/*
 * Dagger-generated members injector for ProgressMetricsSelectorActivity that casts the raw Object
 * argument to the activity type.
 */
package velrato.android.features.progress.presentation.screen.selector.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressMetricsSelectorActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not a ProgressMetricsSelectorActivity throws ClassCastException here.
    ProgressMetricsSelectorActivity instance = (ProgressMetricsSelectorActivity) o;
    throw null;
  }
}
