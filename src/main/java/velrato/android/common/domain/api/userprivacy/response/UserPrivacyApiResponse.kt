/*
 * Response whose mutable, nullable result carries UserPrivacySettings, matching the
 * GetResponseWithResult contract.
 */
package velrato.android.common.domain.api.userprivacy.response

import com.squareup.moshi.JsonClass
import velrato.android.networking.api.response.GetResponseWithResult

@JsonClass(generateAdapter = true)
public data class UserPrivacyApiResponse(
  public override var result: UserPrivacySettings?,
) : GetResponseWithResult<UserPrivacySettings>
