/*
 * Packs many unrelated callback implementations into one class, a_2, which implements future, Rx,
 * Play services task, Firebase, ExoPlayer, billing, input and player-event interfaces at once.
 * Each instance is fixed at construction to a target object and an integer kind. Methods that
 * serve several uses switch on kind and cast target, and usually the argument, to the type that
 * use needs; the remaining methods ignore kind. Callers must pair each kind with a target of the
 * matching type, because a wrong pairing fails with ClassCastException only when the callback
 * runs. The class keeps no mutable state of its own. The only link between its methods is that
 * onComplete with kind 2 creates a kind-7 instance whose Action1 call later answers the same
 * LocationSettingsController.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.Button
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.health.platform.client.impl.ServiceBackedHealthDataClient
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation
import androidx.health.platform.client.service.IHealthDataService
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brightcove.cast.controller.BrightcoveCastMediaManager
import com.brightcove.cast.controller.b
import com.brightcove.player.controller.VideoPlaybackController
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.RegisteringEventEmitter
import com.brightcove.player.mediacontroller.BrightcoveControlBar
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.store.BaseStore
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.Gson
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.RxBus
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleEventCancelDeleteResponse
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleJoinWaitingListResponse
import velrato.android.common.presentation.screen.adminsettings.AdminSettingsActivity
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar._page.presenter.CalendarPagePresenter
import velrato.android.common.presentation.widget.userProfile.EditNameDialog
import velrato.android.common.presentation.widget.userProfile.EditUserEmailDialog
import velrato.android.common.presentation.widget.userProfile.EditUsernameDialog
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter
import velrato.android.virtuagym.data.location.LocationSettingsBus
import velrato.android.virtuagym.data.location.LocationSettingsController
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter
import velrato.android.virtuagym.presentation.screen.club.detail.presenter.ClubDetailPresenter
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderList
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchServiceItemViewHolder
import velrato.android.virtuagym.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter
import velrato.android.virtuagym.presentation.screen.coach.access.presenter.CoachingAccessPresenter
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.presentation.screen.group.overview.presenter.GroupOverviewPresenter
import velrato.android.virtuagym.presentation.screen.groupsearch.model.SearchGroupsItem
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.GroupSearchPresenter
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.SearchGroupsPresenter
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.presenter.HomeMeHeaderPresenter
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomePresenter
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.`HomePresenter$connectToMerakiWifi$1`
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettings
import velrato.android.virtuagym.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import velrato.android.virtuagym.presentation.screen.profile.edit.EditProfileViewModel
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubFlexibleSchedule
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import io.requery.BlockingEntityStore
import java.util.concurrent.CountDownLatch
import rx.Single
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.FuncN
import com.google.firebase.crashlytics.internal.Logger as CrashlyticsLogger

/**
 * Shared callback object: [kind] selects which behaviour each callback method runs,
 * [target] holds the value that behaviour works on.
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) :
	CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>, Interpolator,
	InputConnectionCompat.OnCommitContentListener, RemoteFutureOperation<Any?, Any?>, EventListener,
	io.requery.util.function.Function<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>,
	BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
	VideoFrameReleaseHelper.DisplayHelper.Listener, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
	SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, PurchasesUpdatedListener, ComponentFactory<Any?>,
	FuncN<Any?>, OnCompleteListener<Any?>, Action1<Any>, Func1<Any?, Any?> {

	/**
	 * Func1 entry: for kinds 0 to 24 the target is a one-argument Kotlin function applied to o.
	 * The cast on its result only checks the type named for that kind, throwing ClassCastException
	 * on a mismatch and letting null through. Any other kind ignores o and returns the target
	 * itself as a list.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun call(o: Any?): Any? {
		return when (kind) {
			0, 5, 11 -> (target as Function1<Any?, Any?>).invoke(o) as Boolean?
			1, 3, 4, 10, 12, 15 -> (target as Function1<Any?, Any?>).invoke(o) as Single<*>?
			2 -> (target as Function1<Any?, Any?>).invoke(o) as Unit?
			6, 7, 8, 20, 21, 22, 23, 24 -> (target as Function1<Any?, Any?>).invoke(o) as List<*>?
			9 -> (target as Function1<Any?, Any?>).invoke(o) as NeoHealthOnyxSettings?
			13 -> (target as Function1<Any?, Any?>).invoke(o) as FlexibleScheduleJoinWaitingListResponse?
			14 -> (target as Function1<Any?, Any?>).invoke(o) as FlexibleScheduleEventCancelDeleteResponse?
			16, 18 -> (target as Function1<Any?, Any?>).invoke(o) as LinkedHashMap<*, *>?
			17 -> (target as Function1<Any?, Any?>).invoke(o) as PlanDefinition?
			19 -> (target as Function1<Any?, Any?>).invoke(o) as String?
			else -> target as List<*>
		}
	}

	/**
	 * Delegates the remote health-data call to ServiceBackedHealthDataClient.o, passing the target
	 * client, the bound service and the future it must complete. Kind is not consulted, and a
	 * RemoteException from the call propagates to the caller.
	 */
	@Throws(RemoteException::class)
	override fun execute(service: Any?, resultFuture: SettableFuture<Any?>) {
		ServiceBackedHealthDataClient.o(target as ServiceBackedHealthDataClient, service as IHealthDataService, resultFuture)
	}

	/**
	 * SynchronizationGuard critical section: kinds 14 and 16 return whatever the target store's
	 * method returns, while kind 15 and the fallback run only for their side effects and yield
	 * null.
	 */
	override fun execute(): Any? {
		return when (kind) {
			14 -> (target as EventStore).i()
			15 -> {
				(target as Uploader).i.b()
				null
			}
			16 -> (target as ClientHealthMetricsStore).d()
			else -> {
				// Fallback kind: the target must be a WorkInitializer. Each element produced by
				// initializer.b.y() is passed with the constant 1 to initializer.c.a, and nothing
				// happens when that collection is empty.
				val initializer = target as WorkInitializer
				for (context in initializer.b.y()) {
					initializer.c.a(context, 1)
				}
				null
			}
		}
	}

	/**
	 * FuncN combiner: kind 0 ignores args and returns how many singles the ZipSinglesAction holds,
	 * and the fallback returns the size of the target list; only kind 1 looks at the zipped
	 * values.
	 */
	override fun call(vararg args: Any?): Any? {
		return when (kind) {
			0 -> (target as ZipSinglesAction).singles.size
			1 -> {
				val interactor = target as ActivityPlayerRetrieveInteractor
				// Elapsed time is measured from interactor.queryStartTime, so a start at 1000 ms
				// and a call at 1250 ms logs "Query time : 250ms".
				Logger.debug("Query time : " + (System.currentTimeMillis() - interactor.queryStartTime) + "ms")
				// filterIsInstance keeps only ActivityInfo values, so nulls and results of any
				// other type from the zipped singles are dropped silently instead of failing a
				// cast.
				args.toList().filterIsInstance<ActivityInfo>().toList()
			}
			else -> (target as List<*>).size
		}
	}

	// The non-null parameter keeps this JVM signature apart from the Func1 overload above.
	@Suppress("UNCHECKED_CAST")
	override fun call(o: Any) {
		// Action1 handler: o is cast to whatever each kind expects, such as a Timestamp, a
		// Throwable, a list or an event object, so a mismatched emission throws ClassCastException
		// inside the subscriber.
		when (kind) {
			0 -> (target as Function0<*>).invoke()
			1 -> (target as AdminSettingsActivity).onRequestFailed()
			2 -> {
				val presenter = target as CalendarPagePresenter
				val timestamp = o as Timestamp
				val setup = presenter.view.getCalendarSetup()
				// The day is selected only when a calendar setup exists and asks for selection on
				// click; the click listener below is notified either way.
				if (setup != null && setup.selectDayOnClick) {
					presenter.view.selectDay(timestamp)
				}
				presenter.view.getDayClickListener()?.onDayClicked(timestamp)
			}
			3 -> {
				val dialog = target as EditNameDialog
				val e = o as Throwable
				// The loading dialog is dismissed first so it never stays on screen behind the
				// error; a Throwable with a null message gets no error dialog at all.
				dialog.loadingDialog?.dismiss()
				val message = e.message
				if (message != null) {
					dialog.dialogFactory.createErrorDialog(message).show()
				}
			}
			4 -> {
				val dialog = target as EditUserEmailDialog
				val e = o as Throwable
				// Same sequence as kind 3, for the email dialog: dismiss, then show an error only
				// when the message is non-null.
				dialog.loadingDialog?.dismiss()
				val message = e.message
				if (message != null) {
					dialog.dialogFactory.createErrorDialog(message).show()
				}
			}
			5 -> {
				val dialog = target as EditUsernameDialog
				val e = o as Throwable
				dialog.loadingDialog?.dismiss()
				val message = e.message
				if (message != null) {
					dialog.dialogFactory.createErrorDialog(message).show()
				}
			}
			6 -> {
				val presenter = target as ActivityCalendarPagePresenter
				val timestamp = o as Timestamp
				val setup = presenter.view.getCalendarSetup()
				// Same rule as kind 2: selection depends on the setup flag, while the day click
				// listener is always called when present.
				if (setup != null && setup.selectDayOnClick) {
					presenter.view.selectDay(timestamp)
				}
				presenter.view.getDayClickListener()?.onDayClicked(timestamp)
			}
			7 -> {
				val controller = target as LocationSettingsController
				// Kind 7 is the bus handler that onComplete registers while the settings dialog is
				// open. The Boolean from the bus goes to the waiting subscriber, and the
				// controller's subscriptions are then cleared, which includes that bus
				// subscription.
				controller.subscriber?.onSuccess(o as Boolean)
				controller.subscriptions.clear()
			}
			8 -> (target as FitnessBaseActivity).onRequestFailed()
			9 -> AccessPresenter.handleError(target as AccessPresenter, o as HttpError)
			10 -> {
				val presenter = target as CheckInBarcodeCreatePresenter
				val navigator = presenter.navigator
				// The screen's result is set to -1 before finishing, so the activity that started
				// it receives that result code.
				navigator.getActivity().setResult(-1)
				navigator.finish()
			}
			11 -> {
				val presenter = target as CheckInBarcodesPresenter
				val list = o as List<Nothing>
				// An empty barcode list sends the user straight to the create screen with request
				// code 4 instead of showing an empty list; otherwise the barcodes are shown.
				if (list.isEmpty()) {
					val navigator = presenter.navigator
					val activity = navigator.getActivity()
					navigator.startActivityForResult(Intent(activity, CheckInCheckInBarcodeCreateActivity::class.java), 4, null)
				} else {
					presenter.view.showBarcodes(list)
				}
			}
			12 -> {
				val presenter = target as ClubDetailPresenter
				val e = o as Throwable
				// A Throwable without a message still shows an error, using the text "No message".
				presenter.showError(e.message ?: "No message")
			}
			13 -> {
				val list = target as ClubFinderList
				val event = o as ClubFinderActivity.ClubDataUpdated
				// listAdapter is force-unwrapped, so this event must not arrive before the list's
				// adapter is set, or a NullPointerException is thrown.
				val adapter = list.listAdapter!!
				val clubs = event.clubs
				adapter.clubs = clubs
				adapter.notifyDataSetChanged()
			}
			14 -> {
				val dialog = target as ClubFinderSearchDialog
				val event = o as ClubFinderSearchServiceItemViewHolder.ServiceCheckChanged
				// The checked flag is written into dialog.services at the event's position, then
				// the whole list is reassigned to the adapter and redrawn. A position outside the
				// list throws IndexOutOfBoundsException.
				dialog.services[event.position].checked = event.isChecked
				val adapter = dialog.serviceAdapter!!
				adapter.services = dialog.services
				adapter.notifyDataSetChanged()
			}
			15 -> {
				val presenter = target as ClubSwitcherPresenter
				presenter.view.showClubs(o as List<Nothing>)
			}
			16 -> CoachingAccessPresenter.handleError(target as CoachingAccessPresenter, o as HttpError)
			17 -> {
				val presenter = target as CoachClubSwitcherPresenter
				// On failure isLoading is cleared and the loader hidden before the loading error
				// is shown.
				presenter.isLoading = false
				presenter.view.hideLoader()
				presenter.view.showLoadingError()
			}
			18 -> {
				val presenter = target as CoachDetailPresenter
				presenter.clubs = o as ArrayList<Nothing>
			}
			19 -> {
				val presenter = target as GroupOverviewPresenter
				val item = o as GroupOverviewItem
				presenter.navigator.openGroup(item.id)
			}
			20 -> {
				val presenter = target as GroupSearchPresenter
				val item = o as SearchGroupsItem
				// In selection mode the chosen group is serialized with Gson and handed back as
				// JSON; otherwise the group is opened by its id.
				if (presenter.view.isSelectionMode()) {
					val itemJson = Gson().toJson(item)
					presenter.view.finishWithSelection(itemJson)
				} else {
					presenter.navigator.openGroup(item.id)
				}
			}
			21 -> {
				val presenter = target as SearchGroupsPresenter
				// The new query is stored and the old items cleared before page 1 loads, so the
				// list shown for the new search starts empty.
				presenter.query = o as String
				presenter.view.clearItems()
				presenter.loadPage(1)
			}
			22 -> (target as HomeMeHeaderPresenter.View).setImage(o as Bitmap)
			23 -> {
				val presenter = target as HomePresenter
				val interactor = presenter.merakiInteractor
				// The listener is installed before connecting, because each branch below reads
				// interactor.listener and skips connect while it is null.
				interactor.listener = `HomePresenter$connectToMerakiWifi$1`(presenter)
				// Pro users get the pro SSID and WPA key resources and all others get the regular
				// pair; both branches otherwise connect the same way.
				if (interactor.userDetails.isPro()) {
					val ssid = interactor.resourceRetriever.getString(R.string.wifi_ssid_pro)
					val wpaKey = interactor.resourceRetriever.getString(R.string.wifi_wpa_key_pro)
					val listener = interactor.listener
					if (listener != null) {
						interactor.wifiConnectInteractor.connect(ssid, wpaKey, listener)
					}
				} else {
					val ssid = interactor.resourceRetriever.getString(R.string.wifi_ssid)
					val wpaKey = interactor.resourceRetriever.getString(R.string.wifi_wpa_key)
					val listener = interactor.listener
					if (listener != null) {
						interactor.wifiConnectInteractor.connect(ssid, wpaKey, listener)
					}
				}
			}
			24 -> {
				val presenter = target as NotificationCenterPresenter
				val notifications = o as List<Nothing>
				presenter.view.showNotifications(notifications)
				// The empty-state view is visible exactly when the list is empty, for example
				// hidden for three notifications and shown for zero.
				presenter.view.setEmptyStateVisible(notifications.isEmpty())
			}
			25 -> {
				val model = target as EditProfileViewModel
				val e = o as Throwable
				// Loading stops first. The state gets the error message only when the Throwable
				// has one, but the full-name error dialog is shown in every case.
				model.stopLoading()
				val message = e.message
				if (message != null) {
					model.updateState(model.getState().copy(errorMessage = message))
				}
				model.showDialog(EditProfileState.DialogState.FULL_NAME_ERROR)
			}
			26 -> {
				val presenter = target as ScheduleEventDetailPresenter
				val e = o as Throwable
				// A null message is shown as an empty string.
				presenter.showError(e.message ?: "")
			}
			27 -> {
				val fragment = target as ClubFlexibleSchedule
				// Removes this fragment through its host activity's fragment manager; when the
				// fragment has no activity the safe calls make this a no-op.
				fragment.activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
			}
			28 -> {
				val fragment = target as ClubWebSchedule
				fragment.activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
			}
			else -> {
				val presenter = target as UserListPresenter
				val item = o as UserListItem
				// Fallback kind: o must be a UserListItem, and its id opens that user's profile.
				presenter.navigator.openUserProfile(item.id)
			}
		}
	}

	/**
	 * FLAC seek conversion from microseconds to a sample index: timeUs * sampleRate / 1,000,000,
	 * clamped to the range 0 to totalSamples − 1. At 44,100 Hz, 2,000,000 µs gives 88,200, which
	 * becomes 49,999 if the stream has 50,000 samples; negative times clamp to 0.
	 */
	override fun timeUsToTargetTime(timeUs: Long): Long {
		val metadata = target as FlacStreamMetadata
		return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
	}

	/**
	 * Function apply: kinds 6 and 13 delegate to static helpers with the target as first argument.
	 * Any other kind ignores the target and treats o as a SessionEvent.
	 */
	override fun apply(o: Any?): Any? {
		return when (kind) {
			6 -> ProcessCameraProvider.d(target as Context, o as CameraX)
			13 -> BaseStore.a(target as BaseStore, o as BlockingEntityStore<*>)
			else -> {
				val event = o as SessionEvent
				// The event is encoded to a JSON string with the sessions encoder, then converted
				// to UTF-8 bytes as the payload.
				val json = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
				json.toByteArray(Charsets.UTF_8)
			}
		}
	}

	/**
	 * Resolver for CallbackToFutureAdapter: each kind passes the completer to a static helper of
	 * its target type, and the helper's return value is returned as the resolver's result.
	 */
	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
		return when (kind) {
			0 -> WaitForRepeatingRequestStart.a(target as WaitForRepeatingRequestStart, completer)
			1 -> CameraRepository.a(target as CameraRepository, completer)
			2 -> DeferrableSurface.b(target as DeferrableSurface, completer)
			3 -> LiveDataObservable.d(target as LiveDataObservable<*>, completer)
			4 -> Futures.a(target as ListenableFuture<*>, completer)
			else -> YuvToJpegProcessor.a(target as YuvToJpegProcessor, completer)
		}
	}

	/**
	 * SuccessContinuation: the previous task's result is ignored, and an already completed task
	 * holding the target FetchResponse is returned, so the chain continues with that response.
	 */
	override fun then(result: Any?): Task<Any?> {
		val fetchResponse = target as ConfigFetchHandler.FetchResponse
		return Tasks.forResult<Any?>(fetchResponse)
	}

	/**
	 * OnCompleteListener: only kinds 0 and 2 inspect the task's outcome; kind 1 and the fallback
	 * act the same whether the task succeeded or failed.
	 */
	override fun onComplete(task: Task<Any?>) {
		when (kind) {
			0 -> {
				val interactor = target as FirebaseRemoteConfigInteractor
				// On success the listener hears that the config is active before the debug log is
				// written. On failure the exception's message goes into the error log and is
				// printed as "null" when the task has no exception.
				if (task.isSuccessful) {
					interactor.listener.onConfigActivated()
					Logger.debug("REMOTE CONFIG : Fetch and activate succeeded")
				} else {
					Logger.error(Exception("REMOTE CONFIG : Fetch failed | " + task.exception?.message))
				}
			}
			// Closes the image once the task finishes, whatever its outcome.
			1 -> (target as ImageProxy).close()
			2 -> {
				val controller = target as LocationSettingsController
				try {
					// getResult with ApiException rethrows that exception type directly, so
					// settings failures reach the catch below, while success yields the response.
					val response = task.getResult(ApiException::class.java) as LocationSettingsResponse?
					val locationUsable = response?.locationSettingsStates?.isLocationUsable
					// A null response, or one without location states, is reported as an error
					// rather than as false.
					if (locationUsable != null) {
						controller.subscriber?.onSuccess(locationUsable)
					} else {
						controller.subscriber?.onError(Throwable("Invalid location settings response"))
					}
				} catch (e: ApiException) {
					// Only status code 6 takes the dialog path. The exception is cast to
					// ResolvableApiException and the resolution is started, and the answer arrives
					// later through the bus.
					if (e.statusCode == 6) {
						try {
							// A kind-7 instance bound to the same controller handles the dialog
							// answer. It is subscribed and stored in controller.subscriptions
							// before the dialog starts, so the subscription exists by the time the
							// dialog is shown.
							val onDialogClicked = a_2(controller, 7)
							// only checks that the bus was injected; the subject itself is static
							controller.locationSettingsBus
							val dialogClicked = LocationSettingsBus.sLocationSettingsDialogClicked
							val subscription = RxBus.subscribe(dialogClicked, onDialogClicked)
							controller.subscriptions.add(subscription)
							val resolvable = e as ResolvableApiException
							// Request code 15 goes to the controller's activity. The return skips
							// the false result below, because the kind-7 handler will answer the
							// subscriber.
							resolvable.startResolutionForResult(controller.activity, 15)
							return
						} catch (sendException: IntentSender.SendIntentException) {
							// falls through and reports the settings as not usable
						}
					}
					// Any other ApiException, or a failure to launch the dialog, resolves the
					// subscriber with false.
					controller.subscriber?.onSuccess(false)
				}
			}
			else -> {
				// Fallback kind: the review is marked complete and "app.rate_done" is stored as
				// true whether or not the review task succeeded.
				val activity = target as FitnessBaseActivity
				activity.reviewDialogPresenter.onReviewCompleted()
				ActivityDefinitionUtils.putBoolean(VelratoAppBase.prefs, "app.rate_done", true)
			}
		}
	}

	/**
	 * Continuation: kind 25 turns a Crashlytics send task into a Boolean. Any other kind counts
	 * down the target latch and returns null, releasing threads that wait on it once the count
	 * reaches zero.
	 */
	override fun then(task: Task<Any?>): Any? {
		return when (kind) {
			25 -> {
				val logger = CrashlyticsLogger.b
				if (task.isSuccessful) {
					val report = task.result as CrashlyticsReportWithSessionId
					report.c()
					logger.a(3)
					// After a successful send the report's file is deleted. A failed delete is
					// only logged and the result is still true, so true means the report was sent,
					// not that the file was removed.
					val file = report.b()
					if (file.delete()) {
						file.path
						logger.a(3)
					} else {
						logger.d("Crashlytics could not delete report file: " + file.path, null)
					}
					true
				} else {
					logger.d("Crashlytics report could not be enqueued to DataTransport", task.exception)
					// A failed task logs its exception and yields false.
					false
				}
			}
			else -> {
				(target as CountDownLatch).countDown()
				null
			}
		}
	}

	/**
	 * DeferredHandler: runs once the provider is available. The provided instance is cast to
	 * CrashlyticsNativeComponent and stored through proxy.b.set.
	 */
	override fun handle(provider: Provider<Any?>) {
		val proxy = target as CrashlyticsNativeComponentDeferredProxy
		CrashlyticsLogger.b.a(3)
		val component = provider.get() as CrashlyticsNativeComponent
		proxy.b.set(component)
	}

	override fun onDefaultDisplayChanged(display: Display?) {
		val helper = target as VideoFrameReleaseHelper
		if (display != null) {
			// Vsync length is derived from the refresh rate, and the offset is 80% of it. At 60 Hz
			// the duration is 16,666,666 ns and the offset 13,333,332 ns.
			helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
			helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
		} else {
			Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
			// Without a display, both values are set to -9223372036854775807, one above
			// Long.MIN_VALUE, instead of keeping earlier values.
			helper.vsyncDurationNs = -9223372036854775807L
			helper.vsyncOffsetNs = -9223372036854775807L
		}
	}

	/**
	 * Interpolator: the progress v and the target string are passed to Transition.f, whose result
	 * is the interpolated value.
	 */
	override fun getInterpolation(v: Float): Float {
		return Transition.f(v, target as String)
	}

	/**
	 * ListenerSet event: kind selects which Player.Listener callback receives the target, with 1
	 * or 2 passed as the second argument for timeline and media item changes.
	 */
	override fun invoke(listener: Any?) {
		when (kind) {
			18 -> (listener as Player.Listener).onTimelineChanged(target as Timeline, 1)
			19 -> (listener as Player.Listener).onMediaItemTransition(target as MediaItem, 2)
			else -> (listener as Player.Listener).onPlaybackParametersChanged(target as PlaybackParameters)
		}
	}

	/**
	 * Billing callback: billingResult is not read. The purchases list, which may be null, goes to
	 * the interactor with the presenter's billing client, and a null billing client throws
	 * NullPointerException.
	 */
	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
		val presenter = target as ProPricingPresenter
		val interactor = presenter.becomeProInteractor
		val client = presenter.billingClient!!
		interactor.handlePurchases(purchases, client)
	}

	override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
		// Commit-content handling is delegated to InputConnectionCompat.a with the target view,
		// and its Boolean becomes this listener's answer.
		return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
	}

	/**
	 * EventListener: kind 11 goes to VideoPlaybackController.a and every kind other than 10 or 11
	 * goes to RegisteringEventEmitter.a. Only kind 10 reads the event's properties itself.
	 */
	override fun processEvent(event: Event) {
		when (kind) {
			10 -> {
				val manager = target as BrightcoveCastMediaManager
				val controlBar = event.properties["brightcoveControlBar"]
				// The cast button is restyled only when the event carries a BrightcoveControlBar
				// and manager.a is true. Its font comes from the asset file, and its click
				// listener is a b built from 0, the manager and the button's context.
				if (controlBar is BrightcoveControlBar && manager.a) {
					val typeface = Typeface.createFromAsset(manager.b.assets, "fontawesome-webfont.ttf")
					val button: Button? = controlBar.findViewById(R.id.cast_play)
					if (button != null) {
						val context = button.context
						button.typeface = typeface
						button.setOnClickListener(b(0, manager, context))
					}
				}
				val mediaController = event.properties["brightcoveMediaController"]
				// Independently of the control bar, a media controller found in the properties is
				// kept in manager.Q and told not to hide its controls.
				if (mediaController is BrightcoveMediaController) {
					manager.Q = mediaController
					mediaController.setHideControllerEnable(false)
				}
			}
			11 -> VideoPlaybackController.a(target as VideoPlaybackController, event)
			else -> RegisteringEventEmitter.a(target as RegisteringEventEmitter, event)
		}
	}

	/**
	 * ComponentFactory: kinds 0 and 1 return the target itself as the component and ignore the
	 * container; other kinds build the component through CrashlyticsRegistrar.a.
	 */
	override fun create(container: ComponentContainer): Any? {
		return when (kind) {
			0, 1 -> target
			else -> CrashlyticsRegistrar.a(target as CrashlyticsRegistrar, container)
		}
	}
}
