/*
 * Fills a TimeFrameSelector's list of time frames using the selector's own TimeFrameFactory. The
 * factory both computes start timestamps and, through its ResourceRetriever, supplies the labels.
 * The raw MembersInjector's injectMembers only casts the instance. The list's contents depend on
 * populateTimeFrames running against a selector whose timeFrames list and factory are already set.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import velrato.android.common.presentation.widget.graph.TimeFrame;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.aldeno.pro.teamwave.R;

import java.util.ArrayList;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeFrameSelector_MembersInjector implements MembersInjector {
  // A non-TimeFrameSelector argument fails at the cast with a ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    TimeFrameSelector selector = (TimeFrameSelector) instance;
    throw null;
  }

  // Adds the week, month, three-month and year time frames, followed by the factory's own time frame.
  public static void populateTimeFrames(TimeFrameSelector instance) {
    // The selector must already hold a non-null list and factory. Entries are appended and never
    // cleared, so a second call adds all five frames again.
    ArrayList timeFrames = instance.timeFrames;
    TimeFrameFactory factory = instance.getTimeFrameFactory();
    // Each TimeFrame takes a label string, a start timestamp and a second string. The count passed
    // to both string lookups matches the offset given to getStartTimestamp, so text and range
    // agree.
    timeFrames.add(new TimeFrame(factory.getResourceRetriever().getQuantityString(R.plurals.x_weeks, 1, 1),
        factory.getStartTimestamp(3, -1),
        factory.getResourceRetriever().getString(R.string.over_the_past_week)));
    // The list and factory are fetched again before each add. The order of the adds fixes the
    // order of the entries in the list.
    timeFrames = instance.timeFrames;
    factory = instance.getTimeFrameFactory();
    timeFrames.add(new TimeFrame(factory.getResourceRetriever().getQuantityString(R.plurals.month, 1, 1),
        factory.getStartTimestamp(2, -1),
        factory.getResourceRetriever().getQuantityString(R.plurals.over_the_last_month, 1, 1)));
    timeFrames = instance.timeFrames;
    factory = instance.getTimeFrameFactory();
    // This is the only preset with a count other than one: 3 goes to both plural lookups, and -3
    // goes to getStartTimestamp.
    timeFrames.add(new TimeFrame(factory.getResourceRetriever().getQuantityString(R.plurals.month, 3, 3),
        factory.getStartTimestamp(2, -3),
        factory.getResourceRetriever().getQuantityString(R.plurals.over_the_last_month, 3, 3)));
    timeFrames = instance.timeFrames;
    factory = instance.getTimeFrameFactory();
    timeFrames.add(new TimeFrame(factory.getResourceRetriever().getQuantityString(R.plurals.year, 1, 1),
        factory.getStartTimestamp(1, -1),
        factory.getResourceRetriever().getQuantityString(R.plurals.over_the_last_year, 1, 1)));
    // Kept last so the preset ranges come first; its range is whatever the factory's
    // createAllTimeFrame returns (all data).
    instance.timeFrames.add(instance.getTimeFrameFactory().createAllTimeFrame());
  }
}
