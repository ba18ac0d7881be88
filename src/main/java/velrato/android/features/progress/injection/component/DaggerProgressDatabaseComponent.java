/*
 * Builds the object graphs for two database insert operations, InsertBodyMetrics and
 * InsertBodyMetricDefinitions, and stores them in each operation's mapper field. The only outside
 * input is the ApplicationComponent, which supplies the Android Context and ResourceRetriever that
 * UserDetails needs; everything else is created with new. Nothing is cached, so every inject call
 * and every userDetails() call builds fresh objects. Obtain an instance through builder(), set
 * applicationComponent, then call build() before injecting.
 */
package velrato.android.features.progress.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

import dagger.internal.Preconditions;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics;
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;

import java.util.Objects;

@DaggerGenerated
public final class DaggerProgressDatabaseComponent implements ProgressDatabaseComponent {
  /**
   * Parent component supplying the Context and ResourceRetriever; it is assigned once in the
   * constructor and read on every userDetails() call.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Performs no null check itself; the Builder's checks run before this constructor.
   */
  public DaggerProgressDatabaseComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(InsertBodyMetrics operation) {
    // A new mapper graph is built per call, so two operations never share a BodyMetricMapper or
    // its converter.
    operation.mapper = bodyMetricMapper();
  }

  @Override
  public void inject(InsertBodyMetricDefinitions operation) {
    // The definition mapper is created with no fields set, unlike the body metric mapper, which
    // needs a unit converter.
    operation.mapper = new BodyMetricDefinitionMapper();
  }

  /**
   * Wires BodyMetricMapper to a BodyMetricUnitSystemConverter. The converter in turn holds a
   * WeightConverter, a DistanceConverter, a BodyMetricDefinitionRepository and a UserDetails, each
   * built here.
   */
  private BodyMetricMapper bodyMetricMapper() {
    BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
    converter.weightConverter = new WeightConverter();
    DistanceConverter distanceConverter = new DistanceConverter();
    // userDetails() is called twice in this method, so the DistanceConverter and the unit
    // converter end up holding two separate UserDetails instances.
    distanceConverter.userDetails = userDetails();
    converter.distanceConverter = distanceConverter;
    BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
    repository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
    converter.repository = repository;
    converter.userDetails = userDetails();
    BodyMetricMapper mapper = new BodyMetricMapper();
    mapper.unitSystemConverter = converter;
    return mapper;
  }

  /**
   * Each call asks the application component for its Context and ResourceRetriever again and
   * builds a new UserDetails around them.
   */
  public UserDetails userDetails() {
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.context();
    // If the parent returns a null Context, this throws a NullPointerException carrying that
    // message instead of storing the null.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    // This WeightConverter is separate from the one bodyMetricMapper gives the unit converter.
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here, before it can be stored.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ProgressDatabaseComponent build() {
      // build() fails if applicationComponent() was never called, so the component cannot exist
      // without its parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerProgressDatabaseComponent(applicationComponent);
    }
  }
}
