package velrato.android.common.domain.model.group;

import java.util.Collections;
import java.util.List;

/**
 * A community group as the user sees it: its look, its size and the user's standing in it. The
 * group id is its remote id (the stored groups are keyed by it too).
 */
public class Group {

    private final int id;
    private final String name;
    private final String description;
    private final String avatarUrl;
    private final String backgroundImage;
    private final int memberCount;
    private final boolean member;
    private final boolean isPublic;
    private final boolean hidden;
    private final boolean admin;
    private final boolean pending;
    private final List<Integer> pinnedMessageIds;

    public Group(int id, String name, String description, String avatarUrl, String backgroundImage, int memberCount,
                 boolean member, boolean isPublic, boolean hidden, boolean admin, boolean pending,
                 List<Integer> pinnedMessageIds) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.avatarUrl = avatarUrl;
        this.backgroundImage = backgroundImage;
        this.memberCount = memberCount;
        this.member = member;
        this.isPublic = isPublic;
        this.hidden = hidden;
        this.admin = admin;
        this.pending = pending;
        this.pinnedMessageIds = pinnedMessageIds == null ? Collections.<Integer>emptyList() : pinnedMessageIds;
    }

    public int getId() {
        return id;
    }

    public int getRemoteId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getProfileImage() {
        return avatarUrl;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCoverImage() {
        return backgroundImage;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isMember() {
        return member;
    }

    /** Anyone may join a public group; a private one is joined on invitation. */
    public boolean isPublic() {
        return isPublic;
    }

    public boolean isPrivate() {
        return !isPublic;
    }

    /** The member list of a hidden group is not shown. */
    public boolean isHidden() {
        return hidden;
    }

    /** The user's own entry is left out of the members shown to a member. */
    public boolean getHideCurrentUser() {
        return member;
    }

    /** The user may post in the group (and pin and edit its posts). */
    public boolean isAdmin() {
        return admin;
    }

    public boolean isUserAdmin() {
        return admin;
    }

    /** The group invited the user, who has not answered yet. */
    public boolean isPending() {
        return pending;
    }

    /** The user asked the group for an invitation; the group API reports no such request. */
    public boolean isInvited() {
        return false;
    }

    /** A membership counts once no invitation is pending. */
    public boolean isApproved() {
        return member && !pending;
    }

    /** A member gets the group's options (leave, mute, report). */
    public boolean hasOptions() {
        return member;
    }

    public List<Integer> getPinnedMessageIds() {
        return pinnedMessageIds;
    }
}
