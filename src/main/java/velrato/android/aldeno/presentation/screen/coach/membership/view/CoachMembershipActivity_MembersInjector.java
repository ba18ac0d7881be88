/*
 * Static setters that each assign one field of a CoachMembershipActivity, the presenter or the
 * dialogFactory, from outside the class. Both properties must therefore stay non-private, and
 * neither is usable until its assignment has run.
 */
package velrato.android.aldeno.presentation.screen.coach.membership.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import velrato.android.aldeno.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;
import velrato.android.common.presentation.widget.dialog.DialogFactory;

@DaggerGenerated
public final class CoachMembershipActivity_MembersInjector implements MembersInjector<CoachMembershipActivity> {
  @Override
  public void injectMembers(CoachMembershipActivity instance) {
    throw null;
  }

  public static void injectPresenter(CoachMembershipActivity instance, CoachMembershipPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogFactory(CoachMembershipActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }
}
