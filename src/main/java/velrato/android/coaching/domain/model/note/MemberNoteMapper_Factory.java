/*
 * Supplies MemberNoteMapper instances to Dagger, creating a new one with the no-argument
 * constructor each time get is called.
 */
package velrato.android.coaching.domain.model.note;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MemberNoteMapper_Factory implements Factory<MemberNoteMapper> {
  public static final class InstanceHolder {
  }

  @Override
  public MemberNoteMapper get() {
    return new MemberNoteMapper();
  }
}
