/*
 * Binds the views of the in-app web page screen. inflate builds activity_web_page and passes its
 * root to bind. bind requires a toolbar, a web view container, the in-app web view, a progress
 * bar, a no-content view and a fullscreen container, checked in that order. It throws, naming the
 * first id it cannot find, or returns a binding whose public fields are all non-null.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.inappwebview.InAppWebView;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_web_page.xml, each looked up once by id when bound.
 */
public final class ActivityWebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Typed as the app's own web view class, so the view at in_app_web_view must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InAppWebView inAppWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  private ActivityWebPageBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout webViewContainer, @NonNull InAppWebView inAppWebView,
      @NonNull ProgressBar progressBar, @NonNull NoContentView noContentView,
      @NonNull FrameLayout fullscreenContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webViewContainer = webViewContainer;
    this.inAppWebView = inAppWebView;
    this.progressBar = progressBar;
    this.noContentView = noContentView;
    this.fullscreenContainer = fullscreenContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot() and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the layout's own LinearLayout for bind. The parent, when
    // given, only resolves layout parameters.
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so that, after a break, it identifies the absent view.
    // Lookups after the first absent view are skipped.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.in_app_web_view;
      InAppWebView inAppWebView = ViewBindings.findChildViewById(rootView, id);
      if (inAppWebView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      // Only reached when all six views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new ActivityWebPageBinding((LinearLayout) rootView, toolbar, webViewContainer,
          inAppWebView, progressBar, noContentView, fullscreenContainer);
    }
    // The full resource name of the missing id goes into the exception message, so a crash log
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
