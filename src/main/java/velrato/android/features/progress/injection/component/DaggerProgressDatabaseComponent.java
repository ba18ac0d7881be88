package velrato.android.features.progress.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

import java.util.Objects;

/**
 * Component for the progress database, built on top of the shared application component.
 */
@DaggerGenerated
public final class DaggerProgressDatabaseComponent implements ProgressDatabaseComponent {
  public final ApplicationComponent applicationComponent;

  public DaggerProgressDatabaseComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * Builds a new UserDetails on each call, so callers do not share one instance.
   */
  public UserDetails userDetails() {
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.context();
    // The application component must supply a context and a resource retriever; a null from either
    // stops construction here rather than leaving UserDetails half-filled.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    // The weight converter has no dependencies, so a fresh one is created directly.
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;
  }
}
