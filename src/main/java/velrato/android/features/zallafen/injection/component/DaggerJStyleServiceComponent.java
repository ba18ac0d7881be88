/*
 * Builds the object graph for JStyleService by hand: inject fills the service's fields one after
 * another, and each value comes from a create method that constructs the object and the
 * collaborators beneath it. Two sources feed the graph: the JStyleServiceModule, for the day
 * decoder, the service bus and the model, and the ApplicationComponent, for contexts, units, the
 * resource retriever and the body-metric repository. Nothing is cached between calls, so repeated
 * create calls yield distinct objects; one inject call builds seventeen separate UserDetails. Each
 * value read from the ApplicationComponent, and the module's decoder, passes
 * Objects.requireNonNull before use.
 */
package velrato.android.features.zallafen.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder;
import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.DetailedActivityForDayDecoder;
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDayMapper;
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDayMapper;
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleActivityFactory;
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleActivityInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleService;
import velrato.android.features.zallafen.domain.model.jstyle.common.service.PacketReceiver;
import velrato.android.features.zallafen.injection.module.JStyleServiceModule;
import velrato.android.features.zallafen.injection.module.JStyleServiceModule_ProvidesJStyleServiceBusFactory;
import velrato.android.features.zallafen.injection.module.JStyleServiceModule_ProvidesModelFactory;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;

import java.util.Objects;

@DaggerGenerated
public final class DaggerJStyleServiceComponent implements JStyleServiceComponent {
  /**
   * Read afresh on each create call; it supplies the day decoder through an instance method and is
   * handed to the static provider factories for the service bus and the model.
   */
  public final JStyleServiceModule serviceModule;

  /**
   * Each getter is called again every time a create method needs its value, so nothing read from
   * it is cached in this class.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Stores both dependencies without checking them; a null here fails only later, as a
   * NullPointerException at the first call that dereferences it.
   */
  public DaggerJStyleServiceComponent(JStyleServiceModule serviceModule, ApplicationComponent applicationComponent) {
    this.serviceModule = serviceModule;
    this.applicationComponent = applicationComponent;
  }

  /**
   * Fields are assigned in source order, so if a requireNonNull check fails partway the earlier
   * fields stay set and the later ones untouched. The packet receiver's bus and
   * service.jStyleServiceBus come from two separate provider calls and are the same object only if
   * the module returns the same one each time.
   */
  @Override
  public final void inject(JStyleService service) {
    service.packetReceiver = createPacketReceiver();
    service.userDetails = createUserDetails();
    // Each mapper gets its own BodyMetricFactory from a separate call, so the two mappers share no
    // factory, converter or repository.
    ActivityForDayMapper activityForDayMapper = new ActivityForDayMapper();
    activityForDayMapper.bodyMetricFactory = createBodyMetricFactory();
    service.activityForDayMapper = activityForDayMapper;
    service.bodyMetricDataMapper = createBodyMetricDataMapper();
    DetailedActivityForDayMapper detailedActivityForDayMapper = new DetailedActivityForDayMapper();
    detailedActivityForDayMapper.bodyMetricFactory = createBodyMetricFactory();
    service.detailedActivityForDayMapper = detailedActivityForDayMapper;
    service.jStyleActivityInteractor = createJStyleActivityInteractor();
    service.jStyleServiceBus = JStyleServiceModule_ProvidesJStyleServiceBusFactory.provideJStyleServiceBus(serviceModule);
    service.analyticsInteractor = createAnalyticsInteractor();
    // The service context comes from getContext, while every UserDetails in this graph uses
    // getAppContext; the two are separate component methods.
    Context context = applicationComponent.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    service.context = context;
  }

  /**
   * Copies the velocity, distance and weight units onto a fresh mapper;
   * createJStyleActivityInteractor calls this three times, so its repository, its data mapper and
   * its factory's repository each hold their own ActivityMapper.
   */
  public final ActivityMapper createActivityMapper() {
    ActivityMapper instance = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    instance.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    instance.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.getWeightUnit();
    Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    instance.weightUnit = weightUnit;
    return instance;
  }

  /**
   * Takes the context as a constructor argument, then sets fields. The interactor and its goal
   * retriever each get their own ClubFeatures, and the club goal mapper and repository each get
   * their own UserDetails, so one call creates two ClubFeatures and five UserDetails.
   */
  public final AnalyticsInteractor createAnalyticsInteractor() {
    Context context = applicationComponent.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    AnalyticsInteractor instance = new AnalyticsInteractor(context);
    instance.userDetails = createUserDetails();
    instance.clubFeatures = createClubFeatures();
    GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    goalRetrieveInteractor.resourceRetriever = resourceRetriever;
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = createUserDetails();
    clubGoalRepository.mapper = clubGoalMapper;
    clubGoalRepository.userDetails = createUserDetails();
    goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
    goalRetrieveInteractor.clubFeatures = createClubFeatures();
    instance.goalRetrieveInteractor = goalRetrieveInteractor;
    return instance;
  }

