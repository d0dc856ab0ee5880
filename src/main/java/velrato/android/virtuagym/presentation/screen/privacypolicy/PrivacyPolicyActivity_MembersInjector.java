/*
 * Dagger members injector for PrivacyPolicyActivity; injectMembers sets no member and always
 * throws NullPointerException when it is called.
 */
package velrato.android.virtuagym.presentation.screen.privacypolicy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    throw new NullPointerException();
  }
}
