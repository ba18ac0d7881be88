/*
 * Supplies the mappers and calculators that database operations need, built from an
 * ApplicationComponent handed in through Builder. Each getter constructs new objects on every call
 * and reads the context, resource retriever and unit values from applicationComponent, rejecting
 * nulls with NullPointerException. The inject methods assign those freshly built mappers straight
 * into fields of the operation or action objects, so no two injected objects share a mapper.
 * Create the component through Builder, setting applicationComponent before build.
 */
package velrato.android.activity_core.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction;
import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions;
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction;
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions;
import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

import java.util.Objects;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityCoreDatabaseOperationComponent implements ActivityCoreDatabaseOperationComponent {
  // This is the only source of the context, resource retriever and units, and it is read again on
  // every getter call because nothing is cached here.
  public final ApplicationComponent applicationComponent;

  // The constructor does no null check of its own; only the Builder path rejects a null
  // application component.
  public DaggerActivityCoreDatabaseOperationComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each call creates a new calculator with a fresh UserDetails from getUserDetails, plus new
  // WeightConverter and ActivityDurationCalculator objects, so separate calls never share state.
  public final ActivityCalorieCalculator getActivityCalorieCalculator() {
    ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
    activityCalorieCalculator.userDetails = getUserDetails();
    activityCalorieCalculator.weightConverter = new WeightConverter();
    activityCalorieCalculator.durationCalculator = new ActivityDurationCalculator();
    return activityCalorieCalculator;
  }

  public final ActivityDefinitionMapper getActivityDefinitionMapper() {
    ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
    activityDefinitionMapper.userDetails = getUserDetails();
    return activityDefinitionMapper;
  }

  // Each unit is fetched and null-checked before it is assigned. A null unit throws
  // NullPointerException with the message shown, and the partly filled mapper is never returned.
  public final ActivityMapper getActivityMapper() {
    ActivityMapper activityMapper = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.velocityUnit();
    Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.distanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.weightUnit();
    Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.weightUnit = weightUnit;
    return activityMapper;
  }

  // The result combines two separately built parts: a PlanDefinitionMapper holding its own
  // ActivityMapper, and an ActivityDataMapper wrapping another new ActivityMapper. The two mappers
  // held here are therefore distinct instances.
  public final PlanDefinitionDataMapper getPlanDefinitionDataMapper() {
    PlanDefinitionDataMapper planDefinitionDataMapper = new PlanDefinitionDataMapper();
    planDefinitionDataMapper.planDefinitionMapper = getPlanDefinitionMapper();
    // Result discarded; the data mapper below gets its own activity mapper.
    getActivityMapper();
    ActivityDataMapper activityDataMapper = new ActivityDataMapper();
    activityDataMapper.activityMapper = getActivityMapper();
    planDefinitionDataMapper.activityDataMapper = activityDataMapper;
    return planDefinitionDataMapper;
  }

  // The ActivityMapper is built first, so a null unit fails before the resource retriever is read.
  public final PlanDefinitionMapper getPlanDefinitionMapper() {
    PlanDefinitionMapper planDefinitionMapper = new PlanDefinitionMapper();
    planDefinitionMapper.activityMapper = getActivityMapper();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    planDefinitionMapper.resourceRetriever = resourceRetriever;
    return planDefinitionMapper;
  }

  // The context and resource retriever must both be non-null. A null from either one throws
  // NullPointerException before any UserDetails is returned.
  public final UserDetails getUserDetails() {
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  // PlanInstanceMapper is built with no dependencies, so this injection never reads
  // applicationComponent.
  @Override
  public final void inject(InsertPlanInstances operation) {
    operation.planInstanceMapper = new PlanInstanceMapper();
  }

  // Each activity-definition operation gets its own ActivityDefinitionMapper, and each of those
  // holds a newly built UserDetails.
  @Override
  public final void inject(InsertActivityDefinitionsListTransaction operation) {
    operation.activityDefinitionMapper = getActivityDefinitionMapper();
  }

  @Override
  public final void inject(ReplaceAllActivityDefinitions operation) {
    operation.activityDefinitionMapper = getActivityDefinitionMapper();
  }

  @Override
  public final void inject(InsertPlanAction action) {
    action.planDefinitionDataMapper = getPlanDefinitionDataMapper();
  }

  // The operation receives two distinct ActivityMapper instances: one inside planDefinitionMapper
  // and one assigned directly to it.
  @Override
  public final void inject(InsertPlanDefinitions operation) {
    operation.planDefinitionMapper = getPlanDefinitionMapper();
    operation.activityMapper = getActivityMapper();
  }

  // Builder collects the single required dependency, and build refuses to run until it has been
  // set.
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public final Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here, at set time, rather than later at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public final ActivityCoreDatabaseOperationComponent build() {
      // This throws IllegalStateException if applicationComponent(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityCoreDatabaseOperationComponent(applicationComponent);
    }
  }
}
