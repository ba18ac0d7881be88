/*
 * Declares a Dagger component that fills the injected fields of four database operation objects
 * from bindings that ApplicationComponent exposes. An operation's fields stay unset until it has
 * been passed to its inject overload.
 */
package velrato.android.aldeno.data.injection.component;

import dagger.Component;

import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.aldeno.domain.db.group.operation.ReplaceGroups;
import velrato.android.aldeno.domain.db.recentsearch.operation.InsertRecentSearches;
import velrato.android.aldeno.domain.db.recentsearch.operation.UpdateRecentSearch;
import velrato.android.aldeno.domain.db.socialupdate.operation.ReplaceSocialUpdates;

/**
 * Injects the database operations of the app that need a mapper.
 */
@Component(dependencies = ApplicationComponent.class)
public interface DatabaseOperationComponent {
  void inject(InsertRecentSearches operation);

  void inject(UpdateRecentSearch operation);

  void inject(ReplaceGroups operation);

  void inject(ReplaceSocialUpdates operation);
}
