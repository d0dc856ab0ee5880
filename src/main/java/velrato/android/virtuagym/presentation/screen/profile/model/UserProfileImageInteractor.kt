/*
 * Uploads profile and cover bitmaps, writes the returned image string onto the stored user, saves
 * the user and starts a full sync. Two styles exist: RxJava Singles that chain upload, save and
 * sync, and a suspend function that uploads each optional bitmap in turn on the Default dispatcher
 * and reports through callbacks. Dependencies are field-injected, so they must be set before any
 * method runs.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.db.user.operation.InsertUser
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.awaitSingle
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import rx.Single

@StabilityInferred(parameters = 0)
class UserProfileImageInteractor @Inject constructor() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userDataMapper: UserDataMapper

    @Inject
    lateinit var imageUploaderInteractor: ImageUploaderInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    fun saveProfileImage(filename: String): Single<Boolean> {
        // The user is read from preferences only when the Single is subscribed, not via getUser().
        return Single.fromCallable { userRepository.mapper.loadFromPreferences() }
            .flatMap { user: User ->
                user.avatar = filename
                user.resetLastModified()
                InsertUser(user).executeAsync()
            }.map {
                // Sync starts only after the insert succeeds; the insert result is dropped and
                // true is emitted.
                syncWorkerManager.startSync(FitnessSyncWorkerType.FULL_SYNC.type)
                true
            }
    }

    fun uploadImage(bitmap: Bitmap): Single<String> {
        return imageUploaderInteractor.uploadImage(bitmap)
    }

    suspend fun uploadProfileAndCoverImageAndSync(
        profileBitmap: Bitmap?,
        coverBitmap: Bitmap?,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ): LiveData<List<WorkInfo>> {
        return withContext(Dispatchers.Default) {
            runCatching {
                if (profileBitmap != null) {
                    // Awaiting right after async makes the uploads sequential, so the profile
                    // upload ends before the cover upload begins.
                    val profilePhotoUrl = async { uploadImage(profileBitmap).awaitSingle() }.await()
                    // With no stored user, the uploaded URL is discarded and the block still
                    // counts as success.
                    userRepository.getUser()?.let {
                        it.avatar = profilePhotoUrl
                        it.resetLastModified()
                        InsertUser(it).execute()
                    }
                }

                if (coverBitmap != null) {
                    val coverPhotoUrl = async { uploadImage(coverBitmap).awaitSingle() }.await()
                    userRepository.getUser()?.let {
                        it.coverPhoto = coverPhotoUrl
                        it.resetLastModified()
                        InsertUser(it).execute()
                    }
                }
            }.onSuccess {
                onSuccess()
            }.onFailure { exception ->
                onError(exception.message)
            }

            // Runs after runCatching, so sync starts whether uploads failed or both bitmaps were
            // null; its LiveData is returned.
            syncWorkerManager.startSync(FitnessSyncWorkerType.FULL_SYNC.type)
        }
    }

    fun uploadProfileImageAndSync(bitmap: Bitmap): Single<Boolean> {
        // The uploaded image string becomes the filename saved as the avatar.
        return imageUploaderInteractor.uploadImage(bitmap)
            .flatMap { saveProfileImage(it) }
            .applySchedulers()
    }
}
