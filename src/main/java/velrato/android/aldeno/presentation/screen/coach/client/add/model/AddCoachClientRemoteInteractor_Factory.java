/*
 * Acts as Dagger's Factory for AddCoachClientRemoteInteractor, but get constructs nothing and
 * always throws NullPointerException, so no instance is ever returned.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AddCoachClientRemoteInteractor_Factory implements Factory<AddCoachClientRemoteInteractor> {
  @Override
  public AddCoachClientRemoteInteractor get() {
    throw new NullPointerException();
  }

}
