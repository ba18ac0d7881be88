/*
 * Implements Dagger's MembersInjector raw for the ViewHolder nested in
 * ProgressDetailListItemDelegateAdapter, so injectMembers accepts a plain Object.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressDetailListItemDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector {
  // Only the nested ViewHolder type passes this cast; the adapter itself or any other object
  // throws ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    ProgressDetailListItemDelegateAdapter.ViewHolder holder = (ProgressDetailListItemDelegateAdapter.ViewHolder) instance;
    throw null;
  }
}
