package velrato.android.common.presentation.adapter;

/**
 * One row of a list shown by a {@link MultiViewTypeAdapter}: its view type picks the delegate
 * that draws it, its unique id keeps it stable across updates.
 */
public interface ListItem {

    int getViewType();

    long getUniqueId();
}
