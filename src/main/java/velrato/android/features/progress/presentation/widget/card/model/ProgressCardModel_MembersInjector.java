/*
 * Dagger-generated members injector for ProgressCardModel that narrows the raw Object passed to
 * injectMembers to the model type.
 */
package velrato.android.features.progress.presentation.widget.card.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressCardModel_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails here with ClassCastException.
    ProgressCardModel instance = (ProgressCardModel) o;
    throw null;
  }
}