  public final BodyMetricDataMapper createBodyMetricDataMapper() {
    BodyMetricDataMapper instance = new BodyMetricDataMapper();
    // The dependencies are resolved here but none of them is stored on the mapper.
    Objects.requireNonNull(applicationComponent.getBodyMetricRepository(), "Cannot return null from a non-@Nullable component method");
    new BodyMetricMapper().unitSystemConverter = createBodyMetricUnitSystemConverter();
    createUserDetails();
    return instance;
  }

  /**
   * One call yields three UserDetails: two inside the unit-system converter (its own and its
   * distance converter's) and one on the factory. The factory's definition repository is a
   * different instance from the converter's.
   */
  public final BodyMetricFactory createBodyMetricFactory() {
    BodyMetricFactory instance = new BodyMetricFactory();
    instance.unitSystemConverter = createBodyMetricUnitSystemConverter();
    instance.userDetails = createUserDetails();
    BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
    repository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
    instance.repository = repository;
    return instance;
  }

  /**
   * The WeightConverter is constructed with no fields set, and the converter's UserDetails is a
   * different instance from the one its DistanceConverter holds.
   */
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = new WeightConverter();
    DistanceConverter distanceConverter = new DistanceConverter();
    distanceConverter.userDetails = createUserDetails();
    instance.distanceConverter = distanceConverter;
    BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
    repository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
    instance.repository = repository;
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final ClubFeatures createClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    Context context = applicationComponent.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * The interactor and its JStyleActivityFactory each get their own ActivityRepository, their own
   * getDistanceUnit read and their own provideModel call, so they share a unit or model only if
   * those calls return the same object.
   */
  public final JStyleActivityInteractor createJStyleActivityInteractor() {
    JStyleActivityInteractor instance = new JStyleActivityInteractor();
    ActivityRepository activityRepository = new ActivityRepository();
    activityRepository.activityMapper = createActivityMapper();
    instance.activityRepository = activityRepository;
    ActivityDataMapper activityDataMapper = new ActivityDataMapper();
    activityDataMapper.activityMapper = createActivityMapper();
    instance.activityDataMapper = activityDataMapper;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    instance.distanceUnit = distanceUnit;
    JStyleActivityFactory jStyleActivityFactory = new JStyleActivityFactory();
    ActivityRepository factoryActivityRepository = new ActivityRepository();
    factoryActivityRepository.activityMapper = createActivityMapper();
    jStyleActivityFactory.activityRepository = factoryActivityRepository;
    jStyleActivityFactory.userDetails = createUserDetails();
    DistanceUnit factoryDistanceUnit = applicationComponent.getDistanceUnit();
    Objects.requireNonNull(factoryDistanceUnit, "Cannot return null from a non-@Nullable component method");
    jStyleActivityFactory.distanceUnit = factoryDistanceUnit;
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    jStyleActivityFactory.velocityUnit = velocityUnit;
    DistanceConverter distanceConverter = new DistanceConverter();
    distanceConverter.userDetails = createUserDetails();
    jStyleActivityFactory.distanceConverter = distanceConverter;
    jStyleActivityFactory.model = JStyleServiceModule_ProvidesModelFactory.provideModel(serviceModule);
    instance.jStyleActivityFactory = jStyleActivityFactory;
    instance.model = JStyleServiceModule_ProvidesModelFactory.provideModel(serviceModule);
    return instance;
  }

  public final PacketReceiver createPacketReceiver() {
    PacketReceiver instance = new PacketReceiver();
    ActivityForDayDecoder activityForDayDecoder = serviceModule.provideActivityForDayDecoder();
    Objects.requireNonNull(activityForDayDecoder, "Cannot return null from a non-@Nullable @Provides method");
    instance.activityForDayDecoder = activityForDayDecoder;
    instance.detailedActivityForDayDecoder = new DetailedActivityForDayDecoder();
    instance.jStyleServiceBus = JStyleServiceModule_ProvidesJStyleServiceBusFactory.provideJStyleServiceBus(serviceModule);
    return instance;
  }

  /**
   * Each call rereads getAppContext and getResourceRetriever and attaches a new WeightConverter,
   * so no two holders in this graph share a UserDetails or its WeightConverter.
   */
  public final UserDetails createUserDetails() {
    UserDetails instance = new UserDetails();
    Context context = applicationComponent.getAppContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    instance.weightConverter = new WeightConverter();
    return instance;
  }

  /**
   * The setters accept null without checking, and build passes along whatever is set, so an unset
   * field reaches the constructor as null.
   */
  public static final class Builder {
    public JStyleServiceModule serviceModule;

    public ApplicationComponent applicationComponent;

    public Builder serviceModule(JStyleServiceModule serviceModule) {
      this.serviceModule = serviceModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
      return this;
    }

    public DaggerJStyleServiceComponent build() {
      return new DaggerJStyleServiceComponent(serviceModule, applicationComponent);
    }
  }

  /**
   * Returns an empty Builder; both setters need non-null values for inject to complete.
   */
  public static Builder builder() {
    return new Builder();
  }
}
