/*
 * Builds user detail and user credential objects for habit database work from an
 * ApplicationComponent passed to the constructor. createUserCredentialsProvider calls
 * createUserDetails before it reads the Context, so each provider gets its own new UserDetails and
 * WeightConverter. Every value taken from the application component is null-checked before it is
 * assigned, so a missing Context or ResourceRetriever fails immediately instead of leaving a field
 * empty.
 */
package velrato.android.features.habits.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.common.data.api.UserCredentialsProvider;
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
public final class DaggerHabitDatabaseOperationComponent implements HabitDatabaseOperationComponent {
  // This is the only source of Context and ResourceRetriever here; it is set once in the
  // constructor and cannot change afterwards.
  public final ApplicationComponent applicationComponent;

  public DaggerHabitDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  // Each call asks the application component for a Context twice: once inside createUserDetails
  // and once for the provider itself.
  public final UserCredentialsProvider createUserCredentialsProvider() {
    UserCredentialsProvider provider = new UserCredentialsProvider();
    provider.userDetails = createUserDetails();
    Context context = applicationComponent.context();
    // If context() returns null, requireNonNull throws a NullPointerException with this message
    // instead of storing null.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    provider.context = context;
    return provider;
  }

  // A new UserDetails is built on every call, with Context and ResourceRetriever from the
  // application component and a locally created converter.
  public final UserDetails createUserDetails() {
    UserDetails details = new UserDetails();
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    details.context = context;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    details.resourceRetriever = retriever;
    // The converter comes from its no-argument constructor rather than from the application
    // component, so each UserDetails holds its own converter.
    details.weightConverter = new WeightConverter();
    return details;
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;
  }
}
