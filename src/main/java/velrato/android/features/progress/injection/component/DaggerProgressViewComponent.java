/*
 * Implements ProgressViewComponent for the detail screen's list view holder, its graph view holder
 * and the ProgressCard widget. Each method receives the view object to inject.
 */
package velrato.android.features.progress.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter;
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard;

@DaggerGenerated
public final class DaggerProgressViewComponent implements ProgressViewComponent {
  @Override
  public void injectProgressDetailViewHolder(
      ProgressDetailListItemDelegateAdapter.ViewHolder activity) {
    // Of the three methods, only this one assigns a field on its argument: a new DateFormatter
    // goes into the holder's dateFormatter.
    activity.dateFormatter = new DateFormatter();
    throw null;
  }

  @Override
  public void injectProgressDetailGraphViewHolder(
      ProgressDetailGraphItemDelegateAdapter.ViewHolder activity) {
    new ChartYAxisDurationFormatter();
    throw null;
  }

  @Override
  public void injectProgressCard(ProgressCard progressCard) {
    throw null;
  }

  public static final class Builder {
  }
}
