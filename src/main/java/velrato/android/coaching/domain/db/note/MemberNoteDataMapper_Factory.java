/*
 * Dagger factory binding for MemberNoteDataMapper: it implements Factory, so the dependency graph
 * obtains instances of the mapper by calling get() when one is needed.
 */
package velrato.android.coaching.domain.db.note;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberNoteDataMapper_Factory implements Factory<MemberNoteDataMapper> {
  @Override
  public MemberNoteDataMapper get() {
    throw null;
  }
}
