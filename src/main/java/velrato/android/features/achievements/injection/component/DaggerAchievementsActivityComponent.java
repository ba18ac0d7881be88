package velrato.android.features.achievements.injection.component;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;

import javax.inject.Provider;

/**
 * Activity-scoped Dagger component. It depends on the application component for shared bindings
 * and on ActivityModule for the lifecycle.
 */
@DaggerGenerated
public final class DaggerAchievementsActivityComponent implements AchievementsActivityComponent {
  /**
   * Parent component, kept so that bindings from the application scope can be reached from this
   * activity component.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Lifecycle provider created in the constructor and scoped to this component instance.
   */
  public Provider<Lifecycle> providesLifecycleProvider;

  public DaggerAchievementsActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // DoubleCheck memoizes the module's provider, so every request within this component returns
    // the same Lifecycle. Removing the wrapper would call the module method again on each get().
    this.providesLifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModuleParam));
  }

  /**
   * Builder holds both dependencies; each must be set before the component is built, since the
   * constructor uses both.
   */
  public static final class Builder {
    public ActivityModule activityModule;

    public ApplicationComponent applicationComponent;
  }
}
