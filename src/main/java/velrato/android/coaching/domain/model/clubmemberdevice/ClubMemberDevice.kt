package velrato.android.coaching.domain.model.clubmemberdevice

/**
 * A heart rate device registered at a club; memberId is null while the device is assigned to no
 * member.
 */
class ClubMemberDevice(val memberId: Long?)
