/*
 * Fills the mapper fields of database operation objects, relying on a parent ApplicationComponent
 * only for the context and resource retriever that UserDetails needs. Each inject method assigns
 * newly built mappers, so no mapper is shared between operations or between calls. Create the
 * component through the Builder, which requires the parent, and call inject on an operation before
 * that operation reads its mapper.
 */
package velrato.android.common.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.presentation.resource.ResourceRetriever;

import velrato.android.common.domain.db.club.operation.ReplaceClubs;
import velrato.android.common.domain.db.customhomescreensettings.operation.ReplaceCustomHomeScreenSettings;
import velrato.android.common.domain.db.clubsubscribedcontent.operation.ReplaceSubscribedContentForClubs;
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub;
import velrato.android.common.domain.db.clubfeatures.operation.ReplaceClubFeaturesForClubs;
import velrato.android.common.domain.db.clubmember.operation.InsertClubMembers;
import velrato.android.common.domain.db.checkinbarcode.operation.InsertCheckInBarcodes;
import velrato.android.common.domain.db.banner.operation.InsertBanners;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper;
import velrato.android.common.domain.model.banner.BannerMapper;

import java.util.Objects;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDatabaseComponent implements DatabaseComponent {
  // This is the parent component. The context and resource retriever are fetched from it each time
  // a UserDetails is built.
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each parent value is null-checked before it is stored, so a null context or retriever throws a
  // NullPointerException instead of producing a partly filled UserDetails.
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
  public void inject(ReplaceClubs replaceClubs) {
    // The ClubMapper gets the same feature and subscribed-content mappers that the application
    // component gives its club requester's mapper.
    ClubMapper clubMapper = new ClubMapper();
    clubMapper.clubFeatureMapper = new ClubFeatureMapper();
    clubMapper.clubSubscribedContentMapper = new ClubSubscribedContentMapper();
    replaceClubs.mapper = clubMapper;
  }

  @Override
  public void inject(ReplaceCustomHomeScreenSettings replaceCustomHomeScreenSettings) {
    replaceCustomHomeScreenSettings.mapper = new CustomHomeScreenSettingsMapper();
  }

  @Override
  public void inject(ReplaceSubscribedContentForClubs replaceSubscribedContentForClubs) {
    replaceSubscribedContentForClubs.mapper = new ClubSubscribedContentMapper();
  }

  @Override
  public void inject(ReplaceClubGoalsForClub replaceClubGoalsForClub) {
    // The goal mapper is the only mapper here that needs UserDetails, so this is the only inject
    // method that reaches the parent component.
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = createUserDetails();
    replaceClubGoalsForClub.clubGoalMapper = clubGoalMapper;
  }

  @Override
  public void inject(ReplaceClubFeaturesForClubs replaceClubFeaturesForClubs) {
    replaceClubFeaturesForClubs.mapper = new ClubFeatureMapper();
  }

  @Override
  public void inject(InsertClubMembers insertClubMembers) {
    insertClubMembers.mapper = new ClubMemberMapper();
  }

  @Override
  public void inject(InsertCheckInBarcodes insertCheckInBarcodes) {
    insertCheckInBarcodes.mapper = new CheckInBarcodeMapper();
  }

  @Override
  public void inject(InsertBanners insertBanners) {
    insertBanners.mapper = new BannerMapper();
  }

  /**
   * A builder for DaggerDatabaseComponent.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    /**
     * A null argument is rejected at once with a NullPointerException.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DatabaseComponent build() {
      // Throws an IllegalStateException if no application component was set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseComponent(applicationComponent);
    }
  }
}
