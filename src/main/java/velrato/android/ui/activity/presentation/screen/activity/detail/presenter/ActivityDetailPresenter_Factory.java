/*
 * Dagger factory for ActivityDetailPresenter taking no providers; get() builds one presenter and
 * then raises NullPointerException via throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDetailPresenter_Factory
    implements Factory<ActivityDetailPresenter> {
  @Override
  public ActivityDetailPresenter get() {
    new ActivityDetailPresenter();
    throw null;
  }
}
