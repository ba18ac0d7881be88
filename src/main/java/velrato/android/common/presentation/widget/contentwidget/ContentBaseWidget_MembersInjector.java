/*
 * Dagger MembersInjector for ContentBaseWidget; injectMembers leaves the widget unchanged and
 * always throws a NullPointerException when called.
 */
package velrato.android.common.presentation.widget.contentwidget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ContentBaseWidget_MembersInjector implements MembersInjector<ContentBaseWidget> {

  @Override
  public final void injectMembers(ContentBaseWidget instance) {
    throw null;
  }
}
