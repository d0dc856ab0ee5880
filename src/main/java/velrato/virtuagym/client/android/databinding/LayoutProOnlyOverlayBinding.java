/*
 * Binds the pro-only overlay layout: a FrameLayout root holding one button. Unlike the sibling
 * bindings, its constructor is private and it has no single-argument inflate, so a binding can
 * only come from inflate with a parent choice, or from bind. bind throws if the button is absent.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/layout_pro_only_overlay.xml.
 */
public final class LayoutProOnlyOverlayBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button proOnlyOverlayButton;

  /**
   * Private, so outside code gets an instance only from inflate or bind, which check the button
   * first.
   */
  private LayoutProOnlyOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull Button proOnlyOverlayButton) {
    this.rootView = rootView;
    this.proOnlyOverlayButton = proOnlyOverlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProOnlyOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the overlay root itself; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_pro_only_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProOnlyOverlayBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: a direct null check throws at once.
    int id = R.id.pro_only_overlay_button;
    Button proOnlyOverlayButton = ViewBindings.findChildViewById(rootView, id);
    if (proOnlyOverlayButton == null) {
      // Converts the id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException when the root is not a FrameLayout.
    return new LayoutProOnlyOverlayBinding((FrameLayout) rootView, proOnlyOverlayButton);
  }
}
