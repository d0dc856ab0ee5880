/*
 * Binds the check-in barcode layout, giving typed access to two text views and an image view
 * beneath a LinearLayout root. Either inflate overload hands the inflated root to bind, which
 * resolves the three children in order (id, then image, then name) and throws if any is absent.
 * The resulting fields never change after construction.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_checkin_barcode.xml.
 */
public final class FragmentCheckinBarcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView barcodeId;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView barcodeName;

  public FragmentCheckinBarcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView barcodeId,
      @NonNull ImageView barcodeImage, @NonNull TextView barcodeName) {
    this.rootView = rootView;
    this.barcodeId = barcodeId;
    this.barcodeImage = barcodeImage;
    this.barcodeName = barcodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckinBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root; attaching is left to addView so
    // that bind gets that root.
    View root = inflater.inflate(R.layout.fragment_checkin_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id always names the most recent lookup. If barcode_image is absent, the exception names it
    // and barcode_name is never searched.
    missingId: {
      id = R.id.barcode_id;
      TextView barcodeId = ViewBindings.findChildViewById(rootView, id);
      if (barcodeId == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barcode_name;
      TextView barcodeName = ViewBindings.findChildViewById(rootView, id);
      if (barcodeName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element has to be one.
      return new FragmentCheckinBarcodeBinding((LinearLayout) rootView, barcodeId, barcodeImage,
          barcodeName);
    }
    // Resource name of the missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
