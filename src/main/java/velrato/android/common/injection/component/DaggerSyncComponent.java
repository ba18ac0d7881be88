/*
 * Builds club repositories and mappers, an API requester for club app settings, an analytics
 * interactor and a credentials provider, using values fetched from a parent ApplicationComponent.
 * Each create method builds a fresh graph on every call, and the methods call one another for
 * shared parts such as UserDetails, ClubFeatures and ApiClient. Every value taken from the parent
 * is null-checked, so a null context, application context, resource retriever, prefs mapper or
 * platform URL makes the method that needs it throw a NullPointerException.
 */
package velrato.android.common.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.resource.ResourceRetriever;

import java.util.Objects;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSyncComponent implements SyncComponent {
  // This is the parent component. It is queried anew for every context, retriever, prefs mapper
  // and platform URL used here.
  public final ApplicationComponent applicationComponent;

  public DaggerSyncComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  @Override
  public UserDetails createUserDetails() {
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  @Override
  public ClubRepository createClubRepository() {
    // The repository gets a ClubMapper with new feature and subscribed-content mappers, and no
    // other field is set.
    ClubRepository clubRepository = new ClubRepository();
    ClubMapper clubMapper = new ClubMapper();
    clubMapper.clubFeatureMapper = new ClubFeatureMapper();
    ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
    createUserDetails();
    clubMapper.clubSubscribedContentMapper = clubSubscribedContentMapper;
    clubRepository.clubMapper = clubMapper;
    return clubRepository;
  }

  @Override
  public ClubFeatures createClubFeatures() {
    ClubFeatures clubFeatures = new ClubFeatures();
    // ClubFeatures takes the application context, while its UserDetails holds the plain context,
    // so one object carries both kinds.
    Context context = applicationComponent.getApplicationContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    clubFeatures.context = context;
    clubFeatures.userDetails = createUserDetails();
    return clubFeatures;
  }

  @Override
  public AnalyticsInteractor createAnalyticsInteractor() {
    // Trace of one call: the interactor gets one UserDetails and one ClubFeatures, which builds a
    // second UserDetails. The goal interactor gets a separate ClubFeatures with a third, the goal
    // mapper gets a fourth and the goal repository a fifth. In total, five UserDetails and two
    // ClubFeatures are created.
    Context context = applicationComponent.getApplicationContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    AnalyticsInteractor analyticsInteractor = new AnalyticsInteractor(context);
    analyticsInteractor.userDetails = createUserDetails();
    analyticsInteractor.clubFeatures = createClubFeatures();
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
    analyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
    return analyticsInteractor;
  }

  @Override
  public ClubAppSettingsRequester createClubAppSettingsRequester() {
    // The API client comes from createApiClient, so it carries a new ApiErrorHandler. The settings
    // mapper gets new navigation-item and home-screen-settings mappers.
    ClubAppSettingsRequester clubAppSettingsRequester = new ClubAppSettingsRequester();
    clubAppSettingsRequester.apiClient = createApiClient();
    ClubAppSettingsMapper clubAppSettingsMapper = new ClubAppSettingsMapper();
    clubAppSettingsMapper.navigationItemMapper = new NavigationItemMapper();
    clubAppSettingsMapper.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
    clubAppSettingsRequester.mapper = clubAppSettingsMapper;
    clubAppSettingsRequester.apiResponseParser = new ClubAppSettingsApiResponseParser();
    return clubAppSettingsRequester;
  }

  @Override
  public ClubDataMapper createClubDataMapper() {
    ClubDataMapper clubDataMapper = new ClubDataMapper();
    // The prefs mapper is the parent's instance and is stored only after passing the null check.
    IClubPrefsDataMapper prefsDataMapper = applicationComponent.getClubPrefsDataMapper();
    Objects.requireNonNull(prefsDataMapper, "Cannot return null from a non-@Nullable component method");
    clubDataMapper.clubPrefsDataMapper = prefsDataMapper;
    Objects.requireNonNull(applicationComponent.createPlatformUrl(), "Cannot return null from a non-@Nullable component method");
    Context context = applicationComponent.getApplicationContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    ImageLoader imageLoader = new ImageLoader(context);
    PlatformUrl platformUrl = applicationComponent.createPlatformUrl();
    Objects.requireNonNull(platformUrl, "Cannot return null from a non-@Nullable component method");
    imageLoader.platformUrl = platformUrl;
    return clubDataMapper;
  }

  @Override
  public UserCredentialsProvider createUserCredentialsProvider() {
    UserCredentialsProvider userCredentialsProvider = new UserCredentialsProvider();
    userCredentialsProvider.userDetails = createUserDetails();
    // Uses the default context, unlike createClubFeatures, which uses the application context.
    Context context = applicationComponent.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    userCredentialsProvider.context = context;
    return userCredentialsProvider;
  }

  @Override
  public ApiClient createApiClient() {
    // This is wired like the application component's daggerApiClient, except that the resource
    // retriever is fetched from the parent and null-checked first.
    ApiClient apiClient = new ApiClient();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    apiClient.resourceRetriever = resourceRetriever;
    apiClient.apiErrorHandler = new ApiErrorHandler();
    return apiClient;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A builder for DaggerSyncComponent.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SyncComponent build() {
      // Throws an IllegalStateException if no application component was set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSyncComponent(applicationComponent);
    }
  }
}
