/*
 * Dagger member injector for TrainingSummaryActivity; injectMembers takes the already created
 * activity as a plain Object.
 */
package velrato.android.aldeno.presentation.screen.training.summary.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrainingSummaryActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any object that is not a TrainingSummaryActivity fails at this cast with ClassCastException.
    TrainingSummaryActivity instance = (TrainingSummaryActivity) o;
    throw null;
  }
}
