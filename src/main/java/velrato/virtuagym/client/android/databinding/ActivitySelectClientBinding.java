/*
 * Creates a typed holder for the views of the client-selection screen layout. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind finds seven required child
 * views by id, in a fixed order, and passes them with the root to the constructor. If a view is
 * absent, bind stops at that id and throws a NullPointerException naming it. The fields expose
 * each view directly, and getRoot returns the top LinearLayout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_select_client.xml.
 */
public final class ActivitySelectClientBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts its argument to LinearLayout, so binding a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView clientList;

  /**
   * Typed only as View, so callers must cast it themselves if they need a more specific widget
   * API.
   */
  @NonNull
  public final View fabContinue;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final NoContentView noContent;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final RecyclerView selectedClientsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only assigns the given references. Views built through bind are never null, because bind
   * throws before reaching this call whenever a lookup fails.
   */
  public ActivitySelectClientBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView clientList, @NonNull View fabContinue,
      @NonNull FrameLayout mainContainer, @NonNull NoContentView noContent,
      @NonNull SearchBar searchBar, @NonNull RecyclerView selectedClientsList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clientList = clientList;
    this.fabContinue = fabContinue;
    this.mainContainer = mainContainer;
    this.noContent = noContent;
    this.searchBar = searchBar;
    this.selectedClientsList = selectedClientsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so the returned root carries no container-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the layout parameters match the parent
    // while the returned view is still the layout root. The optional addView call then attaches
    // it.
    View root = inflater.inflate(R.layout.activity_select_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectClientBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor. id keeps
    // the value of the failed lookup for the message below.
    missingId: {
      id = R.id.client_list;
      RecyclerView clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }

      id = R.id.fab_continue;
      View fabContinue = ViewBindings.findChildViewById(rootView, id);
      if (fabContinue == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.selected_clients_list;
      RecyclerView selectedClientsList = ViewBindings.findChildViewById(rootView, id);
      if (selectedClientsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all seven views were found.
      return new ActivitySelectClientBinding((LinearLayout) rootView, clientList, fabContinue,
          mainContainer, noContent, searchBar, selectedClientsList, toolbar);
    }
    // Resolves the id to its resource name. Since lookups go in order, a missing fab_continue is
    // reported even if search_bar is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
