/*
 * Dagger members injector for MemberNoteDataMapper: injectMembers fills the injectable members of
 * an instance the caller already holds, without constructing a new one.
 */
package velrato.android.coaching.domain.db.note;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MemberNoteDataMapper_MembersInjector implements MembersInjector<MemberNoteDataMapper> {
  @Override
  public void injectMembers(MemberNoteDataMapper instance) {
    throw null;
  }
}
