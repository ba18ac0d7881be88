/*
 * Dagger member injector for the nested ViewHolder type of TrainingDetailsButtonDelegateAdapter;
 * its method throws on entry, leaving whatever holder is passed uninjected and handing the
 * exception back to the caller.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.button;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrainingDetailsButtonDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<TrainingDetailsButtonDelegateAdapter.ViewHolder> {
  @Override
  public void injectMembers(TrainingDetailsButtonDelegateAdapter.ViewHolder instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
