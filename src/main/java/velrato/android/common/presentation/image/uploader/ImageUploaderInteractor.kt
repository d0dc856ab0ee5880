/*
 * Uploads a bitmap through ImageUploadRequester and turns the ApiResponse into the file name the
 * server assigned, read from result.filename in the JSON body.
 */
package velrato.android.common.presentation.image.uploader

import android.graphics.Bitmap
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.internal.util.ScalarSynchronousSingle
import javax.inject.Inject

class ImageUploaderInteractor
@Inject
constructor() {

    @Inject lateinit var imageUploadRequester: ImageUploadRequester

    fun uploadImage(bitmap: Bitmap): Single<String> {
        return imageUploadRequester.post(bitmap)
                .flatMap<String> { response: ApiResponse ->
                    if (response.isSuccess) {
                        // A malformed body or a missing key raises JSONException, which is logged
                        // and then falls through to the empty-string result below.
                        try {
                            val jsonResponse = JSONObject(response.content)
                            val jsonFileName = jsonResponse.getJSONObject("result").getString("filename")
                            Logger.debug("Image file name : " + jsonFileName)
                            return@flatMap ScalarSynchronousSingle.create(jsonFileName)
                        } catch (e: JSONException) {
                            Logger.error(e)
                        }
                    }
                    // Reached when the response is not a success or its JSON failed to parse, so
                    // the Single still succeeds instead of signalling an error.
                    ScalarSynchronousSingle.create("")
                }
    }
}
