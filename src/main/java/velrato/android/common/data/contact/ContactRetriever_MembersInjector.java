/*
 * Dagger MembersInjector for ContactRetriever that takes its target as an untyped Object.
 */
package velrato.android.common.data.contact;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ContactRetriever_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A non-ContactRetriever argument fails here with ClassCastException.
    ContactRetriever instance = (ContactRetriever) o;
    throw null;
  }
}
