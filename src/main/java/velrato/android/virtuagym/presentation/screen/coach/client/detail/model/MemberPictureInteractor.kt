/*
 * Uploads a scaled bitmap, reads the stored file name from the JSON reply and writes it onto the
 * currently selected coach client record. The single chain runs the upload, JSON parsing, client
 * lookup and database update in that order. It emits true when the chain finishes, and false only
 * when the reply cannot be parsed.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.model

import android.graphics.Bitmap
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.extensions.applySchedulers
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import javax.inject.Inject

/***
 * Talks to the API/database to do the heavy lifting with images.
 */
class MemberPictureInteractor @Inject constructor() {
    @Inject lateinit var imageUploadRequester: ImageUploadRequester
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    fun uploadProfileImage(scaledBitmap: Bitmap): Single<Boolean> {
        return imageUploadRequester
            .post(scaledBitmap)
            .applySchedulers()
            .flatMap {
                // The try only guards parsing and the building of the inner Single, so errors
                // emitted later by the upload, lookup or update reach the subscriber as errors.
                try {
                    val obj = JSONObject(it.responseBody)
                    // The reply must hold a "result" object with a "filename" string, or a
                    // JSONException is thrown here.
                    val fileName: String = obj.getJSONObject("result").getString("filename")
                    Logger.log("Image file name : $fileName")
                    coachClientRepository.findSelectedClient().flatMap {
                        it?.let {
                            it.memberPicture = fileName
                            it.isDirty = true
                            it.modified = Timestamp.Factory.now()
                            coachClientDataMapper.prepareForUpdate(it)
                            coachClientDataMapper.update(it)
                        } ?: run {
                            Logger.log("No selected client to set member picture for.")
                            Single.just(0)
                        }
                    }.map {
                        // True is emitted even when no client was selected and nothing was saved.
                        true
                    }
                } catch (e: JSONException) {
                    Logger.logException(e)
                    Single.just(false)
                }
            }
    }
}
