package velrato.android.common.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.presentation.resource.ResourceRetriever;

import java.util.Objects;

/**
 * Child component that gets everything it needs from an ApplicationComponent instead of from
 * modules.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDatabaseComponent implements DatabaseComponent {
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  // The context and resource retriever come from the parent and must be non-null, or this throws a
  // NullPointerException.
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

  /**
   * A builder for DaggerDatabaseComponent.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public DatabaseComponent build() {
      // Throws if no ApplicationComponent was set, so a component without a parent is never built.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseComponent(applicationComponent);
    }
  }
}
