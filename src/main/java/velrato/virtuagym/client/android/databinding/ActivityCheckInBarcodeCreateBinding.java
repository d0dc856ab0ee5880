/*
 * Gives typed access to the views of the barcode creation layout: an editable id field, a name
 * text, a button and a toolbar. inflate inflates R.layout.activity_check_in_barcode_create and
 * passes the result to bind. bind finds the four children by id, throws on the first one missing,
 * and builds an immutable binding whose root is the layout cast to LinearLayout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_check_in_barcode_create.xml.
 */
public final class ActivityCheckInBarcodeCreateBinding implements ViewBinding {
  /**
   * The layout's top element. bind casts it to LinearLayout only after the four lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * An EditText, so the view under barcode_id must be of that class or a subclass; a plain
   * TextView there would make bind throw ClassCastException.
   */
  @NonNull
  public final EditText barcodeId;

  @NonNull
  public final TextView barcodeName;

  @NonNull
  public final Button button;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCheckInBarcodeCreateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText barcodeId, @NonNull TextView barcodeName, @NonNull Button button,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barcodeId = barcodeId;
    this.barcodeName = barcodeName;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBarcodeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBarcodeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. Attachment then
    // depends on attachToParent, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_in_barcode_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBarcodeCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view. Because
    // of the order, barcode_id is reported ahead of the others when several are absent.
    missingId: {
      id = R.id.barcode_id;
      EditText barcodeId = ViewBindings.findChildViewById(rootView, id);
      if (barcodeId == null) {
        break missingId;
      }

      id = R.id.barcode_name;
      TextView barcodeName = ViewBindings.findChildViewById(rootView, id);
      if (barcodeName == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCheckInBarcodeCreateBinding((LinearLayout) rootView, barcodeId,
          barcodeName, button, toolbar);
    }
    // Builds a readable message from the resource name, for example one ending in ":id/button"
    // when that view is absent, and throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
