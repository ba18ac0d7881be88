/*
 * Supplies mappers to database operation objects. A Builder takes the required
 * ApplicationComponent, build() wraps it in this component, and each inject method writes a mapper
 * into the operation's mapper field. Recent-search operations get a RecentSearchMapper assembled
 * from values pulled from the application component, while group and social-update operations get
 * mappers built with no arguments. Nothing is cached, so every inject call creates new objects.
 */
package velrato.android.aldeno.data.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.aldeno.domain.db.group.operation.ReplaceGroups;
import velrato.android.aldeno.domain.db.recentsearch.operation.InsertRecentSearches;
import velrato.android.aldeno.domain.db.recentsearch.operation.UpdateRecentSearch;
import velrato.android.aldeno.domain.db.socialupdate.operation.ReplaceSocialUpdates;
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchMapper;

import java.util.Objects;

@DaggerGenerated
public final class DaggerDatabaseOperationComponent implements DatabaseOperationComponent {
  public final ApplicationComponent applicationComponent;

  public DaggerDatabaseOperationComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new object graph per call: a UserDetails holding the application context, the
   * resource retriever and a new WeightConverter, attached to a new RecentSearchMapper, so
   * InsertRecentSearches and UpdateRecentSearch never share one mapper.
   */
  public final RecentSearchMapper getRecentSearchMapper() {
    RecentSearchMapper mapper = new RecentSearchMapper();
    UserDetails details = new UserDetails();
    Context context = applicationComponent.applicationContext();
    // A null context from the application component throws NullPointerException here, before the
    // mapper is returned.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    details.context = context;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    details.resourceRetriever = retriever;
    details.weightConverter = new WeightConverter();
    mapper.userDetails = details;
    return mapper;
  }

  /**
   * Both recent-search operations go through getRecentSearchMapper, so any change to how
   * UserDetails is filled applies to both.
   */
  @Override
  public void inject(InsertRecentSearches operation) {
    operation.mapper = getRecentSearchMapper();
  }

  @Override
  public void inject(UpdateRecentSearch operation) {
    operation.mapper = getRecentSearchMapper();
  }

  /**
   * Group and social-update mappers take no dependencies, so each injection constructs one
   * directly.
   */
  @Override
  public void inject(ReplaceGroups operation) {
    operation.mapper = new GroupMapper();
  }

  @Override
  public void inject(ReplaceSocialUpdates operation) {
    operation.mapper = new SocialUpdateMapper();
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    /**
     * Rejects null when the value is set rather than waiting for build(); returns the builder for
     * chaining.
     */
    public final Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public final DatabaseOperationComponent build() {
      // Fails if applicationComponent was never set, so build() never passes null to the
      // constructor.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseOperationComponent(applicationComponent);
    }
  }
}
