/*
 * Dagger-generated view component with one injection entry point each for AchievementViewHolder,
 * AchievementBadge and AchievementDialog, plus a Builder that holds no settings.
 */
package velrato.android.features.achievements.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.achievements.presentation.AchievementBus;
import velrato.android.features.achievements.presentation.view.AchievementViewHolder;
import velrato.android.features.achievements.presentation.widget.AchievementBadge;
import velrato.android.features.achievements.presentation.widget.AchievementDialog;

@DaggerGenerated
public final class DaggerAchievementsViewComponent implements AchievementsViewComponent {
  @Override
  public void injectViewHolder(AchievementViewHolder instance) {
    // Each view holder gets a new bus of its own, shared with no other holder and not with the
    // presenter's bus.
    instance.bus = new AchievementBus();
  }

  @Override
  public void injectBadge(AchievementBadge instance) {
    throw null;
  }

  @Override
  public void injectDialog(AchievementDialog instance) {
    throw null;
  }

  public static final class Builder {
  }
}
