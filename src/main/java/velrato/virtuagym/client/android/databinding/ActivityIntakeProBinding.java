/*
 * Binds thirteen views of the pro-intake layout to final fields of one object: two buttons, six
 * feature texts, a banner, an image, a text, a terms view and a nested scroll view. The inflate
 * methods build the tree and pass it to bind, which walks the ids in alphabetical order and throws
 * for the first one missing. bind therefore returns a binding only for a tree that contains all
 * thirteen. The constructor takes the root plus the views in the same order as the fields.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProBannerView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_intake_pro.xml.
 */
public final class ActivityIntakeProBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button clearButton;

  /**
   * The six feature texts are separate fields with numbered ids and no array, so code that walks
   * them must name each field.
   */
  @NonNull
  public final TextView feature1Text;

  @NonNull
  public final TextView feature2Text;

  @NonNull
  public final TextView feature3Text;

  @NonNull
  public final TextView feature4Text;

  @NonNull
  public final TextView feature5Text;

  @NonNull
  public final TextView feature6Text;

  /**
   * The view under pro_banner must be a ProBannerView, or bind fails with ClassCastException when
   * assigning it.
   */
  @NonNull
  public final ProBannerView proBanner;

  @NonNull
  public final ImageView proImage;

  @NonNull
  public final TextView proText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView terms;

  /**
   * Fourteen parameters in field order. Several share a type, so swapping two TextView arguments
   * compiles but binds the wrong views; callers must keep the order exactly.
   */
  public ActivityIntakeProBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull Button clearButton, @NonNull TextView feature1Text, @NonNull TextView feature2Text,
      @NonNull TextView feature3Text, @NonNull TextView feature4Text,
      @NonNull TextView feature5Text, @NonNull TextView feature6Text, @NonNull ProBannerView proBanner,
      @NonNull ImageView proImage, @NonNull TextView proText, @NonNull NestedScrollView scrollView,
      @NonNull TextView terms) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.clearButton = clearButton;
    this.feature1Text = feature1Text;
    this.feature2Text = feature2Text;
    this.feature3Text = feature3Text;
    this.feature4Text = feature4Text;
    this.feature5Text = feature5Text;
    this.feature6Text = feature6Text;
    this.proBanner = proBanner;
    this.proImage = proImage;
    this.proText = proText;
    this.scrollView = scrollView;
    this.terms = terms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntakeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntakeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be the LinearLayout that bind casts to, with the NestedScrollView
    // found below it; a root of any other type fails at the cast.
    View root = inflater.inflate(R.layout.activity_intake_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntakeProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // feature1_text through feature6_text are checked strictly in that order, between
      // clear_button and pro_banner.
      id = R.id.feature1_text;
      TextView feature1Text = ViewBindings.findChildViewById(rootView, id);
      if (feature1Text == null) {
        break missingId;
      }

      id = R.id.feature2_text;
      TextView feature2Text = ViewBindings.findChildViewById(rootView, id);
      if (feature2Text == null) {
        break missingId;
      }

      id = R.id.feature3_text;
      TextView feature3Text = ViewBindings.findChildViewById(rootView, id);
      if (feature3Text == null) {
        break missingId;
      }

      id = R.id.feature4_text;
      TextView feature4Text = ViewBindings.findChildViewById(rootView, id);
      if (feature4Text == null) {
        break missingId;
      }

      id = R.id.feature5_text;
      TextView feature5Text = ViewBindings.findChildViewById(rootView, id);
      if (feature5Text == null) {
        break missingId;
      }

      id = R.id.feature6_text;
      TextView feature6Text = ViewBindings.findChildViewById(rootView, id);
      if (feature6Text == null) {
        break missingId;
      }

      id = R.id.pro_banner;
      ProBannerView proBanner = ViewBindings.findChildViewById(rootView, id);
      if (proBanner == null) {
        break missingId;
      }

      id = R.id.pro_image;
      ImageView proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.pro_text;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the arguments match the
      // constructor's parameter order one to one.
      return new ActivityIntakeProBinding((LinearLayout) rootView, actionButton, clearButton,
          feature1Text, feature2Text, feature3Text, feature4Text, feature5Text, feature6Text,
          proBanner, proImage, proText, scrollView, terms);
    }
    // Example: a layout without a terms view passes the first twelve checks and leaves id at
    // R.id.terms, so the exception message ends in id/terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
