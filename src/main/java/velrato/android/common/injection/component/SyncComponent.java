/*
 * Declares eight provision methods and no injection targets, so a sync worker pulls each object
 * itself and passes it on by hand. Each create* method is abstract. Whether a call builds a new
 * object or returns a shared one is decided by the implementation, not by the name.
 */
package velrato.android.common.injection.component;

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

/**
 * Builds the objects the sync workers wire by hand from their parent ApplicationComponent.
 */
public interface SyncComponent {
  /**
   * User details come from this component; ApplicationComponent exposes no such accessor.
   */
  UserDetails createUserDetails();

  /**
   * The club repository and club data mapper are exposed only here; ApplicationComponent offers
   * IClubPrefsDataMapper but neither of these.
   */
  ClubRepository createClubRepository();

  ClubFeatures createClubFeatures();

  AnalyticsInteractor createAnalyticsInteractor();

  /**
   * The app settings requester is only here; ApplicationComponent carries the club, access and
   * user requesters but not this one.
   */
  ClubAppSettingsRequester createClubAppSettingsRequester();

  ClubDataMapper createClubDataMapper();

  UserCredentialsProvider createUserCredentialsProvider();

  ApiClient createApiClient();

}
