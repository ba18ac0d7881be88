/*
 * Dagger Factory that builds an HttpRequester and sets its client field before returning it, the
 * same step HttpRequester_MembersInjector performs.
 */
package velrato.android.common.data.http;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HttpRequester_Factory implements Factory {
  @Override
  public final Object get() {
    HttpRequester instance = new HttpRequester();
    // Client is an inner class, so each requester gets its own Client bound to that instance.
    instance.client = instance.new Client();
    return instance;
  }

  public static final class InstanceHolder {}
}
