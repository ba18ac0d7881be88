package velrato.android.ui.activity.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

import java.util.Objects;

/**
 * Builds activity-related helpers from values exposed by the application component. Every
 * application value is null-checked at the point of use.
 */
@DaggerGenerated
public final class DaggerDatabaseOperationComponent implements DatabaseOperationComponent {
  /**
   * This is the single source for context, resources and units. It is set once in the constructor
   * and never replaced.
   */
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * Returns a new calculator on each call. Its user details come from getUserDetails, so each
   * calculator also gets its own UserDetails and WeightConverter.
   */
  public final ActivityCalorieCalculator createActivityCalculator() {
    ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
    // The user details are built first. That step fails with NullPointerException if the
    // application component returns a null context or resource retriever.
    calculator.userDetails = getUserDetails();
    calculator.weightConverter = new WeightConverter();
    calculator.durationCalculator = new ActivityDurationCalculator();
    return calculator;
  }

  /**
   * Unit preferences are read from the application component each time a mapper is created, so a
   * mapper reflects the units current at creation.
   */
  public final ActivityMapper createActivityMapper() {
    ActivityMapper mapper = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.velocityUnit();
    // A null unit fails here, with the given message, instead of leaving a null field in the
    // mapper. The same applies to the distance and weight units below.
    Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    mapper.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.distanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    mapper.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.weightUnit();
    Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    mapper.weightUnit = weightUnit;
    return mapper;
  }

  /**
   * Creates fresh UserDetails with a new WeightConverter on every call. Nothing is cached between
   * calls.
   */
  public final UserDetails getUserDetails() {
    UserDetails details = new UserDetails();
    Context context = applicationComponent.context();
    // The context must be checked before assignment, so a null from the application component
    // surfaces here and not later inside UserDetails.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    details.context = context;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    details.resourceRetriever = retriever;
    details.weightConverter = new WeightConverter();
    return details;
  }

  /**
   * Carries the application component that the constructor needs.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;
  }
}
