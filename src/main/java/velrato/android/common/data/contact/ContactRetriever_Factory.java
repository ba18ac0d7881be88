/*
 * Dagger Factory registered for ContactRetriever through the untyped Factory interface, returning
 * Object.
 */
package velrato.android.common.data.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ContactRetriever_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
