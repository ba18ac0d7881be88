/*
 * Implements Dagger's MembersInjector raw for the ViewHolder nested in
 * ProgressDetailGraphItemDelegateAdapter, so injectMembers receives a plain Object and casts it.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressDetailGraphItemDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector {
  // The cast targets the nested ViewHolder class, not the adapter; other types throw
  // ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    ProgressDetailGraphItemDelegateAdapter.ViewHolder holder = (ProgressDetailGraphItemDelegateAdapter.ViewHolder) instance;
    throw null;
  }
}
