/*
 * Forwards focus changes from the fields of the cardio editor to static handlers on
 * CardioEditorView. One instance is created per field, with an index naming that field, and the
 * editor view together with the focus flag is passed on.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view;

import android.view.View;

// Shared focus listener; the index picks which field's handler is called.
public final class CardioFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * 0 is calories, 1 hours, 2 minutes, 3 seconds, 4 speed; any other value, negatives included,
     * goes to distance.
     */
    public final int index;
    public final CardioEditorView editorView;

    public CardioFocusChangeListener(CardioEditorView editorView, int index) {
        this.index = index;
        this.editorView = editorView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The View argument is not used; handlers identify the field only through the branch
        // chosen here.
        switch (index) {
            case 0:
                CardioEditorView.onCaloriesFocusChanged(editorView, hasFocus);
                break;
            case 1:
                CardioEditorView.onHoursFocusChanged(editorView, hasFocus);
                break;
            case 2:
                CardioEditorView.onMinutesFocusChanged(editorView, hasFocus);
                break;
            case 3:
                CardioEditorView.onSecondsFocusChanged(editorView, hasFocus);
                break;
            case 4:
                CardioEditorView.onSpeedFocusChanged(editorView, hasFocus);
                break;
            default:
                CardioEditorView.onDistanceFocusChanged(editorView, hasFocus);
                break;
        }
    }
}
