/*
 * Declares the builder and implementation types for the QR-code check-in screen. Its one inject
 * method constructs a new generator presenter, assigns nothing to the activity, and ends by
 * throwing a NullPointerException.
 */
package velrato.android.qr_code_check_in.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;

@DaggerGenerated
public final class DaggerQrCodeCheckInActivityComponent {
  public static final class Builder {
  }

  public static final class QrCodeCheckInActivityComponentImpl implements QrCodeCheckInActivityComponent {
    @Override
    public final void injectQrCodeGeneratorActivity(
        QrCodeGeneratorActivity qrCodeGeneratorActivity) {
      new QrCodeGeneratorPresenter();
      throw null;
    }
  }
}
