/*
 * Dagger MembersInjector that fills the client field of an HttpRequester that already exists.
 */
package velrato.android.common.data.http;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HttpRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    injectClient((HttpRequester) o);
  }

  /**
   * Static, so the field can be set without an injector object.
   */
  public static void injectClient(HttpRequester instance) {
    // Each call replaces any earlier client with a new inner Client tied to this instance.
    instance.client = instance. new Client();
  }
}
