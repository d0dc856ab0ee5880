package velrato.android.coaching.domain.model.note;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * The kinds of note a coach writes about a client; the technical value is the type stored and sent
 * to the server.
 */
public enum MemberNoteType {
    GENERAL("general", R.string.note_type_general),
    COACHING("coaching", R.string.note_type_coaching),
    NUTRITION("nutrition", R.string.note_type_nutrition),
    MEDICAL("medical", R.string.note_type_medical);

    private final String technicalValue;
    private final int nameResId;

    MemberNoteType(String technicalValue, int nameResId) {
        this.technicalValue = technicalValue;
        this.nameResId = nameResId;
    }

    public String getTechnicalValue() {
        return technicalValue;
    }

    public int getNameResId() {
        return nameResId;
    }
}
