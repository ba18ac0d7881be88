/*
 * As the MembersInjector for WebViewAuthFragment, injectMembers sets no fields and throws
 * NullPointerException on every call, whatever fragment it receives.
 */
package velrato.android.aldeno.presentation.screen.coach.client.activate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WebViewAuthFragment_MembersInjector implements MembersInjector<WebViewAuthFragment> {
  @Override
  public void injectMembers(WebViewAuthFragment instance) {
    throw new NullPointerException();
  }

}
