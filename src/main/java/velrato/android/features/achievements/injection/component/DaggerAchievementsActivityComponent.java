/*
 * Builds the achievements screen's object graph by hand. The Builder collects an ActivityModule
 * and the parent ApplicationComponent, and the constructor wraps the module's lifecycle factory in
 * a memoizing provider. achievementPresenter() then wires a presenter with its model, repository,
 * mappers, bus and a SyncWorkerManager that gets the parent's Context. The Lifecycle is the only
 * object reused across calls, and every other object is created new for each presenter.
 */
package velrato.android.features.achievements.injection.component;

import android.content.Context;
import java.util.Objects;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.features.achievements.domain.db.AchievementRepository;
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.achievements.presentation.AchievementBus;
import velrato.android.features.achievements.presentation.model.AchievementModel;
import velrato.android.features.achievements.presentation.presenter.AchievementPresenter;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAchievementsActivityComponent implements AchievementsActivityComponent {
  /**
   * Parent component, read only when achievementPresenter() needs the application Context.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * DoubleCheck memoizes this provider, so every presenter built by this component receives the
   * same Lifecycle instance.
   */
  public Provider<Lifecycle> providesLifecycleProvider;

  public DaggerAchievementsActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.providesLifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModuleParam));
  }

  public static final class Builder {
    public ActivityModule activityModule;

    public ApplicationComponent applicationComponent;

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
      return this;
    }

    /**
     * Passes the stored fields without checking them. If applicationComponent was never set, it
     * stays null, and achievementPresenter() then throws NullPointerException at the context()
     * call.
     */
    public DaggerAchievementsActivityComponent build() {
      return new DaggerAchievementsActivityComponent(activityModule, applicationComponent);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The achievements screen's presenter with its model, bus and the sync worker manager bound to
   * the application Context.
   */
  public AchievementPresenter achievementPresenter() {
    AchievementPresenter presenter = new AchievementPresenter();
    presenter.lifecycle = providesLifecycleProvider.get();
    AchievementModel model = new AchievementModel();
    AchievementRepository repository = new AchievementRepository();
    AchievementMapper mapper = new AchievementMapper();
    mapper.achievementInstanceMapper = new AchievementInstanceMapper();
    mapper.achievementDefinitionMapper = new AchievementDefinitionMapper();
    // The mapper reaches the repository only after both of its sub-mappers are assigned, so the
    // repository never holds a half-wired mapper.
    repository.mapper = mapper;
    model.repository = repository;
    presenter.model = model;
    // A new bus is made for each presenter, and it is separate from the buses
    // DaggerAchievementsViewComponent gives to view holders.
    presenter.bus = new AchievementBus();
    SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
    Context context = applicationComponent.context();
    // If the parent returns a null Context, this throws with the message shown before the manager
    // is attached to the presenter.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    syncWorkerManager.context = context;
    presenter.syncWorkerManager = syncWorkerManager;
    return presenter;
  }
}
