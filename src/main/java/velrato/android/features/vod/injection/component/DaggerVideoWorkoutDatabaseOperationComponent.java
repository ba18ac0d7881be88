/*
 * Wires an InsertVideoOnDemandVideos operation by building its VideoWorkoutVodItemMapper from
 * parts supplied by the application-wide component. The only outside input is the
 * ApplicationComponent passed to the constructor, and each Context and ResourceRetriever is
 * fetched from it and null-checked at the point of use. inject creates the mapper, a ClubFeatures
 * and two UserDetails through createUserDetails, and assigns the finished mapper to the operation
 * last. Nothing is cached, so every inject call builds a whole new graph.
 */
package velrato.android.features.vod.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;

import java.util.Objects;

@DaggerGenerated
public final class DaggerVideoWorkoutDatabaseOperationComponent implements VideoWorkoutDatabaseOperationComponent {
  /**
   * Supplies the context and resourceRetriever for every object this component builds; all other
   * dependencies are created here with new.
   */
  public final ApplicationComponent applicationComponent;

  public DaggerVideoWorkoutDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public final void inject(InsertVideoOnDemandVideos insertVideoOnDemandVideos) {
    VideoWorkoutVodItemMapper mapper = new VideoWorkoutVodItemMapper();
    ClubFeatures clubFeatures = new ClubFeatures();
    Context context = applicationComponent.context();
    // If the application component returns null, this fails at once with a NullPointerException
    // carrying this message, before any partly built object reaches the operation.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    clubFeatures.context = context;
    // This UserDetails is separate from the one given to the mapper two lines below, because
    // createUserDetails returns a new object on each call.
    clubFeatures.userDetails = createUserDetails();
    mapper.clubFeatures = clubFeatures;
    // The mapper therefore holds its own UserDetails instance, not the one stored in clubFeatures.
    mapper.userDetails = createUserDetails();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = retriever;
    // The operation's field is assigned only after every mapper field is set; if any null check
    // above fails, the operation is left unchanged.
    insertVideoOnDemandVideos.mapper = mapper;
  }

  /**
   * Builds a new UserDetails from the application context and resource retriever plus a new
   * WeightConverter, with a fresh instance each time it is called.
   */
  public final UserDetails createUserDetails() {
    UserDetails details = new UserDetails();
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    details.context = context;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    details.resourceRetriever = retriever;
    details.weightConverter = new WeightConverter();
    return details;
  }

  /**
   * Holds only the application component; the component itself is created through its public
   * constructor, which takes that same value.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;
  }
}
