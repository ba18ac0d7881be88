/*
 * MembersInjector for EditIntakeActivity; injectMembers leaves the activity untouched and throws
 * NullPointerException on every call, never returning normally.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class EditIntakeActivity_MembersInjector implements MembersInjector<EditIntakeActivity> {
  @Override
  public void injectMembers(EditIntakeActivity instance) {
    throw new NullPointerException();
  }

}
