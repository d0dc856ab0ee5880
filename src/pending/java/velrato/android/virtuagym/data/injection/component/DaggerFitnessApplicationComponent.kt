/*
 * Builds the object graph for the fitness app on top of a parent ApplicationComponent, using
 * Dagger's runtime helpers. Builder takes the parent, and build() returns
 * FitnessApplicationComponentImpl, which does one of two things per method: it passes platform
 * services and shared helpers through from the parent after a null check, or it assembles sync
 * tasks, requesters, mappers and repositories by calling constructors and assigning fields.
 * Provider methods call one another, so one request for a top-level object such as a worker's sync
 * task fans out into a tree of new objects. The inject methods take objects created elsewhere,
 * such as workers, services, receivers and the application object, and fill their fields, so each
 * object has to pass through its inject method before it reads those fields. The only state the
 * component keeps is the parent reference; nothing built here is cached.
 */
package velrato.android.virtuagym.data.injection.component

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

import androidx.core.app.NotificationCompat

import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponseParser
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask
import velrato.android.activity_core.domain.cleaner.ClubSubscribedContentCleanTask
import velrato.android.activity_core.domain.cleaner.PlanInstanceCleanTask
import velrato.android.activity_core.domain.cleaner.UserActivitiesCleanTask
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdateDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.activity_core.domain.sync.activity.ActivityBatchInteractor
import velrato.android.activity_core.domain.sync.activity.ActivitySyncInteractor
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTaskWrapper
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.activitydefinition.ClubActivityDefinitionsSyncTask
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitions
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitionsMine
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadAllUserPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubSubscribedContentPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadPlatformPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserMinePlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserUsedPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAllUserPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.send.SendDeletedPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.send.SendUnSyncedPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.send.SendUpdatedPlanDefinitions
import velrato.android.activity_core.domain.sync.planinstance.DownloadPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.activity_core.domain.sync.planinstance.SendDeletedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUnsyncedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUpdatedPlanInstances
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionsSync
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityRequester
import velrato.android.coaching.domain.api.client.requester.CoachClientBodyMetricRequester
import velrato.android.coaching.domain.api.client.requester.CoachClientFoodPlanRequester
import velrato.android.coaching.domain.api.client.requester.CoachClientPlanInstanceRequester
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester
import velrato.android.coaching.domain.api.clubmemberdevice.requester.ClubMemberDeviceRequester
import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester
import velrato.android.coaching.domain.api.note.requester.MemberNoteApiRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.CoachClientSyncInteractor
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.db.permission.MemberPermissionCleanTask
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper
import velrato.android.coaching.domain.db.permission.MemberPermissionsDataMapper
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.AppPackage
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MicroservicesNetworkingFactory
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.data.http.HttpRequester_MembersInjector
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient_MembersInjector
import velrato.android.common.domain.api.access.AccessRequester_MembersInjector
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.banner.requester.BannerRequester
import velrato.android.common.domain.api.banner.requester.BannerRequester_Factory
import velrato.android.common.domain.api.banner.requester.BannerRequester_MembersInjector
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser
import velrato.android.common.domain.api.club.requester.ClubRequester_MembersInjector
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester_Factory
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester_MembersInjector
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester_Factory
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester_MembersInjector
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester_Factory
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester_MembersInjector
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester_Factory
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester_MembersInjector
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.api.user.requester.UserRequester_MembersInjector
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester_Factory
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester_MembersInjector
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.cleaner.task.club.ClubFeaturesCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubGoalsCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubMemberCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubsCleanTask
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask
import velrato.android.common.domain.cleaner.task.user.UserCleanTask
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.db.payment.iab.IABPaymentRepository
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.model.banner.BannerMapper
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.ClubJsonModelMapper
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.domain.model.payment.IABPaymentMapper
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.notification.NotificationType
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.club.DownloadClubEntities
import velrato.android.common.domain.sync.task.club.DownloadClubs
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings
import velrato.android.common.domain.sync.task.foodplan.DownloadFoodPlans
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncInteractor
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.systemsettings.SystemSettingsSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncInteractor
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.domain.unitsystem.LengthUnitSystem
import velrato.android.common.domain.unitsystem.WeightUnitSystem
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester
import velrato.android.features.achievements.domain.db.AchievementDefinitionCleanTask
import velrato.android.features.achievements.domain.db.AchievementInstanceCleanTask
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker
import velrato.android.features.achievements.domain.sync.DownloadAchievementDefinitions
import velrato.android.features.achievements.domain.sync.DownloadAchievementInstances
import velrato.android.features.connections.domain.model.googlefit.GoogleFit
import velrato.android.features.connections.domain.model.googlefit.GoogleFitActivityInteractor
import velrato.android.features.connections.domain.model.googlefit.GoogleFitActivityMapper
import velrato.android.features.connections.domain.model.googlefit.GoogleFitClient
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityInteractor
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityMapper
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient
import velrato.android.features.devices.domain.ant.session.AntSessionConnectionMessageFactory
import velrato.android.features.devices.domain.ant.session.AntSessionFitzoneInteractor
import velrato.android.features.devices.domain.ant.session.AntSessionNotificationManager
import velrato.android.features.devices.domain.ant.session.AntSessionSaveInteractor
import velrato.android.features.devices.domain.api.fitzone.socket.FitzoneSocketInteractor
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.features.devices.domain.model.OpenBluetoothHeartRateController
import velrato.android.features.devices.domain.model.beat.NeoHealthBeat
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoCommandFactory
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoHeartRateController
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulse
import velrato.android.features.devices.domain.model.thirdparty.garmin.GarminDevice
import velrato.android.features.devices.domain.model.thirdparty.myzone.MyzoneDevice
import velrato.android.features.devices.domain.model.thirdparty.other.OtherOpenBluetoothDevice
import velrato.android.features.devices.domain.model.thirdparty.polar.PolarDevice
import velrato.android.features.habits.domain.HabitActivityDataInteractor
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor
import velrato.android.features.habits.domain.HabitCompletedBottomSheetInteractor
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitReminderInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.HabitSyncInteractor
import velrato.android.features.habits.domain.db.habit.UserHabitCleanTask
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakUpdateRepository
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import velrato.android.features.heartrate.domain.notification.HeartRateSessionNotificationManager
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.features.progress.domain.api.bodymetricdefinition.requester.BodyMetricDefinitionRequester
import velrato.android.features.progress.domain.cleaner.BodyMetricDefinitionsCleanTask
import velrato.android.features.progress.domain.cleaner.UserBodyMetricsCleanTask
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncInteractor
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.features.progress.domain.sync.bodymetric.DownloadBodyMetrics
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncInteractor
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.features.vod.domain.api.VideoOnDemandRequester
import velrato.android.features.vod.domain.cleaner.VideoOnDemandCleanTask
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper
import velrato.android.features.vod.domain.sync.DownloadVideoOnDemandContent
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.gps_tracking.domain.notification.GpsSessionNotificationManager
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.data.notification.reminder.ReminderBootReceiver
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.access.FitnessSessionHandler
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.api.access.requester.FitnessAccessRequester
import velrato.android.virtuagym.domain.api.club.requester.FitnessClubRequester
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester
import velrato.android.virtuagym.domain.api.clubevent.requester.CoachClientClubEventRequester
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester.DeviceRegistrationRequester
import velrato.android.virtuagym.domain.api.notification.requester.NotificationRequester
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester
import velrato.android.virtuagym.domain.cleaner.FitnessCleaner
import velrato.android.virtuagym.domain.cleaner.task.CheckInBarcodeCleanTask
import velrato.android.virtuagym.domain.cleaner.task.GroupsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.SocialUpdateCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubActivityDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubBannersCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubCustomHomeScreenSettingsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubNavigationItemsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubPlanDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.coach.CoachClientsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.coach.medical.MedicalInfoCleanTask
import velrato.android.virtuagym.domain.cleaner.task.coach.note.MemberNoteCleanTask
import velrato.android.virtuagym.domain.cleaner.task.platform.PlatformPlanDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.NotificationCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserActivityDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserClubEventsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserGoogleFitCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserHealthConnectCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserNeoHealthCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserPlanDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserRecentSearchCleanTask
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchDataMapper
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistrationMapper
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import velrato.android.virtuagym.domain.prefs.FitnessClubPrefsDataMapper
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.clubevent.DownloadClubEvents
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSync
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientDownloadActivities
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientDownloadForceInsertActivities
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientDownloadBodyMetrics
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientDownloadClubEvents
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientDownloadFoodPlans
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.DownloadMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendDeletedMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendUnsyncedMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendUpdatedMedicalInfo
import velrato.android.virtuagym.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.note.DownloadMemberNotes
import velrato.android.virtuagym.domain.sync.task.coach.note.SendUnsyncedMemberNotes
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientDownloadPlanInstances
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncInteractor
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.group.GroupsSync
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSync
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncInteractor
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.DownloadNotifications
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import velrato.android.virtuagym.domain.sync.worker.ClubSyncWorker
import velrato.android.virtuagym.domain.sync.worker.CoachClientsSyncWorker
import velrato.android.virtuagym.domain.sync.worker.CoachSelectedClientSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessActivityDirtySyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessActivitySyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessChallengeUpdateSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFromBackgroundSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFullSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessJoinedGroupsSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessLoginSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessNotificationSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessToBackgroundSyncWorker
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchServiceItem
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter
import velrato.android.virtuagym.pro.gymnasium.R

import okhttp3.OkHttpClient

/**
 * Object graph for the fitness app. Each provider method here builds its dependencies with
 * constructor calls at every invocation and keeps no field, so two calls (for example two
 * userDetails() calls) always yield two distinct instances. Only the objects handed out by
 * applicationComponent can be shared, and that depends on what that component returns.
 */
@DaggerGenerated
class DaggerFitnessApplicationComponent {

    /**
     * Builder for the component. applicationComponent must be assigned before build() is called.
     */
    class Builder {

        @JvmField
        var applicationComponent: ApplicationComponent? = null

        /**
         * Builds the component from the parent ApplicationComponent. If applicationComponent was
         * never assigned, the `!!` on the next line throws a NullPointerException, so build()
         * never returns a component without a parent.
         */
        fun build(): FitnessApplicationComponent {
            // Dagger's checkBuilderRequirement throws an IllegalStateException naming
            // ApplicationComponent when the field is still null. A missing parent therefore fails
            // here, and the `!!` on the next line is only reached with a non-null value. When the
            // parent is set, the check passes and build() goes on.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent::class.java)
            // The parent is read once and captured in the Impl's constructor property. Reassigning
            // the Builder's field afterwards does not change a component that was already built.
            return FitnessApplicationComponentImpl(applicationComponent!!)
        }
    }

    /**
     * Implementation that reads platform services, preferences, units and shared helpers from
     * applicationComponent. Everything else it wires itself by creating objects and assigning
     * their fields.
     */
    class FitnessApplicationComponentImpl(
        @JvmField val applicationComponent: ApplicationComponent
    ) : FitnessApplicationComponent {

        /**
         * These helpers read nothing from applicationComponent, so they can be static and called
         * without an instance.
         */
        companion object {

            /**
             * One call yields one CoachClientDataMapper holding one new CoachClientMapper.
             * coachClientSyncTask() calls this three times, for the sync, the add-client
             * interactor and the clientDataMapper field, so those three places hold unrelated data
             * mappers and mappers.
             */
            @JvmStatic
            fun coachClientDataMapper(): CoachClientDataMapper {
                val coachClientDataMapper = CoachClientDataMapper()
                coachClientDataMapper.coachClientMapper = CoachClientMapper()
                return coachClientDataMapper
            }

            /**
             * Same shape as coachClientDataMapper(): one repository and one new CoachClientMapper
             * per call. medicalInfoDataMapper(), medicalInfoRepository() and several coach client
             * sync steps call it, so each of them owns a repository that no other object refers
             * to.
             */
            @JvmStatic
            fun coachClientRepository(): CoachClientRepository {
                val coachClientRepository = CoachClientRepository()
                coachClientRepository.coachClientMapper = CoachClientMapper()
                return coachClientRepository
            }

            /**
             * The coach client repository comes from coachClientRepository(), so one call creates
             * four objects: a MedicalInfoDataMapper, a CoachClientRepository, a CoachClientMapper
             * inside it, and a MedicalInfoMapper. The repository is attached before the mapper.
             * Both are set before the data mapper is returned, so the order has no effect here.
             */
            @JvmStatic
            fun medicalInfoDataMapper(): MedicalInfoDataMapper {
                val medicalInfoDataMapper = MedicalInfoDataMapper()
                medicalInfoDataMapper.coachClientRepository = coachClientRepository()
                medicalInfoDataMapper.medicalInfoMapper = MedicalInfoMapper()
                return medicalInfoDataMapper
            }

            /**
             * Mirrors medicalInfoDataMapper() with the fields in the opposite order. One call
             * again creates four objects: the repository, its MedicalInfoMapper, and a
             * CoachClientRepository with its own CoachClientMapper.
             */
            @JvmStatic
            fun medicalInfoRepository(): MedicalInfoRepository {
                val medicalInfoRepository = MedicalInfoRepository()
                medicalInfoRepository.medicalInfoMapper = MedicalInfoMapper()
                medicalInfoRepository.coachClientRepository = coachClientRepository()
                return medicalInfoRepository
            }
        }

        /**
         * Passes through the parent's NotificationManager.
         */
        override fun notificationManager(): NotificationManager {
            val notificationManager = applicationComponent.notificationManager()
            // Dagger's checkNotNullFromComponent throws a NullPointerException when the parent
            // returns null and otherwise leaves the value untouched. The method therefore never
            // hands out null, and callers get whatever object the parent returns on this call. The
            // other pass-through overrides in this class use the same guard.
            Preconditions.checkNotNullFromComponent(notificationManager)
            return notificationManager
        }

        /**
         * Only clubPrefsDataMapper is assigned to the returned mapper. The prefs mapper comes from
         * applicationComponent, so it is whatever instance the parent hands out.
         */
        fun clubDataMapper(): ClubDataMapper {
            val clubDataMapper = ClubDataMapper()
            ClubJsonModelMapper()
            // The parent is asked on every call. If it returns null, the check on the next line
            // throws before the data mapper is returned, so every ClubDataMapper handed out by
            // this method holds a non-null prefs mapper. clubSyncTask(), userSyncTask() and
            // injectFitnessCleaner() all get their club data mapper through here, so they all
            // depend on the parent's prefs mapper.
            val clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper()
            Preconditions.checkNotNullFromComponent(clubPrefsDataMapper)
            clubDataMapper.clubPrefsDataMapper = clubPrefsDataMapper
            Preconditions.checkNotNullFromComponent(applicationComponent.platformUrl())
            imageLoader()
            return clubDataMapper
        }

        /**
         * Combines user details, club features and the act-as-other-account provider. Each sync
         * task gets its own instance built from fresh parts.
         */
        fun syncPermissionInteractor(): SyncPermissionInteractor {
            // Worked count for one call: two UserDetails (one assigned directly and one inside
            // clubFeatures()), one ClubFeatures, one ActAsOtherAccountProvider and one
            // DevSettingsModel. Sync tasks such as clubEventSyncTask(), foodPlanSyncTask(),
            // achievementSyncTask() and planInstanceSyncTask() each call this, so no two tasks
            // share these objects.
            val syncPermissionInteractor = SyncPermissionInteractor()
            syncPermissionInteractor.userDetails = userDetails()
            syncPermissionInteractor.clubFeatures = clubFeatures()
            syncPermissionInteractor.actAsOtherAccountProvider = actAsOtherAccountProvider()
            return syncPermissionInteractor
        }

        /**
         * Same pass-through and null guard as notificationManager(). No other method in this class
         * calls it, so it is only reached by callers of FitnessApplicationComponent.
         */
        override fun okHttpClient(): OkHttpClient {
            val okHttpClient = applicationComponent.okHttpClient()
            Preconditions.checkNotNullFromComponent(okHttpClient)
            return okHttpClient
        }

        /**
         * Builds the club event sync chain: requester, then download step, then task. The download
         * step gets its own reminder notification controller, separate from the one given to
         * workers.
         */
        fun clubEventSyncTask(): ClubEventSyncTask {
            val clubEventSyncTask = ClubEventSyncTask()
            val downloadClubEvents = DownloadClubEvents()
            // The requester gets its mapper and API client before it is attached to the download
            // step. fitnessApiClient() creates a monolith factory and a microservices factory, so
            // this single line creates three UserDetails and two ActAsOtherAccountProvider
            // objects.
            val clubEventRequester = ClubEventRequester()
            clubEventRequester.clubEventMapper = ClubEventMapper()
            clubEventRequester.fitnessApiClient = fitnessApiClient()
            downloadClubEvents.clubEventRequester = clubEventRequester
            downloadClubEvents.clubEventDataMapper = ClubEventDataMapper()
            downloadClubEvents.userDetails = userDetails()
            // reminderNotificationController() builds a full controller here, with its own
            // ClubFeatures, two more UserDetails and a diary event interactor. The controller
            // belongs to this download step alone.
            downloadClubEvents.reminderNotificationController = reminderNotificationController()
            clubEventSyncTask.downloadClubEvents = downloadClubEvents
            // The task gets its permission interactor after the download step is attached. The
            // interactor's UserDetails and ClubFeatures are separate objects from
            // downloadClubEvents.userDetails, even though all of them read the same parent
            // context.
            clubEventSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            return clubEventSyncTask
        }

        /**
         * Takes its context from context(), not baseContext().
         */
        fun userCredentialsProvider(): UserCredentialsProvider {
            val userCredentialsProvider = UserCredentialsProvider()
            userCredentialsProvider.userDetails = userDetails()
            // context() is read from the parent on every call and checked for null before it is
            // stored. A missing context makes the NullPointerException come from this line, after
            // the provider's UserDetails has already been built.
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            userCredentialsProvider.context = context
            return userCredentialsProvider
        }

        /**
         * Same pass-through and null guard as notificationManager(). Nothing in this class reads
         * the asset manager, so the parent's value only reaches outside callers.
         */
        override fun assetManager(): AssetManager {
            val assetManager = applicationComponent.assetManager()
            Preconditions.checkNotNullFromComponent(assetManager)
            return assetManager
        }

        /**
         * Uses baseContext(), while UserDetails uses context(). Keep these two distinct if the
         * parent gives different objects for each.
         */
        fun clubFeatures(): ClubFeatures {
            val clubFeatures = ClubFeatures()
            // baseContext() is checked before it is assigned, so a missing base context fails here
            // with a NullPointerException instead of later inside ClubFeatures. Each call also
            // builds one new UserDetails for the userDetails field below.
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            clubFeatures.context = context
            clubFeatures.userDetails = userDetails()
            return clubFeatures
        }

        /**
         * Returns a new UserDetails that wraps the parent's context and resource retriever. Many
         * objects in this graph call this method separately, so each holds its own UserDetails
         * instance.
         */
        fun userDetails(): UserDetails {
            val userDetails = UserDetails()
            // Context is fetched and checked before the resource retriever. If both parent values
            // are null, the NullPointerException comes from the context check, and
            // resourceRetriever() is never asked for that call.
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            userDetails.context = context
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            userDetails.resourceRetriever = resourceRetriever
            return userDetails
        }

        /**
         * userSyncTask() and injectFitnessSessionHandler() read the Cleaner from the parent
         * directly, not through this method. The three places end up with the same Cleaner only if
         * the parent returns the same object each time.
         */
        override fun cleaner(): Cleaner {
            val cleaner = applicationComponent.cleaner()
            Preconditions.checkNotNullFromComponent(cleaner)
            return cleaner
        }

        /**
         * Builds the club sync task in three parts: downloading clubs, downloading club entities
         * (banners, app settings, goals), and a club repository for the task itself. Each part has
         * its own ClubRepository and ClubMapper instances. None of them are shared.
         */
        fun clubSyncTask(): ClubSyncTask {
            val clubSyncTask = ClubSyncTask()
            val downloadClubs = DownloadClubs()
            // The club requester is the parent's and is null-checked. DownloadClubs pairs it with
            // a ClubDataMapper that also uses the parent's prefs mapper, while the feature mapper,
            // the subscribed content mapper and the UserDetails are created here.
            val clubRequester = applicationComponent.clubRequester()
            Preconditions.checkNotNullFromComponent(clubRequester)
            downloadClubs.clubRequester = clubRequester
            downloadClubs.clubDataMapper = clubDataMapper()
            downloadClubs.clubFeatureDataMapper = ClubFeatureDataMapper()
            downloadClubs.clubSubscribedContentDataMapper = ClubSubscribedContentDataMapper()
            downloadClubs.userDetails = userDetails()
            clubSyncTask.downloadClubs = downloadClubs
            val downloadClubEntities = DownloadClubEntities()
            val clubBannerSyncTask = ClubBannerSyncTask()
            // The banner requester comes from its factory. Its remaining members are set through
            // the members injector, not by direct field assignment.
            val bannerRequester: BannerRequester = BannerRequester_Factory.newInstance()
            // The API client is assigned as a plain property, and the parser and mapper go through
            // the members injector. All three are set before the requester is attached to
            // clubBannerSyncTask. apiClient() brings its own ApiErrorHandler and
            // ActAsOtherAccountProvider, so banner requests share neither with other requesters.
            bannerRequester.apiClient = apiClient()
            BannerRequester_MembersInjector.injectApiResponseParser(bannerRequester, BannerApiResponseParser())
            BannerRequester_MembersInjector.injectBannerMapper(bannerRequester, BannerMapper())
            clubBannerSyncTask.bannerRequester = bannerRequester
            clubBannerSyncTask.bannerDataMapper = BannerDataMapper()
            downloadClubEntities.clubBannerSyncTask = clubBannerSyncTask
            // The app settings task gets one repository and one requester. ReplaceClubAppSettings
            // writes home screen settings, navigation items and club prefs using its own new
            // mappers.
            val clubAppSettingsSyncTask = ClubAppSettingsSyncTask()
            val clubRepository = ClubRepository()
            val clubMapper = ClubMapper()
            // The ClubMapper gets its feature mapper and its subscribed content mapper before it
            // is attached to the repository, so the repository is handed a complete mapper. This
            // three-object shape (repository, mapper, two inner mappers) recurs in userSyncTask()
            // and injectFitnessClubRequester().
            clubMapper.clubFeatureMapper = ClubFeatureMapper()
            val clubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            clubMapper.clubSubscribedContentMapper = clubSubscribedContentMapper
            clubRepository.clubMapper = clubMapper
            clubAppSettingsSyncTask.clubRepository = clubRepository
            // clubAppSettingsRequester() builds a requester with its own ApiClient, a
            // ClubAppSettingsMapper holding navigation and home screen mappers, and a response
            // parser. This is the only requester the app settings task holds.
            clubAppSettingsSyncTask.clubAppSettingsRequester = clubAppSettingsRequester()
            val replaceClubAppSettings = ReplaceClubAppSettings()
            clubAppSettingsRequester()
            replaceClubAppSettings.customHomeScreenSettingsDataMapper = CustomHomeScreenSettingsDataMapper()
            replaceClubAppSettings.navigationItemDataMapper = NavigationItemDataMapper()
            // This ClubPrefsDataMapper is built here with its constructor. It is not the instance
            // from applicationComponent.clubPrefsDataMapper() that clubDataMapper() uses.
            replaceClubAppSettings.clubPrefsDataMapper = ClubPrefsDataMapper()
            clubAppSettingsSyncTask.replaceClubAppSettings = replaceClubAppSettings
            downloadClubEntities.clubAppSettingsSyncTask = clubAppSettingsSyncTask
            val clubGoalSyncTask = ClubGoalSyncTask()
            clubGoalSyncTask.clubGoalDataMapper = ClubGoalDataMapper()
            // Goal requester: the parser, the mapper (with its own UserDetails) and the
            // UserDetails are all set through the members injector.
            val clubGoalRequester: ClubGoalRequester = ClubGoalRequester_Factory.newInstance()
            // The goal requester ends up with two UserDetails: one inside its ClubGoalMapper and
            // one injected directly. They are separate objects built from the same parent context
            // and resource retriever, and the goal task gets a third one two lines further down.
            clubGoalRequester.apiClient = apiClient()
            ClubGoalRequester_MembersInjector.injectApiResponseParser(clubGoalRequester, ClubGoalApiResponseParser())
            val clubGoalMapper = ClubGoalMapper()
            clubGoalMapper.userDetails = userDetails()
            ClubGoalRequester_MembersInjector.injectMapper(clubGoalRequester, clubGoalMapper)
            ClubGoalRequester_MembersInjector.injectUserDetails(clubGoalRequester, userDetails())
            clubGoalSyncTask.clubGoalRequester = clubGoalRequester
            clubGoalSyncTask.userDetails = userDetails()
            downloadClubEntities.clubGoalSyncTask = clubGoalSyncTask
            // DownloadClubEntities gets its own ClubFeatures and UserDetails, separate from the
            // objects held inside the banner, app settings and goal sub-tasks. The clubFeatures()
            // call adds one more UserDetails inside the ClubFeatures.
            downloadClubEntities.clubFeatures = clubFeatures()
            downloadClubEntities.userDetails = userDetails()
            clubSyncTask.downloadClubEntities = downloadClubEntities
            // A second repository and mapper pair, separate from the one given to the app settings
            // task above.
            val syncTaskClubRepository = ClubRepository()
            val syncTaskClubMapper = ClubMapper()
            syncTaskClubMapper.clubFeatureMapper = ClubFeatureMapper()
            val syncTaskClubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            syncTaskClubMapper.clubSubscribedContentMapper = syncTaskClubSubscribedContentMapper
            syncTaskClubRepository.clubMapper = syncTaskClubMapper
            clubSyncTask.clubRepository = syncTaskClubRepository
            // The task's SyncBus is a new instance made here. It is not the SyncBus given to any
            // worker that holds this task.
            clubSyncTask.syncBus = SyncBus()
            clubSyncTask.userDetails = userDetails()
            return clubSyncTask
        }

        /**
         * Each call creates a new UserMapper with a new UserDetails.
         */
        fun userMapper(): UserMapper {
            // userSyncTask() (for its repository), bodyMetricSyncTask(),
            // injectFitnessAccessRequester(), injectFitnessUserRequester() and injectVirtuagym()
            // all call this, so each of them holds a different UserMapper with a different
            // UserDetails.
            val userMapper = UserMapper()
            userMapper.userDetails = userDetails()
            return userMapper
        }

        /**
         * Same source that clubSyncTask() reads through applicationComponent.clubRequester() for
         * DownloadClubs. The two share the requester only if the parent returns the same object
         * each time.
         */
        override fun clubRequester(): IClubRequester {
            val clubRequester = applicationComponent.clubRequester()
            Preconditions.checkNotNullFromComponent(clubRequester)
            return clubRequester
        }

        /**
         * Every CoachApiClient gets its own MonolithRetrofitFactory, which in turn carries its own
         * credentials and account providers.
         */
        fun coachApiClient(): CoachApiClient {
            val coachApiClient = CoachApiClient()
            // One call creates one MonolithRetrofitFactory, which in turn creates one
            // UserCredentialsProvider with its own UserDetails, one ActAsOtherAccountProvider with
            // a DevSettingsModel, one CertificateTransparencyProvider and one
            // AppInformationProvider.
            coachApiClient.monolithRetrofitFactory = monolithRetrofitFactory()
            return coachApiClient
        }

        /**
         * The interactor and the requester each get a separate UserSettingsMapper. The requester
         * also receives its API client, UserDetails and RetrofitApiClient through the members
         * injector.
         */
        fun userSettingsSyncTask(): UserSettingsSyncTask {
            val userSettingsSyncTask = UserSettingsSyncTask()
            val userSettingsSyncInteractor = UserSettingsSyncInteractor()
            // The interactor's mapper is built and given its UserDetails before the interactor is
            // attached to the task. The requester further down gets a second UserSettingsMapper,
            // so the two mapping paths share no mapper.
            val userSettingsMapper = UserSettingsMapper()
            userSettingsMapper.userDetails = userDetails()
            userSettingsSyncInteractor.userSettingsMapper = userSettingsMapper
            userSettingsSyncTask.userSettingsSyncInteractor = userSettingsSyncInteractor
            // newInstance() only constructs the requester. Its API client is then assigned
            // directly and the mapper, UserDetails and RetrofitApiClient go through the injector,
            // and all of them are set before the requester is attached to the task.
            val userSettingsRequester: UserSettingsRequester = UserSettingsRequester_Factory.newInstance()
            userSettingsRequester.apiClient = apiClient()
            val requesterUserSettingsMapper = UserSettingsMapper()
            requesterUserSettingsMapper.userDetails = userDetails()
            UserSettingsRequester_MembersInjector.injectMapper(userSettingsRequester, requesterUserSettingsMapper)
            UserSettingsRequester_MembersInjector.injectUserDetails(userSettingsRequester, userDetails())
            // retrofitApiClient() brings a monolith factory and a microservices factory. Together
            // with apiClient() above, the requester holds three ActAsOtherAccountProvider objects
            // in all: one in the ApiClient and two in the RetrofitApiClient.
            UserSettingsRequester_MembersInjector.injectRetrofitApiClient(userSettingsRequester, retrofitApiClient())
            userSettingsSyncTask.userSettingsRequester = userSettingsRequester
            UserSettingsMapper().userDetails = userDetails()
            // The prefs mapper is created with its constructor and has no injected fields here.
            userSettingsSyncTask.userSettingsPrefsDataMapper = UserSettingsPrefsDataMapper()
            return userSettingsSyncTask
        }

        /**
         * Same pass-through and null guard as notificationManager(). No other method in this class
         * reads the soft keyboard controller.
         */
        override fun softKeyboardController(): SoftKeyboardController {
            val softKeyboardController = applicationComponent.softKeyboardController()
            Preconditions.checkNotNullFromComponent(softKeyboardController)
            return softKeyboardController
        }

        /**
         * Requester for a coach's client activities. It uses both the plain ApiClient and the
         * ActivityCoreApiClient.
         */
        fun coachClientActivityRequester(): CoachClientActivityRequester {
            val coachClientActivityRequester = CoachClientActivityRequester()
            // apiClient() and activityCoreApiClient() are built independently. The first carries
            // an ApiErrorHandler and an act-as provider, the second a MonolithRetrofitFactory, so
            // the two request paths of this requester share none of these objects.
            coachClientActivityRequester.apiClient = apiClient()
            // activityMapper() reads speed, distance and weight units from the parent when it is
            // built, so this mapper keeps whatever unit objects the parent returned at that
            // moment.
            coachClientActivityRequester.activityMapper = activityMapper()
            coachClientActivityRequester.userDetails = userDetails()
            coachClientActivityRequester.activityCoreApiClient = activityCoreApiClient()
            return coachClientActivityRequester
        }

        /**
         * Builds the user sync task, including a SwitchClub with its own club, feature, home
         * screen and member repositories. Cleaner and club prefs come from applicationComponent.
         * Every other dependency is newly created.
         */
        fun userSyncTask(): UserSyncTask {
            val userSyncTask = UserSyncTask()
            // The user requester comes from the parent and is null-checked. Everything else this
            // task holds, apart from the Cleaner and the club prefs mapper below, is created here.
            val userRequester = applicationComponent.userRequester()
            Preconditions.checkNotNullFromComponent(userRequester)
            userSyncTask.userRequester = userRequester
            val userRepository = UserRepository()
            // The repository's UserMapper and the repository itself each get a separate
            // UserDetails, so this one repository already holds two.
            userRepository.userMapper = userMapper()
            userRepository.userDetails = userDetails()
            userSyncTask.userRepository = userRepository
            userSyncTask.userDataMapper = UserDataMapper()
            // The task uses the parent's Cleaner, the same source that cleaner() returns.
            val cleaner = applicationComponent.cleaner()
            Preconditions.checkNotNullFromComponent(cleaner)
            userSyncTask.cleaner = cleaner
            // This ClubRepository is assembled inline with the same repository, mapper and inner
            // mapper shape as in clubSyncTask(). Its mappers belong to this task alone.
            val clubRepository = ClubRepository()
            val clubMapper = ClubMapper()
            clubMapper.clubFeatureMapper = ClubFeatureMapper()
            val clubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            clubMapper.clubSubscribedContentMapper = clubSubscribedContentMapper
            clubRepository.clubMapper = clubMapper
            userSyncTask.clubRepository = clubRepository
            // clubDataMapper() takes its prefs mapper from the parent, the same source that
            // SwitchClub's clubPrefsDataMapper uses further down.
            userSyncTask.clubDataMapper = clubDataMapper()
            // SwitchClub gets repositories separate from the ones the user sync task uses
            // directly, so they share no mapper state.
            val switchClub = SwitchClub()
            // SwitchClub is filled field by field and attached to the task only after its last
            // field is set, so the task never holds a partly wired SwitchClub from this method.
            val clubFeatureRepository = ClubFeatureRepository()
            clubFeatureRepository.clubFeatureMapper = ClubFeatureMapper()
            switchClub.clubFeatureRepository = clubFeatureRepository
            val switchClubRepository = ClubRepository()
            val switchClubMapper = ClubMapper()
            switchClubMapper.clubFeatureMapper = ClubFeatureMapper()
            val switchClubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            switchClubMapper.clubSubscribedContentMapper = switchClubSubscribedContentMapper
            switchClubRepository.clubMapper = switchClubMapper
            switchClub.clubRepository = switchClubRepository
            val customHomeScreenSettingsRepository = CustomHomeScreenSettingsRepository()
            customHomeScreenSettingsRepository.customHomeScreenSettingsMapper = CustomHomeScreenSettingsMapper()
            switchClub.customHomeScreenSettingsRepository = customHomeScreenSettingsRepository
            // The club prefs mapper here comes from applicationComponent, unlike the
            // constructor-built ClubPrefsDataMapper in clubSyncTask().
            val clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper()
            Preconditions.checkNotNullFromComponent(clubPrefsDataMapper)
            switchClub.clubPrefsDataMapper = clubPrefsDataMapper
            val clubMemberRepository = ClubMemberRepository()
            clubMemberRepository.userDetails = userDetails()
            clubMemberRepository.clubMemberMapper = ClubMemberMapper()
            switchClub.clubMemberRepository = clubMemberRepository
            // analyticsInteractor() is called twice in this method, once here for SwitchClub and
            // once for the task itself. This creates two AnalyticsInteractor objects, each with
            // its own GoalRetrieveInteractor, ClubGoalRepository and five UserDetails.
            switchClub.analyticsInteractor = analyticsInteractor()
            // The member interactor gets a second ClubMemberRepository, separate from the one
            // SwitchClub holds directly.
            val clubMemberInteractor = ClubMemberInteractor()
            clubMemberInteractor.clubMemberDataMapper = ClubMemberDataMapper()
            val interactorClubMemberRepository = ClubMemberRepository()
            interactorClubMemberRepository.userDetails = userDetails()
            interactorClubMemberRepository.clubMemberMapper = ClubMemberMapper()
            clubMemberInteractor.clubMemberRepository = interactorClubMemberRepository
            switchClub.clubMemberInteractor = clubMemberInteractor
            switchClub.userDetails = userDetails()
            userSyncTask.switchClub = switchClub
            userSyncTask.userDetails = userDetails()
            userSyncTask.analyticsInteractor = analyticsInteractor()
            // A new FirebaseRemoteConfigInteractor on each call.
            userSyncTask.firebaseRemoteConfigInteractor = FirebaseRemoteConfigInteractor()
            return userSyncTask
        }

        /**
         * Pass-through with the usual null guard. Inside this class the parent's context() and
         * baseContext() are read separately, and some objects take one while others take the
         * other, so they stay apart whenever the parent returns different objects.
         */
        override fun context(): Context {
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            return context
        }

        /**
         * The requester and data mapper are created with their constructors and have no injected
         * fields here.
         */
        fun videoOnDemandSyncTask(): VideoOnDemandSyncTask {
            val videoOnDemandSyncTask = VideoOnDemandSyncTask()
            // The permission interactor is attached before the download step. Nothing reads either
            // field while this method runs, so the order has no effect on the result.
            videoOnDemandSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            val downloadVideoOnDemandContent = DownloadVideoOnDemandContent()
            downloadVideoOnDemandContent.videoOnDemandRequester = VideoOnDemandRequester()
            downloadVideoOnDemandContent.videoOnDemandDataMapper = VideoOnDemandDataMapper()
            videoOnDemandSyncTask.downloadVideoOnDemandContent = downloadVideoOnDemandContent
            return videoOnDemandSyncTask
        }

        /**
         * Same pass-through and null guard as notificationManager(). No method in this class reads
         * the connectivity manager. NetworkDetector gets a context instead.
         */
        override fun connectivityManager(): ConnectivityManager {
            val connectivityManager = applicationComponent.connectivityManager()
            Preconditions.checkNotNullFromComponent(connectivityManager)
            return connectivityManager
        }

        /**
         * Same pass-through and null guard. bodyMetricDataMapper() also checks the parent's
         * database, so a null database makes both this method and that provider throw.
         */
        override fun database(): SQLiteDatabase {
            val database = applicationComponent.database()
            Preconditions.checkNotNullFromComponent(database)
            return database
        }

        /**
         * Builds the coach client sync. Several members (data mapper, API client, repository) are
         * requested more than once, and each request creates a separate instance.
         */
        fun coachClientSyncTask(): CoachClientSyncTask {
            val coachClientSyncTask = CoachClientSyncTask()
            val coachClientSync = CoachClientSync()
            // Worked count: this method creates four CoachClientMapper objects directly, plus one
            // inside each of the three coachClientDataMapper() calls and one inside
            // coachClientRepository(), eight in all. The sync interactor also gets its own
            // UserDetails.
            val coachClientSyncInteractor = CoachClientSyncInteractor()
            coachClientSyncInteractor.userDetails = userDetails()
            coachClientSyncInteractor.coachClientMapper = CoachClientMapper()
            coachClientSync.coachClientSyncInteractor = coachClientSyncInteractor
            coachClientSync.coachClientDataMapper = coachClientDataMapper()
            coachClientSync.coachClientMapper = CoachClientMapper()
            // coachApiClient() is called four times in this method: for the sync, the requester,
            // the coaches requester and the add-client interactor. Each call builds its own
            // MonolithRetrofitFactory, so the method creates four retrofit factories.
            coachClientSync.coachApiClient = coachApiClient()
            coachClientSync.userDetails = userDetails()
            val coachClientRequester = CoachClientRequester()
            // The requester holds both an ApiClient and a CoachApiClient, each with its own
            // ActAsOtherAccountProvider, along with a mapper of its own.
            coachClientRequester.apiClient = apiClient()
            coachClientRequester.coachClientMapper = CoachClientMapper()
            coachClientRequester.coachApiClient = coachApiClient()
            coachClientSync.coachClientRequester = coachClientRequester
            // The add-client interactor lists club member coaches through
            // ClubMemberCoachesRequester, which uses its own CoachApiClient.
            val addCoachClientRemoteInteractor = AddCoachClientRemoteInteractor()
            ClubMemberRequester_Factory.newInstance().apiClient = apiClient()
            val clubMemberCoachesRequester = ClubMemberCoachesRequester()
            clubMemberCoachesRequester.coachApiClient = coachApiClient()
            addCoachClientRemoteInteractor.clubMemberCoachesRequester = clubMemberCoachesRequester
            addCoachClientRemoteInteractor.coachClientMapper = CoachClientMapper()
            addCoachClientRemoteInteractor.coachClientDataMapper = coachClientDataMapper()
            addCoachClientRemoteInteractor.coachApiClient = coachApiClient()
            coachClientSync.addCoachClientRemoteInteractor = addCoachClientRemoteInteractor
            // The repository and the clientDataMapper field are set last. clientDataMapper and the
            // coachClientDataMapper field assigned earlier both come from coachClientDataMapper()
            // but are different objects.
            coachClientSync.coachClientRepository = coachClientRepository()
            coachClientSync.clientDataMapper = coachClientDataMapper()
            coachClientSyncTask.coachClientSync = coachClientSync
            coachClientSyncTask.userDetails = userDetails()
            return coachClientSyncTask
        }

        /**
         * Fills every field of the full sync worker. Each sync task is built fresh for this
         * worker, and each assignment gets a new SyncBus.
         */
        override fun injectFitnessFullSyncWorker(fitnessFullSyncWorker: FitnessFullSyncWorker) {
            // networkDetector() reads context() from the parent. The detector, a new SyncBus and a
            // RetrofitApiClient are the first three fields that every sync worker inject method in
            // this class sets.
            fitnessFullSyncWorker.networkDetector = networkDetector()
            fitnessFullSyncWorker.syncBus = SyncBus()
            fitnessFullSyncWorker.retrofitApiClient = retrofitApiClient()
            // userSyncTask(), clubSyncTask() and coachClientSyncTask() are built once for this
            // worker. A worker injected later through another inject method gets different
            // instances of each.
            fitnessFullSyncWorker.userSyncTask = userSyncTask()
            fitnessFullSyncWorker.iabPaymentSyncTask = iabPaymentSyncTask()
            fitnessFullSyncWorker.clubSyncTask = clubSyncTask()
            fitnessFullSyncWorker.userDetails = userDetails()
            fitnessFullSyncWorker.coachClientSyncTask = coachClientSyncTask()
            fitnessFullSyncWorker.memberPermissionsSyncTask = memberPermissionsSyncTask()
            fitnessFullSyncWorker.clubEventSyncTask = clubEventSyncTask()
            fitnessFullSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
            fitnessFullSyncWorker.achievementSyncTask = achievementSyncTask()
            fitnessFullSyncWorker.notificationSyncTask = notificationSyncTask()
            // deviceRegistrationSyncTask() builds its own FitnessApiClient, so it adds another
            // monolith factory, another microservices factory and three UserDetails to this
            // worker's graph.
            fitnessFullSyncWorker.deviceRegistrationSyncTask = deviceRegistrationSyncTask()
            // Every worker that takes a HabitSyncTask builds it inline with only its permission
            // interactor assigned.
            val habitSyncTask = HabitSyncTask()
            habitSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            fitnessFullSyncWorker.habitSyncTask = habitSyncTask
            // Built but not handed to the worker
            val trainingSessionSyncTask = TrainingSessionSyncTask()
            val trainingSessionsSync = TrainingSessionsSync()
            trainingSessionsSync.retrofitApiClient = retrofitApiClient()
            trainingSessionsSync.userDetails = userDetails()
            trainingSessionsSync.syncPermissionInteractor = syncPermissionInteractor()
            trainingSessionSyncTask.trainingSessionsSync = trainingSessionsSync
            fitnessFullSyncWorker.activityDefinitionSyncTask = activityDefinitionSyncTask()
            // bodyMetricDefinitionSyncTask() and bodyMetricSyncTask() each attach their own
            // permission interactor, so these two tasks do not share a permission check object
            // with each other or with the tasks above.
            fitnessFullSyncWorker.bodyMetricDefinitionSyncTask = bodyMetricDefinitionSyncTask()
            fitnessFullSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessFullSyncWorker.userSettingsSyncTask = userSettingsSyncTask()
            fitnessFullSyncWorker.foodPlanSyncTask = foodPlanSyncTask()
            fitnessFullSyncWorker.googleFitSyncTask = googleFitSyncTask()
            fitnessFullSyncWorker.healthConnectSyncTask = healthConnectSyncTask()
            // planAndActivitiesSyncTask() is the largest single call here. It builds plan
            // definition, plan instance, activity and training session sync, each with its own
            // requesters, factories and repositories.
            fitnessFullSyncWorker.planAndActivitiesSyncTask = planAndActivitiesSyncTask()
            fitnessFullSyncWorker.videoOnDemandSyncTask = videoOnDemandSyncTask()
            // SystemSettingsSyncTask only needs a RetrofitApiClient.
            val systemSettingsSyncTask = SystemSettingsSyncTask()
            systemSettingsSyncTask.retrofitApiClient = retrofitApiClient()
            fitnessFullSyncWorker.systemSettingsSyncTask = systemSettingsSyncTask
            fitnessFullSyncWorker.habitStreakInteractor = habitStreakInteractor()
            // neoHealthGoController() gives the worker a controller whose command factory uses
            // context() and whose NeoHealthGo has its own ClubFeatures and UserDetails.
            fitnessFullSyncWorker.neoHealthGoController = neoHealthGoController()
        }

        /**
         * Clean task that holds the mappers for coach client rows and their plan instances, body
         * metrics and club events.
         */
        fun coachClientsCleanTask(): CoachClientsCleanTask {
            val coachClientsCleanTask = CoachClientsCleanTask()
            // injectFitnessCleaner() and injectFitnessClubPrefsDataMapper() each call this method,
            // so the cleaner and the prefs mapper hold separate CoachClientsCleanTask objects with
            // separate mappers.
            coachClientsCleanTask.coachClientDataMapper = coachClientDataMapper()
            coachClientsCleanTask.planInstanceDataMapper = PlanInstanceDataMapper()
            // bodyMetricDataMapper() checks that the parent's database is not null before
            // returning, so building this clean task throws a NullPointerException when the parent
            // has no database.
            coachClientsCleanTask.bodyMetricDataMapper = bodyMetricDataMapper()
            coachClientsCleanTask.clubEventDataMapper = ClubEventDataMapper()
            return coachClientsCleanTask
        }

        override fun sessionHandler(): SessionHandler {
            val sessionHandler = applicationComponent.sessionHandler()
            Preconditions.checkNotNullFromComponent(sessionHandler)
            return sessionHandler
        }

        /**
         * Sync task for device registration. Its requester goes through FitnessApiClient.
         */
        fun deviceRegistrationSyncTask(): DeviceRegistrationSyncTask {
            val deviceRegistrationSyncTask = DeviceRegistrationSyncTask()
            deviceRegistrationSyncTask.deviceRegistrationDataMapper = DeviceRegistrationDataMapper()
            // The requester's mapper is set before its API client. fitnessApiClient() brings two
            // networking factories, so this requester alone carries three UserDetails.
            val deviceRegistrationRequester = DeviceRegistrationRequester()
            deviceRegistrationRequester.deviceRegistrationMapper = DeviceRegistrationMapper()
            deviceRegistrationRequester.fitnessApiClient = fitnessApiClient()
            deviceRegistrationSyncTask.deviceRegistrationRequester = deviceRegistrationRequester
            // The task's own UserDetails is separate from those inside the requester's
            // FitnessApiClient.
            deviceRegistrationSyncTask.userDetails = userDetails()
            return deviceRegistrationSyncTask
        }

        /**
         * Wires the ANT session service: the fitzone interactor (socket, device requester, save
         * logic, formatters), the ongoing notification, and a SyncWorkerManager.
         */
        override fun injectAntSessionService(antSessionService: AntSessionService) {
            val antSessionFitzoneInteractor = AntSessionFitzoneInteractor()
            antSessionFitzoneInteractor.userDetails = userDetails()
            // The socket interactor takes credentials from userCredentialsProvider(), which has
            // its own UserDetails, and context() from the parent. It is attached to the fitzone
            // interactor before the device requester is built.
            val fitzoneSocketInteractor = FitzoneSocketInteractor()
            fitzoneSocketInteractor.userCredentialsProvider = userCredentialsProvider()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            fitzoneSocketInteractor.context = context
            antSessionFitzoneInteractor.fitzoneSocketInteractor = fitzoneSocketInteractor
            imageLoader()
            coachClientRepository()
            // ClubMemberDeviceRequester holds both an ApiClient and a CoachApiClient, and each
            // brings its own ActAsOtherAccountProvider.
            val clubMemberDeviceRequester = ClubMemberDeviceRequester()
            clubMemberDeviceRequester.apiClient = apiClient()
            clubMemberDeviceRequester.coachApiClient = coachApiClient()
            antSessionFitzoneInteractor.clubMemberDeviceRequester = clubMemberDeviceRequester
            // The save interactor gets separate heart rate and GPS cardio session interactors.
            // Each has its own activity data mapper and calorie calculator.
            val antSessionSaveInteractor = AntSessionSaveInteractor()
            // activityFactory() already holds its own definition repository, activity repository,
            // calorie calculator and duration calculator. The save interactor's
            // activityCalorieCalculator field gets yet another calculator, separate from the one
            // inside the factory.
            antSessionSaveInteractor.activityFactory = activityFactory()
            antSessionSaveInteractor.activityDataMapper = activityDataMapper()
            antSessionSaveInteractor.userDetails = userDetails()
            antSessionSaveInteractor.activityCalorieCalculator = activityCalorieCalculator()
            // The heart rate cardio interactor is given a UserDetails. The GPS cardio interactor
            // below gets the other three fields but no UserDetails in this method.
            val heartRateCardioSessionInteractor = HeartRateCardioSessionInteractor()
            heartRateCardioSessionInteractor.activityDataMapper = activityDataMapper()
            heartRateCardioSessionInteractor.activityCalorieCalculator = activityCalorieCalculator()
            heartRateCardioSessionInteractor.activityDefinitionRepository = activityDefinitionRepository()
            heartRateCardioSessionInteractor.userDetails = userDetails()
            antSessionSaveInteractor.heartRateCardioSessionInteractor = heartRateCardioSessionInteractor
            val gpsCardioSessionInteractor = GpsCardioSessionInteractor()
            gpsCardioSessionInteractor.activityDataMapper = activityDataMapper()
            gpsCardioSessionInteractor.activityCalorieCalculator = activityCalorieCalculator()
            gpsCardioSessionInteractor.activityDefinitionRepository = activityDefinitionRepository()
            antSessionSaveInteractor.gpsCardioSessionInteractor = gpsCardioSessionInteractor
            antSessionFitzoneInteractor.antSessionSaveInteractor = antSessionSaveInteractor
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            // The fitzone interactor reads the parent's resource retriever itself. It, the
            // duration formatter and the message factory hold the same retriever only if the
            // parent returns the same object on each of the three requests.
            antSessionFitzoneInteractor.resourceRetriever = resourceRetriever
            // The duration formatter and the message factory each take the resource retriever from
            // applicationComponent separately.
            val durationFormatter = DurationFormatter()
            val formatterResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(formatterResourceRetriever)
            durationFormatter.resourceRetriever = formatterResourceRetriever
            antSessionFitzoneInteractor.durationFormatter = durationFormatter
            val antSessionConnectionMessageFactory = AntSessionConnectionMessageFactory()
            // The message factory gets a UserDetails of its own besides the resource retriever.
            antSessionConnectionMessageFactory.userDetails = userDetails()
            val factoryResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(factoryResourceRetriever)
            antSessionConnectionMessageFactory.resourceRetriever = factoryResourceRetriever
            antSessionFitzoneInteractor.antSessionConnectionMessageFactory = antSessionConnectionMessageFactory
            antSessionService.antSessionFitzoneInteractor = antSessionFitzoneInteractor
            // The notification manager holds only a context and a resource retriever. Its builder
            // is assembled below from those two fields.
            val antSessionNotificationManager = AntSessionNotificationManager()
            // Context is read and assigned first because NotificationCompat.Builder below is
            // constructed from antSessionNotificationManager.context. If this assignment moved
            // after the builder, the builder would read the field before it was set.
            val notificationContext = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(notificationContext)
            antSessionNotificationManager.context = notificationContext
            Preconditions.checkNotNullFromComponent(applicationComponent.notificationManager())
            val notificationResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(notificationResourceRetriever)
            // The resource retriever has to be on the manager before the setContentTitle and
            // setContentText calls below, which read it through the manager.
            antSessionNotificationManager.resourceRetriever = notificationResourceRetriever
            // Prepares the ongoing heart rate notification of the session
            val notificationChannel = NotificationType.HEART_RATE.notificationChannel
            // Builder flags: setOngoing(true) keeps the notification up while the session runs.
            // setOnlyAlertOnce(true) stops updates from alerting again. The empty vibration
            // pattern means no vibration. Priority 1 is NotificationCompat.PRIORITY_HIGH, and
            // "workout" is the workout category.
            val builder = NotificationCompat.Builder(antSessionNotificationManager.context, notificationChannel)
                .setSmallIcon(R.drawable.ic_heart_rate).setOngoing(true).setAutoCancel(false).setOnlyAlertOnce(true)
                .setVibrate(LongArray(0)).setPriority(1).setCategory("workout")
            // The title and text are read through the manager's own resource retriever. That
            // retriever must be assigned before this point, or these calls have nothing to read
            // from.
            val titledBuilder = builder.setContentTitle(
                antSessionNotificationManager.resourceRetriever.getString(R.string.heart_rate_tracking)
            )
            // NotificationCompat.Builder setters return the same builder, so builder,
            // titledBuilder and textBuilder all refer to one object, and the separate names only
            // mark the steps.
            val textBuilder = titledBuilder.setContentText(
                antSessionNotificationManager.resourceRetriever.getString(R.string.ant_hub_session)
            )
            // The manager receives one builder that already has its channel, icon, flags, title
            // and text. The service gets this manager on the next line, after the builder is
            // stored.
            antSessionNotificationManager.notificationBuilder = textBuilder
            antSessionService.antSessionNotificationManager = antSessionNotificationManager
            // Gives the service a SyncWorkerManager on the application context.
            val syncWorkerManager = SyncWorkerManager()
            // The worker manager reads context(), not baseContext(), and is null-checked like
            // every other parent value in this method.
            val workerContext = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(workerContext)
            syncWorkerManager.context = workerContext
            antSessionService.syncWorkerManager = syncWorkerManager
        }

        /**
         * The API client gets both networking factories through BaseApiClient's members injector.
         */
        fun fitnessApiClient(): FitnessApiClient {
            val fitnessApiClient = FitnessApiClient()
            // Both factories go in through BaseApiClient's members injector. One call creates
            // three UserDetails, two ActAsOtherAccountProvider objects, two
            // CertificateTransparencyProvider objects and two AppInformationProvider objects,
            // because each factory builds its own.
            BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(fitnessApiClient, monolithRetrofitFactory())
            BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(
                fitnessApiClient,
                microservicesNetworkingFactory()
            )
            return fitnessApiClient
        }

        /**
         * Wires the Bluetooth heart rate service. The interactor gets one object per supported
         * device kind, and each device object gets its own club features, package manager,
         * resource retriever and UserDetails.
         */
        override fun injectBluetoothDeviceHeartRateSessionService(
            bluetoothDeviceHeartRateSessionService: BluetoothDeviceHeartRateSessionService
        ) {
            val bluetoothDeviceHeartRateInteractor = BluetoothDeviceHeartRateInteractor()
            // neoHealthGo() gives the interactor a NeoHealthGo with its own ClubFeatures,
            // UserDetails, package manager and resource retriever. The
            // NeoHealthGoHeartRateController further down gets a different one.
            bluetoothDeviceHeartRateInteractor.neoHealthGo = neoHealthGo()

            // The six device blocks repeat one pattern: ClubFeatures, then the package manager,
            // then the resource retriever, then UserDetails, each read and null-checked per
            // device. A null from the parent stops the method at the first device that asks for
            // it, leaving later devices unset.
            val neoHealthPulse = NeoHealthPulse()
            neoHealthPulse.clubFeatures = clubFeatures()
            val pulsePackageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(pulsePackageManager)
            neoHealthPulse.packageManager = pulsePackageManager
            val pulseResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(pulseResourceRetriever)
            neoHealthPulse.resourceRetriever = pulseResourceRetriever
            neoHealthPulse.userDetails = userDetails()
            bluetoothDeviceHeartRateInteractor.neoHealthPulse = neoHealthPulse

            val neoHealthBeat = NeoHealthBeat()
            neoHealthBeat.clubFeatures = clubFeatures()
            val beatPackageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(beatPackageManager)
            neoHealthBeat.packageManager = beatPackageManager
            val beatResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(beatResourceRetriever)
            neoHealthBeat.resourceRetriever = beatResourceRetriever
            neoHealthBeat.userDetails = userDetails()
            bluetoothDeviceHeartRateInteractor.neoHealthBeat = neoHealthBeat

            val polarDevice = PolarDevice()
            polarDevice.clubFeatures = clubFeatures()
            val polarPackageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(polarPackageManager)
            polarDevice.packageManager = polarPackageManager
            val polarResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(polarResourceRetriever)
            polarDevice.resourceRetriever = polarResourceRetriever
            polarDevice.userDetails = userDetails()
            bluetoothDeviceHeartRateInteractor.polarDevice = polarDevice

            val garminDevice = GarminDevice()
            garminDevice.clubFeatures = clubFeatures()
            val garminPackageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(garminPackageManager)
            garminDevice.packageManager = garminPackageManager
            val garminResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(garminResourceRetriever)
            garminDevice.resourceRetriever = garminResourceRetriever
            garminDevice.userDetails = userDetails()
            bluetoothDeviceHeartRateInteractor.garminDevice = garminDevice

            val myzoneDevice = MyzoneDevice()
            myzoneDevice.clubFeatures = clubFeatures()
            val myzonePackageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(myzonePackageManager)
            myzoneDevice.packageManager = myzonePackageManager
            val myzoneResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(myzoneResourceRetriever)
            myzoneDevice.resourceRetriever = myzoneResourceRetriever
            myzoneDevice.userDetails = userDetails()
            bluetoothDeviceHeartRateInteractor.myzoneDevice = myzoneDevice

            // Worked count: the six device blocks create twelve UserDetails, two per device (one
            // inside clubFeatures() and one assigned directly), and six ClubFeatures.
            val otherOpenBluetoothDevice = OtherOpenBluetoothDevice()
            otherOpenBluetoothDevice.clubFeatures = clubFeatures()
            val otherPackageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(otherPackageManager)
            otherOpenBluetoothDevice.packageManager = otherPackageManager
            val otherResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(otherResourceRetriever)
            otherOpenBluetoothDevice.resourceRetriever = otherResourceRetriever
            otherOpenBluetoothDevice.userDetails = userDetails()
            bluetoothDeviceHeartRateInteractor.otherOpenBluetoothDevice = otherOpenBluetoothDevice

            // The two heart rate controllers use baseContext(). The interactor itself uses
            // context().
            val openBluetoothHeartRateController = OpenBluetoothHeartRateController()
            val controllerContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(controllerContext)
            openBluetoothHeartRateController.context = controllerContext
            bluetoothDeviceHeartRateInteractor.openBluetoothHeartRateController = openBluetoothHeartRateController

            // This controller gets its own NeoHealthGo, separate from the one assigned to the
            // interactor above.
            val neoHealthGoHeartRateController = NeoHealthGoHeartRateController()
            neoHealthGoHeartRateController.neoHealthGo = neoHealthGo()
            val goControllerContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(goControllerContext)
            neoHealthGoHeartRateController.context = goControllerContext
            bluetoothDeviceHeartRateInteractor.neoHealthGoHeartRateController = neoHealthGoHeartRateController
            // The interactor's own context is read from context(), while both heart rate
            // controllers above read baseContext(). It is assigned only after every device and
            // controller is in place.
            val interactorContext = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(interactorContext)
            bluetoothDeviceHeartRateInteractor.context = interactorContext
            bluetoothDeviceHeartRateSessionService.bluetoothDeviceHeartRateInteractor = bluetoothDeviceHeartRateInteractor
            // Unlike the ANT session's notification manager, this one is given the parent's
            // NotificationManager and a UserDetails, in addition to context and resource
            // retriever.
            val heartRateSessionNotificationManager = HeartRateSessionNotificationManager()
            // As in the ANT session, context has to be on the manager before the builder below is
            // constructed from heartRateSessionNotificationManager.context.
            val notificationContext = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(notificationContext)
            heartRateSessionNotificationManager.context = notificationContext
            val notificationManager = applicationComponent.notificationManager()
            Preconditions.checkNotNullFromComponent(notificationManager)
            heartRateSessionNotificationManager.notificationManager = notificationManager
            val notificationResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(notificationResourceRetriever)
            heartRateSessionNotificationManager.resourceRetriever = notificationResourceRetriever
            heartRateSessionNotificationManager.userDetails = userDetails()
            // Prepares the ongoing heart rate notification of the session
            val notificationChannel = NotificationType.HEART_RATE.notificationChannel
            // Same ongoing, silent, high-priority heart rate builder as the ANT session, but
            // without a title or text set here.
            val builder = NotificationCompat.Builder(heartRateSessionNotificationManager.context, notificationChannel)
                .setSmallIcon(R.drawable.ic_heart_rate).setOngoing(true).setAutoCancel(false).setOnlyAlertOnce(true)
                .setVibrate(LongArray(0)).setPriority(1).setCategory("workout")
            heartRateSessionNotificationManager.notificationBuilder = builder
            bluetoothDeviceHeartRateSessionService.heartRateSessionNotificationManager = heartRateSessionNotificationManager
            // The service holds its own UserDetails and an image loader built on baseContext()
            // with the platform URL.
            bluetoothDeviceHeartRateSessionService.userDetails = userDetails()
            bluetoothDeviceHeartRateSessionService.imageLoader = imageLoader()
            userCredentialsProvider()
            // The service's resource retriever is read from the parent separately from the
            // notification manager's and the devices'.
            val serviceResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(serviceResourceRetriever)
            bluetoothDeviceHeartRateSessionService.resourceRetriever = serviceResourceRetriever

            // The service gets its own fitzone socket interactor, separate from the one built in
            // injectAntSessionService().
            val fitzoneSocketInteractor = FitzoneSocketInteractor()
            // The socket interactor gets a credentials provider with its own UserDetails and reads
            // context() from the parent.
            fitzoneSocketInteractor.userCredentialsProvider = userCredentialsProvider()
            val socketContext = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(socketContext)
            fitzoneSocketInteractor.context = socketContext
            bluetoothDeviceHeartRateSessionService.fitzoneSocketInteractor = fitzoneSocketInteractor
        }

        /**
         * Sync task for booked flexible schedule events. It reuses the club event mapper and data
         * mapper types with new instances.
         */
        fun flexibleScheduleBookedEventsSyncTask(): FlexibleScheduleBookedEventsSyncTask {
            val flexibleScheduleBookedEventsSyncTask = FlexibleScheduleBookedEventsSyncTask()
            flexibleScheduleBookedEventsSyncTask.flexibleScheduleBookedEventsSyncInteractor =
                FlexibleScheduleBookedEventsSyncInteractor()
            // The task holds the FitnessApiClient and both club event mappers itself, with no
            // separate requester between them.
            flexibleScheduleBookedEventsSyncTask.fitnessApiClient = fitnessApiClient()
            flexibleScheduleBookedEventsSyncTask.userDetails = userDetails()
            flexibleScheduleBookedEventsSyncTask.clubEventMapper = ClubEventMapper()
            flexibleScheduleBookedEventsSyncTask.clubEventDataMapper = ClubEventDataMapper()
            clubFeatures()
            // The permission interactor brings its own ClubFeatures and two UserDetails, separate
            // from the task's userDetails field set above.
            flexibleScheduleBookedEventsSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            // reminderNotificationController() creates three UserDetails (one inside its
            // ClubFeatures, one on the controller, one on its diary event interactor) and an
            // ActivityDataMapper of its own.
            flexibleScheduleBookedEventsSyncTask.reminderNotificationController = reminderNotificationController()
            return flexibleScheduleBookedEventsSyncTask
        }

        /**
         * Wires the sync worker for the coach's selected client. Per data kind (activities, body
         * metrics, food plans, plan instances, medical info, notes, club events), it builds a task
         * that reads the client from its own coach client repository.
         */
        override fun injectCoachSelectedClientSyncWorker(
            coachSelectedClientSyncWorker: CoachSelectedClientSyncWorker
        ) {
            coachSelectedClientSyncWorker.networkDetector = networkDetector()
            coachSelectedClientSyncWorker.syncBus = SyncBus()
            coachSelectedClientSyncWorker.retrofitApiClient = retrofitApiClient()
            // Five task objects below (activity, body metric, food plan, plan instance and club
            // event) each get a coachClientRepository() of their own, so each top-level coach
            // client task reads the client through a separate repository.
            val coachClientActivitySyncTask = CoachClientActivitySyncTask()
            coachClientActivitySyncTask.coachClientRepository = coachClientRepository()
            val coachClientDownloadActivities = CoachClientDownloadActivities()
            // activityRequester() and coachClientActivityRequester() each create an ApiClient and
            // an ActivityCoreApiClient, so this download step alone holds four separate API
            // clients.
            coachClientDownloadActivities.activityRequester = activityRequester()
            coachClientDownloadActivities.activityDataMapper = activityDataMapper()
            coachClientDownloadActivities.activityRepository = activityRepository()
            coachClientDownloadActivities.coachClientActivityRequester = coachClientActivityRequester()
            coachClientActivitySyncTask.coachClientDownloadActivities = coachClientDownloadActivities
            // The force-insert download uses the same requester types as the regular download but
            // gets its own instances.
            val coachClientDownloadForceInsertActivities = CoachClientDownloadForceInsertActivities()
            coachClientDownloadForceInsertActivities.activityRequester = activityRequester()
            coachClientDownloadForceInsertActivities.activityDataMapper = activityDataMapper()
            coachClientDownloadForceInsertActivities.coachClientActivityRequester = coachClientActivityRequester()
            coachClientActivitySyncTask.coachClientDownloadForceInsertActivities =
                coachClientDownloadForceInsertActivities
            // The sync task gets a third ActivityDataMapper, separate from those in the two
            // download steps.
            coachClientActivitySyncTask.activityDataMapper = activityDataMapper()
            coachSelectedClientSyncWorker.coachClientActivitySyncTask = coachClientActivitySyncTask
            val coachClientBodyMetricSyncTask = CoachClientBodyMetricSyncTask()
            coachClientBodyMetricSyncTask.coachClientRepository = coachClientRepository()
            val coachClientDownloadBodyMetrics = CoachClientDownloadBodyMetrics()
            // The download holds both the user BodyMetricRequester and the coach client requester.
            // Each is filled with its own BodyMetricMapper and MonolithRetrofitFactory.
            coachClientDownloadBodyMetrics.bodyMetricRequester = bodyMetricRequester()
            coachClientDownloadBodyMetrics.bodyMetricDataMapper = bodyMetricDataMapper()
            val coachClientBodyMetricRequester = CoachClientBodyMetricRequester()
            coachClientBodyMetricRequester.bodyMetricMapper = bodyMetricMapper()
            coachClientBodyMetricRequester.monolithRetrofitFactory = monolithRetrofitFactory()
            coachClientDownloadBodyMetrics.coachClientBodyMetricRequester = coachClientBodyMetricRequester
            coachClientBodyMetricSyncTask.coachClientDownloadBodyMetrics = coachClientDownloadBodyMetrics
            coachSelectedClientSyncWorker.coachClientBodyMetricSyncTask = coachClientBodyMetricSyncTask
            val coachClientFoodPlanSyncTask = CoachClientFoodPlanSyncTask()
            coachClientFoodPlanSyncTask.coachClientRepository = coachClientRepository()
            val coachClientDownloadFoodPlans = CoachClientDownloadFoodPlans()
            coachClientDownloadFoodPlans.foodPlanRequester = foodPlanRequester()
            // The coach client food plan requester is filled through FoodPlanRequester's members
            // injector. The API client is assigned directly.
            val coachClientFoodPlanRequester = CoachClientFoodPlanRequester()
            // The API client is set before the two injector calls, and all three are set before
            // the requester is attached to the download step.
            coachClientFoodPlanRequester.apiClient = apiClient()
            FoodPlanRequester_MembersInjector.injectMapper(coachClientFoodPlanRequester, FoodPlanMapper())
            FoodPlanRequester_MembersInjector.injectRetrofitApiClient(coachClientFoodPlanRequester, retrofitApiClient())
            coachClientDownloadFoodPlans.coachClientFoodPlanRequester = coachClientFoodPlanRequester
            coachClientFoodPlanSyncTask.coachClientDownloadFoodPlans = coachClientDownloadFoodPlans
            coachSelectedClientSyncWorker.coachClientFoodPlanSyncTask = coachClientFoodPlanSyncTask
            val coachClientPlanInstanceSyncTask = CoachClientPlanInstanceSyncTask()
            coachClientPlanInstanceSyncTask.coachClientRepository = coachClientRepository()
            val coachClientDownloadPlanInstances = CoachClientDownloadPlanInstances()
            // The plan instance download mirrors the activity download: a user requester and a
            // coach client requester, each with an ApiClient, a PlanInstanceMapper and an
            // ActivityCoreApiClient.
            coachClientDownloadPlanInstances.planInstanceRequester = planInstanceRequester()
            coachClientDownloadPlanInstances.planInstanceDataMapper = PlanInstanceDataMapper()
            val coachClientPlanInstanceRequester = CoachClientPlanInstanceRequester()
            coachClientPlanInstanceRequester.apiClient = apiClient()
            coachClientPlanInstanceRequester.planInstanceMapper = PlanInstanceMapper()
            coachClientPlanInstanceRequester.activityCoreApiClient = activityCoreApiClient()
            coachClientDownloadPlanInstances.coachClientPlanInstanceRequester = coachClientPlanInstanceRequester
            coachClientPlanInstanceSyncTask.coachClientDownloadPlanInstances = coachClientDownloadPlanInstances
            coachSelectedClientSyncWorker.coachClientPlanInstanceSyncTask = coachClientPlanInstanceSyncTask
            // Medical info sync has four steps (send deleted, send updated, send unsynced,
            // download). Each step gets separate repository, requester and data mapper instances.
            val coachClientMedicalInfoSyncTask = CoachClientMedicalInfoSyncTask()
            val sendDeletedMedicalInfo = SendDeletedMedicalInfo()
            // medicalInfoRepository() and medicalInfoDataMapper() each embed a
            // CoachClientRepository. With the two assigned directly to the unsynced and download
            // steps, the medical info steps hold ten coach client repositories, and no two steps
            // share one.
            sendDeletedMedicalInfo.medicalInfoRepository = medicalInfoRepository()
            sendDeletedMedicalInfo.medicalInfoApiRequester = medicalInfoApiRequester()
            sendDeletedMedicalInfo.medicalInfoDataMapper = medicalInfoDataMapper()
            coachClientMedicalInfoSyncTask.sendDeletedMedicalInfo = sendDeletedMedicalInfo
            val sendUpdatedMedicalInfo = SendUpdatedMedicalInfo()
            sendUpdatedMedicalInfo.medicalInfoRepository = medicalInfoRepository()
            sendUpdatedMedicalInfo.medicalInfoApiRequester = medicalInfoApiRequester()
            sendUpdatedMedicalInfo.medicalInfoDataMapper = medicalInfoDataMapper()
            coachClientMedicalInfoSyncTask.sendUpdatedMedicalInfo = sendUpdatedMedicalInfo
            val sendUnsyncedMedicalInfo = SendUnsyncedMedicalInfo()
            sendUnsyncedMedicalInfo.medicalInfoRepository = medicalInfoRepository()
            sendUnsyncedMedicalInfo.coachClientRepository = coachClientRepository()
            sendUnsyncedMedicalInfo.medicalInfoApiRequester = medicalInfoApiRequester()
            sendUnsyncedMedicalInfo.medicalInfoDataMapper = medicalInfoDataMapper()
            coachClientMedicalInfoSyncTask.sendUnsyncedMedicalInfo = sendUnsyncedMedicalInfo
            val downloadMedicalInfo = DownloadMedicalInfo()
            downloadMedicalInfo.coachClientRepository = coachClientRepository()
            downloadMedicalInfo.medicalInfoApiRequester = medicalInfoApiRequester()
            downloadMedicalInfo.medicalInfoDataMapper = medicalInfoDataMapper()
            downloadMedicalInfo.medicalInfoRepository = medicalInfoRepository()
            coachClientMedicalInfoSyncTask.downloadMedicalInfo = downloadMedicalInfo
            coachSelectedClientSyncWorker.coachClientMedicalInfoSyncTask = coachClientMedicalInfoSyncTask
            // Notes are only sent when unsynced and downloaded. No updated or deleted step is
            // wired here.
            val coachClientMemberNoteSyncTask = CoachClientMemberNoteSyncTask()
            val sendUnsyncedMemberNotes = SendUnsyncedMemberNotes()
            // The send step's repository is assembled inline with its own MemberNoteMapper and
            // coach client repository. The send step holds three MemberNoteMapper objects in all:
            // in the repository, the requester and the data mapper.
            val memberNoteRepository = MemberNoteRepository()
            memberNoteRepository.memberNoteMapper = MemberNoteMapper()
            memberNoteRepository.coachClientRepository = coachClientRepository()
            sendUnsyncedMemberNotes.memberNoteRepository = memberNoteRepository
            sendUnsyncedMemberNotes.coachClientRepository = coachClientRepository()
            val memberNoteApiRequester = MemberNoteApiRequester()
            memberNoteApiRequester.memberNoteMapper = MemberNoteMapper()
            memberNoteApiRequester.coachApiClient = coachApiClient()
            sendUnsyncedMemberNotes.memberNoteApiRequester = memberNoteApiRequester
            val memberNoteDataMapper = MemberNoteDataMapper()
            memberNoteDataMapper.memberNoteMapper = MemberNoteMapper()
            sendUnsyncedMemberNotes.memberNoteDataMapper = memberNoteDataMapper
            coachClientMemberNoteSyncTask.sendUnsyncedMemberNotes = sendUnsyncedMemberNotes
            val downloadMemberNotes = DownloadMemberNotes()
            // The download step gets its own requester and data mapper, built the same way as the
            // send step's but as new objects, each with a MemberNoteMapper.
            val downloadMemberNoteApiRequester = MemberNoteApiRequester()
            downloadMemberNoteApiRequester.memberNoteMapper = MemberNoteMapper()
            downloadMemberNoteApiRequester.coachApiClient = coachApiClient()
            downloadMemberNotes.memberNoteApiRequester = downloadMemberNoteApiRequester
            downloadMemberNotes.coachClientRepository = coachClientRepository()
            val downloadMemberNoteDataMapper = MemberNoteDataMapper()
            downloadMemberNoteDataMapper.memberNoteMapper = MemberNoteMapper()
            downloadMemberNotes.memberNoteDataMapper = downloadMemberNoteDataMapper
            coachClientMemberNoteSyncTask.downloadMemberNotes = downloadMemberNotes
            coachSelectedClientSyncWorker.coachClientMemberNoteSyncTask = coachClientMemberNoteSyncTask
            val coachClientClubEventSyncTask = CoachClientClubEventSyncTask()
            coachClientClubEventSyncTask.coachClientRepository = coachClientRepository()
            val coachClientDownloadClubEvents = CoachClientDownloadClubEvents()
            // The club event requester is built inline the same way as in clubEventSyncTask(),
            // with its own FitnessApiClient.
            val clubEventRequester = ClubEventRequester()
            clubEventRequester.clubEventMapper = ClubEventMapper()
            clubEventRequester.fitnessApiClient = fitnessApiClient()
            coachClientDownloadClubEvents.clubEventRequester = clubEventRequester
            coachClientDownloadClubEvents.clubEventDataMapper = ClubEventDataMapper()
            coachClientDownloadClubEvents.userDetails = userDetails()
            coachClientDownloadClubEvents.reminderNotificationController = reminderNotificationController()
            // The download step holds both the plain club event requester and the coach client
            // one.
            val coachClientClubEventRequester = CoachClientClubEventRequester()
            coachClientClubEventRequester.clubEventMapper = ClubEventMapper()
            coachClientClubEventRequester.fitnessApiClient = fitnessApiClient()
            coachClientDownloadClubEvents.coachClientClubEventRequester = coachClientClubEventRequester
            coachClientClubEventSyncTask.coachClientDownloadClubEvents = coachClientDownloadClubEvents
            coachSelectedClientSyncWorker.coachClientClubEventSyncTask = coachClientClubEventSyncTask
            // coachClientSyncTask() rebuilds the whole coach client sync for this worker,
            // including four CoachApiClient objects and eight CoachClientMapper objects.
            coachSelectedClientSyncWorker.coachClientSyncTask = coachClientSyncTask()
            // sendPlanAndActivitiesSyncTask() gives this worker the send-only plan and activity
            // path, with no download steps.
            coachSelectedClientSyncWorker.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask()
            coachSelectedClientSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            coachSelectedClientSyncWorker.userDetails = userDetails()
            // This TrainingSessionsSync is assigned straight to the worker, without the
            // TrainingSessionSyncTask that other methods put around it.
            val trainingSessionsSync = TrainingSessionsSync()
            trainingSessionsSync.retrofitApiClient = retrofitApiClient()
            trainingSessionsSync.userDetails = userDetails()
            trainingSessionsSync.syncPermissionInteractor = syncPermissionInteractor()
            coachSelectedClientSyncWorker.trainingSessionsSync = trainingSessionsSync
            coachSelectedClientSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
        }

        /**
         * The food plan requester comes from its factory, with its mapper and RetrofitApiClient
         * set through the members injector.
         */
        fun foodPlanRequester(): FoodPlanRequester {
            val foodPlanRequester: FoodPlanRequester = FoodPlanRequester_Factory.newInstance()
            // newInstance() only constructs. The API client, the mapper and the RetrofitApiClient
            // are all set before return, so callers get a requester with every field filled. One
            // call holds three ActAsOtherAccountProvider objects: one from apiClient() and two
            // from retrofitApiClient().
            foodPlanRequester.apiClient = apiClient()
            FoodPlanRequester_MembersInjector.injectMapper(foodPlanRequester, FoodPlanMapper())
            FoodPlanRequester_MembersInjector.injectRetrofitApiClient(foodPlanRequester, retrofitApiClient())
            return foodPlanRequester
        }

        /**
         * The activity worker gets only the activity-related tasks: Google Fit, Health Connect,
         * and plans with activities.
         */
        override fun injectFitnessActivitySyncWorker(fitnessActivitySyncWorker: FitnessActivitySyncWorker) {
            fitnessActivitySyncWorker.networkDetector = networkDetector()
            fitnessActivitySyncWorker.syncBus = SyncBus()
            fitnessActivitySyncWorker.retrofitApiClient = retrofitApiClient()
            // The Google Fit and Health Connect tasks each assemble their own activity mappers,
            // repositories and factories, so these two tasks share no activity objects.
            fitnessActivitySyncWorker.googleFitSyncTask = googleFitSyncTask()
            fitnessActivitySyncWorker.healthConnectSyncTask = healthConnectSyncTask()
            // planAndActivitiesSyncTask() brings both the download and send paths for plans and
            // activities, unlike the send-only task other workers get.
            fitnessActivitySyncWorker.planAndActivitiesSyncTask = planAndActivitiesSyncTask()
            fitnessActivitySyncWorker.userDetails = userDetails()
        }

        /**
         * The download step and the task each get their own FoodPlanRequester.
         */
        fun foodPlanSyncTask(): FoodPlanSyncTask {
            val foodPlanSyncTask = FoodPlanSyncTask()
            val foodPlanSyncInteractor = FoodPlanSyncInteractor()
            // The interactor holds only a FoodPlanMapper. The requesters below each build another
            // mapper inside themselves.
            foodPlanSyncInteractor.foodPlanMapper = FoodPlanMapper()
            foodPlanSyncTask.foodPlanSyncInteractor = foodPlanSyncInteractor
            val downloadFoodPlans = DownloadFoodPlans()
            // The two foodPlanRequester() calls in this method produce two requesters, each with
            // its own ApiClient, RetrofitApiClient and FoodPlanMapper.
            downloadFoodPlans.foodPlanRequester = foodPlanRequester()
            foodPlanSyncTask.downloadFoodPlans = downloadFoodPlans
            foodPlanSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            foodPlanSyncTask.foodPlanRequester = foodPlanRequester()
            return foodPlanSyncTask
        }

        /**
         * Only two fields are filled: an image loader on baseContext() with the platform URL, and
         * an AnalyticsInteractor with its own goal retrieval graph.
         */
        override fun injectFcmMessagingService(fcmMessagingService: FcmMessagingService) {
            fcmMessagingService.imageLoader = imageLoader()
            fcmMessagingService.analyticsInteractor = analyticsInteractor()
        }

        /**
         * Google Fit checks permissions through a PermissionChecker on baseContext().
         */
        fun googleFit(): GoogleFit {
            val googleFit = GoogleFit()
            // One GoogleFit holds two UserDetails: one inside its ClubFeatures and one assigned
            // directly.
            googleFit.clubFeatures = clubFeatures()
            googleFit.userDetails = userDetails()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            googleFit.resourceRetriever = resourceRetriever
            // The PermissionChecker is built per call. googleFitActivityInteractor() makes another
            // for itself, so the two checkers are separate objects on the same baseContext().
            val permissionChecker = PermissionChecker()
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            permissionChecker.context = context
            googleFit.permissionChecker = permissionChecker
            return googleFit
        }

        /**
         * Pass-through with the usual null guard. Objects built in this class take the resource
         * retriever from applicationComponent directly rather than through this method, so
         * overriding this method would not reach them.
         */
        override fun resourceRetriever(): ResourceRetriever {
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            return resourceRetriever
        }

        /**
         * Builds the Google Fit import chain: a client on baseContext(), the mapper with length,
         * speed and distance units from the parent, and the activity factory and repositories.
         */
        fun googleFitActivityInteractor(): GoogleFitActivityInteractor {
            val googleFitActivityInteractor = GoogleFitActivityInteractor()
            // GoogleFitClient and the PermissionChecker further down each read baseContext() from
            // the parent separately.
            val googleFitClient = GoogleFitClient()
            val clientContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(clientContext)
            googleFitClient.context = clientContext
            googleFitActivityInteractor.googleFitClient = googleFitClient
            googleFitActivityInteractor.googleFit = googleFit()
            val googleFitActivityMapper = GoogleFitActivityMapper()
            // The three unit values are read and null-checked in the order length system, speed,
            // distance, so the first missing one stops the method and the later ones are never
            // asked for.
            val lengthUnitSystem = applicationComponent.lengthUnitSystem()
            Preconditions.checkNotNullFromComponent(lengthUnitSystem)
            googleFitActivityMapper.lengthUnitSystem = lengthUnitSystem
            val speedUnit = applicationComponent.speedUnit()
            Preconditions.checkNotNullFromComponent(speedUnit)
            googleFitActivityMapper.speedUnit = speedUnit
            val distanceUnit = applicationComponent.distanceUnit()
            Preconditions.checkNotNullFromComponent(distanceUnit)
            googleFitActivityMapper.distanceUnit = distanceUnit
            googleFitActivityMapper.userDetails = userDetails()
            googleFitActivityMapper.activityDefinitionRepository = activityDefinitionRepository()
            googleFitActivityInteractor.googleFitActivityMapper = googleFitActivityMapper
            val permissionChecker = PermissionChecker()
            val checkerContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(checkerContext)
            permissionChecker.context = checkerContext
            googleFitActivityInteractor.permissionChecker = permissionChecker
            // activityDataMapper(), activityRepository() and activityFactory() each build their
            // own ActivityMapper, so this interactor ends up with three activity mappers that read
            // the same parent units.
            googleFitActivityInteractor.activityDataMapper = activityDataMapper()
            googleFitActivityInteractor.userDetails = userDetails()
            googleFitActivityInteractor.activityRepository = activityRepository()
            googleFitActivityInteractor.activityFactory = activityFactory()
            return googleFitActivityInteractor
        }

        /**
         * clubDataMapper() and userSyncTask() also take the club prefs mapper from the parent,
         * while clubSyncTask() builds a ClubPrefsDataMapper with its constructor.
         */
        override fun clubPrefsDataMapper(): IClubPrefsDataMapper {
            val clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper()
            Preconditions.checkNotNullFromComponent(clubPrefsDataMapper)
            return clubPrefsDataMapper
        }

        /**
         * Google Fit sync gets a new SyncBus of its own.
         */
        fun googleFitSyncTask(): GoogleFitSyncTask {
            val googleFitSyncTask = GoogleFitSyncTask()
            // googleFitActivityInteractor() builds the whole import chain, including its own
            // GoogleFit. The task's clubFeatures field below is a separate ClubFeatures.
            googleFitSyncTask.googleFitActivityInteractor = googleFitActivityInteractor()
            googleFitSyncTask.syncBus = SyncBus()
            googleFitSyncTask.clubFeatures = clubFeatures()
            return googleFitSyncTask
        }

        /**
         * Same pass-through and null guard as notificationManager().
         * injectFitnessAccessRequester() fills a FitnessAccessRequester separately and does not go
         * through this method.
         */
        override fun accessRequester(): IAccessRequester {
            val accessRequester = applicationComponent.accessRequester()
            Preconditions.checkNotNullFromComponent(accessRequester)
            return accessRequester
        }

        /**
         * Combines an activity duration calculator, a habit factory and two repositories to give
         * habit progress from activities.
         */
        fun habitActivityDataInteractor(): HabitActivityDataInteractor {
            val habitActivityDataInteractor = HabitActivityDataInteractor()
            habitActivityDataInteractor.activityDurationCalculator = ActivityDurationCalculator()
            // The HabitFactory and the HabitActivityRepository each get their own UserDetails, and
            // the interactor gets a third one at the end.
            val habitFactory = HabitFactory()
            habitFactory.userDetails = userDetails()
            habitActivityDataInteractor.habitFactory = habitFactory
            val habitActivityRepository = HabitActivityRepository()
            habitActivityRepository.userDetails = userDetails()
            val habitActivityMapper = HabitActivityMapper()
            // HabitActivityMapper wraps a full ActivityMapper built from the parent's speed,
            // distance and weight units.
            habitActivityMapper.activityMapper = activityMapper()
            habitActivityRepository.habitActivityMapper = habitActivityMapper
            habitActivityDataInteractor.habitActivityRepository = habitActivityRepository
            habitActivityDataInteractor.activityRepository = activityRepository()
            habitActivityDataInteractor.userDetails = userDetails()
            return habitActivityDataInteractor
        }

        /**
         * Fills every clean task of the FitnessCleaner. Each task is new and holds only the
         * mappers or repositories it clears.
         */
        override fun injectFitnessCleaner(fitnessCleaner: FitnessCleaner) {
            val userCleanTask = UserCleanTask()
            UserDataMapper()
            // UserCleanTask gets only context() from the parent, checked for null before
            // assignment.
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            userCleanTask.context = context
            fitnessCleaner.userCleanTask = userCleanTask
            val userActivitiesCleanTask = UserActivitiesCleanTask()
            // activityDataMapper() gives this clean task its own ActivityMapper.
            userActivitiesCleanTask.activityDataMapper = activityDataMapper()
            fitnessCleaner.userActivitiesCleanTask = userActivitiesCleanTask
            val userBodyMetricsCleanTask = UserBodyMetricsCleanTask()
            userBodyMetricsCleanTask.bodyMetricDataMapper = bodyMetricDataMapper()
            fitnessCleaner.userBodyMetricsCleanTask = userBodyMetricsCleanTask
            // UserNeoHealthCleanTask and UserGoogleFitCleanTask, and further down
            // UserActivityDefinitionsCleanTask and FoodPlanCleanTask, are assigned with nothing
            // injected into them here.
            fitnessCleaner.userNeoHealthCleanTask = UserNeoHealthCleanTask()
            fitnessCleaner.userGoogleFitCleanTask = UserGoogleFitCleanTask()
            // Health Connect cleanup goes through the permission interactor, backed by a client on
            // baseContext().
            val userHealthConnectCleanTask = UserHealthConnectCleanTask()
            val healthConnectPermissionInteractor = HealthConnectPermissionInteractor()
            val vgHealthConnectClient = VgHealthConnectClient()
            val clientContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(clientContext)
            vgHealthConnectClient.context = clientContext
            healthConnectPermissionInteractor.vgHealthConnectClient = vgHealthConnectClient
            healthConnectPermissionInteractor.healthConnect = healthConnect()
            userHealthConnectCleanTask.healthConnectPermissionInteractor = healthConnectPermissionInteractor
            fitnessCleaner.userHealthConnectCleanTask = userHealthConnectCleanTask
            val userPlanDefinitionsCleanTask = UserPlanDefinitionsCleanTask()
            // The user, club and platform plan definition clean tasks each get
            // planDefinitionDataMapper() and planDefinitionRepository(). The data mapper builds
            // another PlanDefinitionRepository inside itself, so each of these tasks holds two
            // repositories.
            userPlanDefinitionsCleanTask.planDefinitionMapper = planDefinitionDataMapper()
            userPlanDefinitionsCleanTask.planDefinitionRepository = planDefinitionRepository()
            fitnessCleaner.userPlanDefinitionsCleanTask = userPlanDefinitionsCleanTask
            fitnessCleaner.userActivityDefinitionsCleanTask = UserActivityDefinitionsCleanTask()
            val userClubEventsCleanTask = UserClubEventsCleanTask()
            userClubEventsCleanTask.clubEventDataMapper = ClubEventDataMapper()
            fitnessCleaner.userClubEventsCleanTask = userClubEventsCleanTask
            val userHabitCleanTask = UserHabitCleanTask()
            userHabitCleanTask.habitDataMapper = HabitDataMapper()
            userHabitCleanTask.habitSyncInteractor = HabitSyncInteractor()
            fitnessCleaner.userHabitCleanTask = userHabitCleanTask
            val userRecentSearchCleanTask = UserRecentSearchCleanTask()
            userRecentSearchCleanTask.recentSearchDataMapper = RecentSearchDataMapper()
            fitnessCleaner.userRecentSearchCleanTask = userRecentSearchCleanTask
            val clubsCleanTask = ClubsCleanTask()
            // clubDataMapper() brings the parent's club prefs mapper into the clubs clean task.
            clubsCleanTask.clubDataMapper = clubDataMapper()
            fitnessCleaner.clubsCleanTask = clubsCleanTask
            val clubBannersCleanTask = ClubBannersCleanTask()
            clubBannersCleanTask.bannerDataMapper = BannerDataMapper()
            fitnessCleaner.clubBannersCleanTask = clubBannersCleanTask
            val clubPlanDefinitionsCleanTask = ClubPlanDefinitionsCleanTask()
            clubPlanDefinitionsCleanTask.planDefinitionRepository = planDefinitionRepository()
            clubPlanDefinitionsCleanTask.planDefinitionMapper = planDefinitionDataMapper()
            fitnessCleaner.clubPlanDefinitionsCleanTask = clubPlanDefinitionsCleanTask
            val clubActivityDefinitionsCleanTask = ClubActivityDefinitionsCleanTask()
            clubActivityDefinitionsCleanTask.activityDefinitionRepository = activityDefinitionRepository()
            clubActivityDefinitionsCleanTask.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
            fitnessCleaner.clubActivityDefinitionsCleanTask = clubActivityDefinitionsCleanTask
            val clubCustomHomeScreenSettingsCleanTask = ClubCustomHomeScreenSettingsCleanTask()
            clubCustomHomeScreenSettingsCleanTask.customHomeScreenSettingsDataMapper = CustomHomeScreenSettingsDataMapper()
            fitnessCleaner.clubCustomHomeScreenSettingsCleanTask = clubCustomHomeScreenSettingsCleanTask
            val clubNavigationItemsCleanTask = ClubNavigationItemsCleanTask()
            clubNavigationItemsCleanTask.navigationItemDataMapper = NavigationItemDataMapper()
            fitnessCleaner.clubNavigationItemsCleanTask = clubNavigationItemsCleanTask
            val clubFeaturesCleanTask = ClubFeaturesCleanTask()
            clubFeaturesCleanTask.clubFeatureDataMapper = ClubFeatureDataMapper()
            fitnessCleaner.clubFeaturesCleanTask = clubFeaturesCleanTask
            val clubSubscribedContentCleanTask = ClubSubscribedContentCleanTask()
            clubSubscribedContentCleanTask.clubSubscribedContentDataMapper = ClubSubscribedContentDataMapper()
            fitnessCleaner.clubSubscribedContentCleanTask = clubSubscribedContentCleanTask
            val clubMemberCleanTask = ClubMemberCleanTask()
            clubMemberCleanTask.clubMemberDataMapper = ClubMemberDataMapper()
            fitnessCleaner.clubMemberCleanTask = clubMemberCleanTask
            val groupsCleanTask = GroupsCleanTask()
            groupsCleanTask.groupDataMapper = GroupDataMapper()
            fitnessCleaner.groupsCleanTask = groupsCleanTask
            val socialUpdateCleanTask = SocialUpdateCleanTask()
            socialUpdateCleanTask.socialUpdateDataMapper = SocialUpdateDataMapper()
            fitnessCleaner.socialUpdateCleanTask = socialUpdateCleanTask
            val notificationCleanTask = NotificationCleanTask()
            notificationCleanTask.notificationDataMapper = NotificationDataMapper()
            notificationCleanTask.deviceRegistrationDataMapper = DeviceRegistrationDataMapper()
            fitnessCleaner.notificationCleanTask = notificationCleanTask
            fitnessCleaner.foodPlanCleanTask = FoodPlanCleanTask()
            val achievementInstanceCleanTask = AchievementInstanceCleanTask()
            achievementInstanceCleanTask.achievementInstanceDataMapper = AchievementInstanceDataMapper()
            fitnessCleaner.achievementInstanceCleanTask = achievementInstanceCleanTask
            val achievementDefinitionCleanTask = AchievementDefinitionCleanTask()
            achievementDefinitionCleanTask.achievementDefinitionDataMapper = AchievementDefinitionDataMapper()
            fitnessCleaner.achievementDefinitionCleanTask = achievementDefinitionCleanTask
            val activityDefinitionCleanTask = ActivityDefinitionCleanTask()
            activityDefinitionCleanTask.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
            fitnessCleaner.activityDefinitionCleanTask = activityDefinitionCleanTask
            val bodyMetricDefinitionsCleanTask = BodyMetricDefinitionsCleanTask()
            bodyMetricDefinitionsCleanTask.bodyMetricDefinitionDataMapper = BodyMetricDefinitionDataMapper()
            fitnessCleaner.bodyMetricDefinitionsCleanTask = bodyMetricDefinitionsCleanTask
            val platformPlanDefinitionsCleanTask = PlatformPlanDefinitionsCleanTask()
            platformPlanDefinitionsCleanTask.planDefinitionMapper = planDefinitionDataMapper()
            platformPlanDefinitionsCleanTask.planDefinitionRepository = planDefinitionRepository()
            fitnessCleaner.platformPlanDefinitionsCleanTask = platformPlanDefinitionsCleanTask
            val planInstanceCleanTask = PlanInstanceCleanTask()
            planInstanceCleanTask.planInstanceDataMapper = PlanInstanceDataMapper()
            fitnessCleaner.planInstanceCleanTask = planInstanceCleanTask
            // coachClientsCleanTask() builds a new task whose body metric data mapper checks the
            // parent's database for null.
            fitnessCleaner.coachClientsCleanTask = coachClientsCleanTask()
            val medicalInfoCleanTask = MedicalInfoCleanTask()
            // medicalInfoDataMapper() gives this task a data mapper with its own
            // CoachClientRepository and mappers.
            medicalInfoCleanTask.medicalInfoDataMapper = medicalInfoDataMapper()
            fitnessCleaner.medicalInfoCleanTask = medicalInfoCleanTask
            val memberNoteCleanTask = MemberNoteCleanTask()
            val memberNoteDataMapper = MemberNoteDataMapper()
            memberNoteDataMapper.memberNoteMapper = MemberNoteMapper()
            memberNoteCleanTask.memberNoteDataMapper = memberNoteDataMapper
            fitnessCleaner.memberNoteCleanTask = memberNoteCleanTask
            val memberPermissionCleanTask = MemberPermissionCleanTask()
            memberPermissionCleanTask.memberPermissionsDataMapper = MemberPermissionsDataMapper()
            fitnessCleaner.memberPermissionCleanTask = memberPermissionCleanTask
            val checkInBarcodeCleanTask = CheckInBarcodeCleanTask()
            checkInBarcodeCleanTask.checkInBarcodeDataMapper = CheckInBarcodeDataMapper()
            fitnessCleaner.checkInBarcodeCleanTask = checkInBarcodeCleanTask
            val clubGoalsCleanTask = ClubGoalsCleanTask()
            clubGoalsCleanTask.clubGoalDataMapper = ClubGoalDataMapper()
            fitnessCleaner.clubGoalsCleanTask = clubGoalsCleanTask
            // The cleaner's own UserDetails is set after every clean task. No task reads it while
            // this method runs, so the position has no effect on the wiring.
            fitnessCleaner.userDetails = userDetails()
            val videoOnDemandCleanTask = VideoOnDemandCleanTask()
            videoOnDemandCleanTask.videoOnDemandDataMapper = VideoOnDemandDataMapper()
            fitnessCleaner.videoOnDemandCleanTask = videoOnDemandCleanTask
        }

        /**
         * Gives habit progress from body metrics through a repository with its own
         * BodyMetricMapper.
         */
        fun habitBodyMetricDataInteractor(): HabitBodyMetricDataInteractor {
            val habitBodyMetricDataInteractor = HabitBodyMetricDataInteractor()
            // bodyMetricMapper() builds a BodyMetricUnitSystemConverter with its own definition
            // repository and UserDetails. This interactor therefore holds three UserDetails: one
            // in the converter, one in the HabitFactory and one assigned directly.
            val bodyMetricRepository = BodyMetricRepository()
            bodyMetricRepository.bodyMetricMapper = bodyMetricMapper()
            habitBodyMetricDataInteractor.bodyMetricRepository = bodyMetricRepository
            val habitFactory = HabitFactory()
            habitFactory.userDetails = userDetails()
            habitBodyMetricDataInteractor.habitFactory = habitFactory
            habitBodyMetricDataInteractor.userDetails = userDetails()
            return habitBodyMetricDataInteractor
        }

        /**
         * The worker for going to the background gets the send-only plan/activity task, body
         * metric sync and device registration.
         */
        override fun injectFitnessToBackgroundSyncWorker(
            fitnessToBackgroundSyncWorker: FitnessToBackgroundSyncWorker
        ) {
            fitnessToBackgroundSyncWorker.networkDetector = networkDetector()
            fitnessToBackgroundSyncWorker.syncBus = SyncBus()
            fitnessToBackgroundSyncWorker.retrofitApiClient = retrofitApiClient()
            // This worker gets sendPlanAndActivitiesSyncTask() rather than
            // planAndActivitiesSyncTask(), so no plan or activity download step is wired into it.
            fitnessToBackgroundSyncWorker.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask()
            fitnessToBackgroundSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessToBackgroundSyncWorker.deviceRegistrationSyncTask = deviceRegistrationSyncTask()
            // analyticsInteractor() builds an interactor on baseContext() with five UserDetails
            // and its own goal repository.
            fitnessToBackgroundSyncWorker.analyticsInteractor = analyticsInteractor()
            fitnessToBackgroundSyncWorker.userDetails = userDetails()
        }

        /**
         * Each call returns a new repository with a new HabitDataMapper.
         */
        fun habitRepository(): HabitRepository {
            val habitRepository = HabitRepository()
            // The repository gets its UserDetails before its data mapper. Both are set before
            // return, so the order has no effect.
            habitRepository.userDetails = userDetails()
            habitRepository.habitDataMapper = HabitDataMapper()
            return habitRepository
        }

        /**
         * Wires the GPS session notification manager and its builder.
         */
        override fun injectGpsTrackingSessionService(gpsTrackingSessionService: GpsTrackingSessionService) {
            val gpsSessionNotificationManager = GpsSessionNotificationManager()
            // Context, notification manager, resource retriever and primary color are each checked
            // before assignment. Context has to be on the manager before the builder below is
            // constructed from gpsSessionNotificationManager.context.
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            gpsSessionNotificationManager.context = context
            val notificationManager = applicationComponent.notificationManager()
            Preconditions.checkNotNullFromComponent(notificationManager)
            gpsSessionNotificationManager.notificationManager = notificationManager
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            gpsSessionNotificationManager.resourceRetriever = resourceRetriever
            val primaryColor = applicationComponent.primaryColor()
            Preconditions.checkNotNullFromComponent(primaryColor)
            gpsSessionNotificationManager.primaryColor = primaryColor
            // Prepares the ongoing, colorized notification of the GPS session
            val notificationChannel = NotificationType.GPS_TRACKING.notificationChannel
            // Same ongoing, silent, high-priority "workout" setup as the heart rate notification.
            // In addition, setColorized(true) uses the color set on the next line as the
            // notification background.
            val builder = NotificationCompat.Builder(gpsSessionNotificationManager.context, notificationChannel)
                .setSmallIcon(R.drawable.ic_location).setOngoing(true).setAutoCancel(false).setColorized(true)
            // The color comes from primaryColor, which must be assigned on the manager before this
            // line runs.
            val coloredBuilder = builder.setColor(gpsSessionNotificationManager.primaryColor.getColor())
                .setOnlyAlertOnce(true).setVibrate(LongArray(0))
                .setPriority(1).setCategory("workout")
            // setColor and the setters after it return the same builder, so coloredBuilder and
            // builder are one object, and the manager stores that finished builder.
            gpsSessionNotificationManager.notificationBuilder = coloredBuilder
            gpsTrackingSessionService.gpsSessionNotificationManager = gpsSessionNotificationManager
        }

        /**
         * A heavy graph: each call builds new habit repositories, week logic and the activity and
         * body metric data interactors.
         */
        fun habitStreakInteractor(): HabitStreakInteractor {
            val habitStreakInteractor = HabitStreakInteractor()
            // habitRepository() and habitWeekInteractor() are built independently. The week
            // interactor contains its own habit repositories, so the streak interactor's
            // repository is not the one the week logic holds.
            habitStreakInteractor.habitRepository = habitRepository()
            habitStreakInteractor.habitWeekInteractor = habitWeekInteractor()
            habitStreakInteractor.userDetails = userDetails()
            // HabitStreakUpdateRepository is constructed with no fields set here.
            habitStreakInteractor.habitStreakUpdateRepository = HabitStreakUpdateRepository()
            // The activity and body metric data interactors built here are separate from those
            // inside habitWeekInteractor() above.
            habitStreakInteractor.habitActivityDataInteractor = habitActivityDataInteractor()
            habitStreakInteractor.habitBodyMetricDataInteractor = habitBodyMetricDataInteractor()
            return habitStreakInteractor
        }

        /**
         * Same pass-through and null guard as notificationManager(). clubDataMapper() (through
         * imageLoader()), monolithRetrofitFactory(), imageLoader() and
         * injectClubFinderSearchServiceItem() read the URL from the parent directly.
         */
        override fun platformUrl(): PlatformUrl {
            val platformUrl = applicationComponent.platformUrl()
            Preconditions.checkNotNullFromComponent(platformUrl)
            return platformUrl
        }

        /**
         * The habit interactor and the week interactor each get their own HabitFactory and
         * ClubFeatures.
         */
        fun habitWeekInteractor(): HabitWeekInteractor {
            val habitWeekInteractor = HabitWeekInteractor()
            val habitInteractor = HabitInteractor()
            // The nested HabitInteractor gets a HabitDataMapper, a habitRepository() with yet
            // another HabitDataMapper, a HabitFactory with its own UserDetails, and ClubFeatures.
            habitInteractor.habitDataMapper = HabitDataMapper()
            habitInteractor.habitRepository = habitRepository()
            val habitFactory = HabitFactory()
            habitFactory.userDetails = userDetails()
            habitInteractor.habitFactory = habitFactory
            habitInteractor.clubFeatures = clubFeatures()
            habitWeekInteractor.habitInteractor = habitInteractor
            habitRepository()
            HabitFactory().userDetails = userDetails()
            ActivityDurationCalculator()
            // The week interactor's activity and body metric data interactors are its own.
            // habitStreakInteractor() builds another pair when it wraps this week interactor.
            habitWeekInteractor.habitActivityDataInteractor = habitActivityDataInteractor()
            habitWeekInteractor.habitBodyMetricDataInteractor = habitBodyMetricDataInteractor()
            habitWeekInteractor.userDetails = userDetails()
            habitWeekInteractor.clubFeatures = clubFeatures()
            return habitWeekInteractor
        }

        /**
         * Same pass-through and null guard. googleFitActivityInteractor() reads the length unit
         * system from the parent directly for its mapper.
         */
        override fun lengthUnitSystem(): LengthUnitSystem {
            val lengthUnitSystem = applicationComponent.lengthUnitSystem()
            Preconditions.checkNotNullFromComponent(lengthUnitSystem)
            return lengthUnitSystem
        }

        /**
         * Health Connect uses context(), while its client (VgHealthConnectClient) uses
         * baseContext().
         */
        fun healthConnect(): HealthConnect {
            val healthConnect = HealthConnect()
            // Context is read and checked before the resource retriever, so a null context stops
            // the call first.
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            healthConnect.context = context
            clubFeatures()
            userDetails()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            healthConnect.resourceRetriever = resourceRetriever
            return healthConnect
        }

        /**
         * The notification worker gets only the three common worker fields and a notification sync
         * task whose requester goes through FitnessApiClient.
         */
        override fun injectFitnessNotificationSyncWorker(
            fitnessNotificationSyncWorker: FitnessNotificationSyncWorker
        ) {
            fitnessNotificationSyncWorker.networkDetector = networkDetector()
            fitnessNotificationSyncWorker.syncBus = SyncBus()
            fitnessNotificationSyncWorker.retrofitApiClient = retrofitApiClient()
            fitnessNotificationSyncWorker.notificationSyncTask = notificationSyncTask()
        }

        /**
         * Builds the Health Connect sync. The activity interactor and its permission interactor
         * each get their own VgHealthConnectClient and HealthConnect.
         */
        fun healthConnectSyncTask(): HealthConnectSyncTask {
            val healthConnectSyncTask = HealthConnectSyncTask()
            val healthConnectSync = HealthConnectSync()
            // HealthConnectSyncInteractor is constructed with no fields set here.
            healthConnectSync.healthConnectSyncInteractor = HealthConnectSyncInteractor()
            val healthConnectActivityInteractor = HealthConnectActivityInteractor()
            // The activity interactor's client reads baseContext(), while healthConnect() on the
            // next line reads context(). The two paths use different parent contexts.
            val vgHealthConnectClient = VgHealthConnectClient()
            val clientContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(clientContext)
            vgHealthConnectClient.context = clientContext
            healthConnectActivityInteractor.vgHealthConnectClient = vgHealthConnectClient
            healthConnectActivityInteractor.healthConnect = healthConnect()
            // The activity mapper uses only the speed and distance units from the parent.
            val healthConnectActivityMapper = HealthConnectActivityMapper()
            healthConnectActivityMapper.userDetails = userDetails()
            Preconditions.checkNotNullFromComponent(applicationComponent.lengthUnitSystem())
            val speedUnit = applicationComponent.speedUnit()
            Preconditions.checkNotNullFromComponent(speedUnit)
            healthConnectActivityMapper.speedUnit = speedUnit
            val distanceUnit = applicationComponent.distanceUnit()
            Preconditions.checkNotNullFromComponent(distanceUnit)
            healthConnectActivityMapper.distanceUnit = distanceUnit
            healthConnectActivityInteractor.healthConnectActivityMapper = healthConnectActivityMapper
            // As in the Google Fit chain, the data mapper, repository and factory each build their
            // own ActivityMapper from the parent's units.
            healthConnectActivityInteractor.activityDataMapper = activityDataMapper()
            healthConnectActivityInteractor.userDetails = userDetails()
            healthConnectActivityInteractor.activityRepository = activityRepository()
            healthConnectActivityInteractor.activityFactory = activityFactory()
            // The permission interactor is built last and attached to the activity interactor
            // before that interactor goes into the sync, so the sync gets a fully wired chain.
            val healthConnectPermissionInteractor = HealthConnectPermissionInteractor()
            val permissionClient = VgHealthConnectClient()
            val permissionClientContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(permissionClientContext)
            permissionClient.context = permissionClientContext
            healthConnectPermissionInteractor.vgHealthConnectClient = permissionClient
            healthConnectPermissionInteractor.healthConnect = healthConnect()
            healthConnectActivityInteractor.healthConnectPermissionInteractor = healthConnectPermissionInteractor
            healthConnectSync.healthConnectActivityInteractor = healthConnectActivityInteractor
            healthConnectSyncTask.healthConnectSync = healthConnectSync
            return healthConnectSyncTask
        }

        /**
         * Same pass-through and null guard. neoHealthGo() and the six device objects in
         * injectBluetoothDeviceHeartRateSessionService() read the package manager from the parent
         * directly.
         */
        override fun packageManager(): PackageManager {
            val packageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(packageManager)
            return packageManager
        }

        /**
         * Payment sync: the requester comes from its factory, with the mapper set through the
         * members injector.
         */
        fun iabPaymentSyncTask(): IABPaymentSyncTask {
            val iabPaymentSyncTask = IABPaymentSyncTask()
            // IABPaymentRepository and IABPaymentDataMapper are constructed with no fields set
            // here. Only the requester is wired.
            iabPaymentSyncTask.iabPaymentRepository = IABPaymentRepository()
            val iabPaymentRequester: IABPaymentRequester = IABPaymentRequester_Factory.newInstance()
            // The API client is set directly and the mapper through the injector, and both are set
            // before the requester is attached to the task.
            iabPaymentRequester.apiClient = apiClient()
            IABPaymentRequester_MembersInjector.injectMapper(iabPaymentRequester, IABPaymentMapper())
            iabPaymentSyncTask.iabPaymentRequester = iabPaymentRequester
            iabPaymentSyncTask.iabPaymentDataMapper = IABPaymentDataMapper()
            return iabPaymentSyncTask
        }

        /**
         * Same pass-through and null guard. injectGpsTrackingSessionService() reads primaryColor
         * from the parent directly and sets it on the GPS notification manager before the builder
         * uses it.
         */
        override fun primaryColor(): PrimaryColor {
            val primaryColor = applicationComponent.primaryColor()
            Preconditions.checkNotNullFromComponent(primaryColor)
            return primaryColor
        }

        /**
         * The club finder item needs only the platform URL.
         */
        override fun injectClubFinderSearchServiceItem(
            clubFinderSearchServiceItem: ClubFinderSearchServiceItem
        ) {
            // The URL is null-checked before assignment, so this method never leaves the item with
            // a null URL.
            val platformUrl = applicationComponent.platformUrl()
            Preconditions.checkNotNullFromComponent(platformUrl)
            clubFinderSearchServiceItem.platformUrl = platformUrl
        }

        /**
         * The image loader is built on baseContext() and gets the platform URL.
         */
        fun imageLoader(): ImageLoader {
            // baseContext() goes in through the ImageLoader constructor, so it is checked before
            // construction. The platform URL is set afterwards as a field. A null from either
            // parent call throws before the loader is returned.
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            val imageLoader = ImageLoader(context)
            val platformUrl = applicationComponent.platformUrl()
            Preconditions.checkNotNullFromComponent(platformUrl)
            imageLoader.platformUrl = platformUrl
            return imageLoader
        }

        /**
         * The dirty-activity worker sends pending plans and activities. It also gets an
         * ExternalActionHandler on context().
         */
        override fun injectFitnessActivityDirtySyncWorker(
            fitnessActivityDirtySyncWorker: FitnessActivityDirtySyncWorker
        ) {
            fitnessActivityDirtySyncWorker.networkDetector = networkDetector()
            fitnessActivityDirtySyncWorker.syncBus = SyncBus()
            fitnessActivityDirtySyncWorker.retrofitApiClient = retrofitApiClient()
            fitnessActivityDirtySyncWorker.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask()
            // The worker gets its own ActivityRepository, separate from the repositories inside
            // its send task.
            fitnessActivityDirtySyncWorker.activityRepository = activityRepository()
            val externalActionHandler = ExternalActionHandler()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            externalActionHandler.context = context
            Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor())
            // The handler gets its own AnalyticsInteractor, separate from any other interactor in
            // this graph.
            externalActionHandler.analyticsInteractor = analyticsInteractor()
            fitnessActivityDirtySyncWorker.externalActionHandler = externalActionHandler
            fitnessActivityDirtySyncWorker.userDetails = userDetails()
        }

        /**
         * Same pass-through and null guard. injectFitnessAccessRequester() and
         * injectFitnessUserRequester() read the app package from the parent directly.
         */
        override fun appPackage(): AppPackage {
            val appPackage = applicationComponent.appPackage()
            Preconditions.checkNotNullFromComponent(appPackage)
            return appPackage
        }

        /**
         * Used by every plan definition download step. Each call creates a new one with its own
         * data mapper.
         */
        fun insertOrDeletePlanDefinitions(): InsertOrDeletePlanDefinitions {
            val insertOrDeletePlanDefinitions = InsertOrDeletePlanDefinitions()
            // planDefinitionDataMapper() brings a PlanDefinitionMapper, an ActivityDataMapper, an
            // equipment repository, an ActivityRepository, a duration calculator and a
            // PlanDefinitionRepository, all new on each call.
            insertOrDeletePlanDefinitions.planDefinitionDataMapper = planDefinitionDataMapper()
            planDefinitionRepository()
            return insertOrDeletePlanDefinitions
        }

        /**
         * Besides the three common worker fields, this worker gets one coachClientSyncTask(),
         * which builds four CoachApiClient objects and eight CoachClientMapper objects.
         */
        override fun injectCoachClientsSyncWorker(coachClientsSyncWorker: CoachClientsSyncWorker) {
            coachClientsSyncWorker.networkDetector = networkDetector()
            coachClientsSyncWorker.syncBus = SyncBus()
            coachClientsSyncWorker.retrofitApiClient = retrofitApiClient()
            coachClientsSyncWorker.coachClientSyncTask = coachClientSyncTask()
        }

        /**
         * Only achievement sync is wired. Its two requesters each use their own RetrofitApiClient,
         * separate from the worker's.
         */
        override fun injectAchievementSyncWorker(achievementSyncWorker: AchievementSyncWorker) {
            achievementSyncWorker.networkDetector = networkDetector()
            achievementSyncWorker.syncBus = SyncBus()
            achievementSyncWorker.retrofitApiClient = retrofitApiClient()
            achievementSyncWorker.achievementSyncTask = achievementSyncTask()
        }

        /**
         * The medical info requester talks through its own CoachApiClient.
         */
        fun medicalInfoApiRequester(): MedicalInfoApiRequester {
            val medicalInfoApiRequester = MedicalInfoApiRequester()
            // The mapper is set before the API client, and coachApiClient() brings a monolith
            // factory with one UserDetails.
            medicalInfoApiRequester.medicalInfoMapper = MedicalInfoMapper()
            medicalInfoApiRequester.coachApiClient = coachApiClient()
            return medicalInfoApiRequester
        }

        /**
         * The worker for coming back from the background gets nearly the full set of sync tasks,
         * each built new for this worker.
         */
        override fun injectFitnessFromBackgroundSyncWorker(
            fitnessFromBackgroundSyncWorker: FitnessFromBackgroundSyncWorker
        ) {
            fitnessFromBackgroundSyncWorker.networkDetector = networkDetector()
            fitnessFromBackgroundSyncWorker.syncBus = SyncBus()
            fitnessFromBackgroundSyncWorker.retrofitApiClient = retrofitApiClient()
            // This worker gets the same user, payment, club and coach tasks as
            // injectFitnessFullSyncWorker(), but no device registration task.
            fitnessFromBackgroundSyncWorker.userSyncTask = userSyncTask()
            fitnessFromBackgroundSyncWorker.iabPaymentSyncTask = iabPaymentSyncTask()
            fitnessFromBackgroundSyncWorker.clubSyncTask = clubSyncTask()
            fitnessFromBackgroundSyncWorker.coachClientSyncTask = coachClientSyncTask()
            fitnessFromBackgroundSyncWorker.memberPermissionsSyncTask = memberPermissionsSyncTask()
            fitnessFromBackgroundSyncWorker.clubEventSyncTask = clubEventSyncTask()
            fitnessFromBackgroundSyncWorker.achievementSyncTask = achievementSyncTask()
            fitnessFromBackgroundSyncWorker.notificationSyncTask = notificationSyncTask()
            val habitSyncTask = HabitSyncTask()
            habitSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            fitnessFromBackgroundSyncWorker.habitSyncTask = habitSyncTask
            fitnessFromBackgroundSyncWorker.activityDefinitionSyncTask = activityDefinitionSyncTask()
            fitnessFromBackgroundSyncWorker.planAndActivitiesSyncTask = planAndActivitiesSyncTask()
            fitnessFromBackgroundSyncWorker.bodyMetricDefinitionSyncTask = bodyMetricDefinitionSyncTask()
            fitnessFromBackgroundSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessFromBackgroundSyncWorker.googleFitSyncTask = googleFitSyncTask()
            fitnessFromBackgroundSyncWorker.healthConnectSyncTask = healthConnectSyncTask()
            fitnessFromBackgroundSyncWorker.foodPlanSyncTask = foodPlanSyncTask()
            fitnessFromBackgroundSyncWorker.userSettingsSyncTask = userSettingsSyncTask()
            fitnessFromBackgroundSyncWorker.videoOnDemandSyncTask = videoOnDemandSyncTask()
            fitnessFromBackgroundSyncWorker.userDetails = userDetails()
            // SystemSettingsSyncTask gets its own RetrofitApiClient, separate from the worker's,
            // so it holds its own pair of networking factories.
            val systemSettingsSyncTask = SystemSettingsSyncTask()
            systemSettingsSyncTask.retrofitApiClient = retrofitApiClient()
            fitnessFromBackgroundSyncWorker.systemSettingsSyncTask = systemSettingsSyncTask
            fitnessFromBackgroundSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
            fitnessFromBackgroundSyncWorker.habitStreakInteractor = habitStreakInteractor()
            fitnessFromBackgroundSyncWorker.neoHealthGoController = neoHealthGoController()
        }

        /**
         * Fills a PlanDefinitionRepository created elsewhere with the same dependencies that
         * planDefinitionRepository() assigns.
         */
        override fun injectPlanDefinitionRepository(planDefinitionRepository: PlanDefinitionRepository) {
            // This method sets the same four fields that planDefinitionRepository() sets. Both
            // methods have to change together to keep repositories created elsewhere wired like
            // the ones built here.
            planDefinitionRepository.planDefinitionMapper = planDefinitionMapper()
            planDefinitionRepository.activityMapperRepo = activityRepository()
            planDefinitionRepository.clubFeatures = clubFeatures()
            // The ClubSubscribedContentRepository gets a mapper and a UserDetails, and is attached
            // to the plan definition repository only after both are set.
            val clubSubscribedContentRepository = ClubSubscribedContentRepository()
            val clubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            clubSubscribedContentRepository.clubSubscribedContentMapper = clubSubscribedContentMapper
            clubSubscribedContentRepository.userDetails = userDetails()
            planDefinitionRepository.clubSubscribedContentRepository = clubSubscribedContentRepository
        }

        /**
         * The login sync worker gets the separate activity, plan definition and plan instance
         * tasks instead of the combined plan-and-activities task.
         */
        override fun injectFitnessLoginSyncWorker(fitnessLoginSyncWorker: FitnessLoginSyncWorker) {
            fitnessLoginSyncWorker.networkDetector = networkDetector()
            fitnessLoginSyncWorker.syncBus = SyncBus()
            fitnessLoginSyncWorker.retrofitApiClient = retrofitApiClient()
            // userSyncTask() and clubSyncTask() are built new for this worker, with their own club
            // repositories and SwitchClub.
            fitnessLoginSyncWorker.userSyncTask = userSyncTask()
            fitnessLoginSyncWorker.clubSyncTask = clubSyncTask()
            fitnessLoginSyncWorker.coachClientSyncTask = coachClientSyncTask()
            fitnessLoginSyncWorker.memberPermissionsSyncTask = memberPermissionsSyncTask()
            fitnessLoginSyncWorker.clubEventSyncTask = clubEventSyncTask()
            fitnessLoginSyncWorker.achievementSyncTask = achievementSyncTask()
            fitnessLoginSyncWorker.notificationSyncTask = notificationSyncTask()
            val habitSyncTask = HabitSyncTask()
            habitSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            fitnessLoginSyncWorker.habitSyncTask = habitSyncTask
            // The training session task wraps a TrainingSessionsSync holding a RetrofitApiClient,
            // UserDetails and a permission interactor, and is attached to the worker.
            val trainingSessionSyncTask = TrainingSessionSyncTask()
            val trainingSessionsSync = TrainingSessionsSync()
            trainingSessionsSync.retrofitApiClient = retrofitApiClient()
            trainingSessionsSync.userDetails = userDetails()
            trainingSessionsSync.syncPermissionInteractor = syncPermissionInteractor()
            trainingSessionSyncTask.trainingSessionsSync = trainingSessionsSync
            fitnessLoginSyncWorker.trainingSessionSyncTask = trainingSessionSyncTask
            fitnessLoginSyncWorker.activityDefinitionSyncTask = activityDefinitionSyncTask()
            fitnessLoginSyncWorker.bodyMetricDefinitionSyncTask = bodyMetricDefinitionSyncTask()
            fitnessLoginSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessLoginSyncWorker.foodPlanSyncTask = foodPlanSyncTask()
            fitnessLoginSyncWorker.userSettingsSyncTask = userSettingsSyncTask()
            fitnessLoginSyncWorker.deviceRegistrationSyncTask = deviceRegistrationSyncTask()
            // activitySyncTask(), planDefinitionSyncTask() and planInstanceSyncTask() are called
            // one by one, so each is a new graph and none is shared with a combined
            // plan-and-activities task.
            fitnessLoginSyncWorker.activitySyncTask = activitySyncTask()
            fitnessLoginSyncWorker.planDefinitionSyncTask = planDefinitionSyncTask()
            fitnessLoginSyncWorker.planInstanceSyncTask = planInstanceSyncTask()
            fitnessLoginSyncWorker.videoOnDemandSyncTask = videoOnDemandSyncTask()
            fitnessLoginSyncWorker.userDetails = userDetails()
            val systemSettingsSyncTask = SystemSettingsSyncTask()
            systemSettingsSyncTask.retrofitApiClient = retrofitApiClient()
            fitnessLoginSyncWorker.systemSettingsSyncTask = systemSettingsSyncTask
            fitnessLoginSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
            fitnessLoginSyncWorker.habitStreakInteractor = habitStreakInteractor()
        }

        /**
         * The access requester gets its parser, mapper, app package, HTTP requester and resource
         * retriever through AccessRequester's members injector. The app package is also set on
         * fitnessAppPackage.
         */
        override fun injectFitnessAccessRequester(fitnessAccessRequester: FitnessAccessRequester) {
            fitnessAccessRequester.apiClient = apiClient()
            AccessRequester_MembersInjector.injectApiResponseParser(fitnessAccessRequester, UserCurrentApiResponseParser())
            // userMapper() brings its own UserDetails into the access requester.
            AccessRequester_MembersInjector.injectUserMapper(fitnessAccessRequester, userMapper())
            val appPackage = applicationComponent.appPackage()
            Preconditions.checkNotNullFromComponent(appPackage)
            AccessRequester_MembersInjector.injectAppPackage(fitnessAccessRequester, appPackage)
            // HttpRequester is created and then filled by its members injector before it is handed
            // over.
            val httpRequester = HttpRequester()
            // HttpRequester is filled by its injector before it is handed to the access requester,
            // so the requester never receives an unfilled HttpRequester from this method.
            HttpRequester_MembersInjector.inject(httpRequester)
            AccessRequester_MembersInjector.injectHttpRequester(fitnessAccessRequester, httpRequester)
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            AccessRequester_MembersInjector.injectResourceRetriever(fitnessAccessRequester, resourceRetriever)
            // The app package is asked from the parent a second time for fitnessAppPackage. The
            // two fields hold the same object only if the parent returns the same one each time.
            val fitnessAppPackage = applicationComponent.appPackage()
            Preconditions.checkNotNullFromComponent(fitnessAppPackage)
            fitnessAccessRequester.fitnessAppPackage = fitnessAppPackage
        }

        /**
         * The joined-groups worker and its GroupsSync each get a separate SyncBus.
         */
        override fun injectFitnessJoinedGroupsSyncWorker(
            fitnessJoinedGroupsSyncWorker: FitnessJoinedGroupsSyncWorker
        ) {
            fitnessJoinedGroupsSyncWorker.networkDetector = networkDetector()
            fitnessJoinedGroupsSyncWorker.syncBus = SyncBus()
            fitnessJoinedGroupsSyncWorker.retrofitApiClient = retrofitApiClient()
            // GroupsSync holds a RetrofitApiClient of its own, separate from the worker's, plus a
            // GroupDataMapper and a GroupMapper made here.
            val groupsSync = GroupsSync()
            groupsSync.userDetails = userDetails()
            groupsSync.retrofitApiClient = retrofitApiClient()
            groupsSync.syncBus = SyncBus()
            groupsSync.groupDataMapper = GroupDataMapper()
            groupsSync.groupMapper = GroupMapper()
            fitnessJoinedGroupsSyncWorker.groupsSync = groupsSync
        }

        /**
         * Achievement sync downloads definitions and instances through requesters on
         * RetrofitApiClient.
         */
        fun achievementSyncTask(): AchievementSyncTask {
            val achievementSyncTask = AchievementSyncTask()
            // Definitions and instances are wired the same way: a requester with a mapper and a
            // RetrofitApiClient, paired with a data mapper, inside a download step.
            val downloadAchievementDefinitions = DownloadAchievementDefinitions()
            val achievementDefinitionRequester = AchievementDefinitionRequester()
            achievementDefinitionRequester.achievementDefinitionMapper = AchievementDefinitionMapper()
            achievementDefinitionRequester.retrofitApiClient = retrofitApiClient()
            downloadAchievementDefinitions.achievementDefinitionRequester = achievementDefinitionRequester
            downloadAchievementDefinitions.achievementDefinitionDataMapper = AchievementDefinitionDataMapper()
            achievementSyncTask.downloadAchievementDefinitions = downloadAchievementDefinitions
            val downloadAchievementInstances = DownloadAchievementInstances()
            val achievementInstanceRequester = AchievementInstanceRequester()
            achievementInstanceRequester.achievementInstanceMapper = AchievementInstanceMapper()
            achievementInstanceRequester.retrofitApiClient = retrofitApiClient()
            downloadAchievementInstances.achievementInstanceRequester = achievementInstanceRequester
            downloadAchievementInstances.achievementInstanceDataMapper = AchievementInstanceDataMapper()
            achievementSyncTask.downloadAchievementInstances = downloadAchievementInstances
            // The permission interactor is set last, after both download steps are attached. It
            // has its own ClubFeatures and two UserDetails.
            achievementSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            return achievementSyncTask
        }

        /**
         * The permissions task gets a requester on CoachApiClient and a prefs data mapper.
         */
        fun memberPermissionsSyncTask(): MemberPermissionsSyncTask {
            val memberPermissionsSyncTask = MemberPermissionsSyncTask()
            // This requester holds only a mapper and a CoachApiClient. No ApiClient is set on it.
            val memberPermissionsRequester = MemberPermissionsRequester()
            memberPermissionsRequester.memberPermissionsMapper = MemberPermissionsMapper()
            memberPermissionsRequester.coachApiClient = coachApiClient()
            memberPermissionsSyncTask.memberPermissionsRequester = memberPermissionsRequester
            // MemberPermissionPrefsDataMapper is constructed with no fields set here.
            val memberPermissionPrefsDataMapper = MemberPermissionPrefsDataMapper()
            MemberPermissionsRepository()
            memberPermissionsSyncTask.memberPermissionPrefsDataMapper = memberPermissionPrefsDataMapper
            return memberPermissionsSyncTask
        }

        /**
         * The alarm receiver gets habit reminder logic, which needs both Google Fit access and the
         * habit week and streak graphs.
         */
        override fun injectAlarmReceiver(alarmReceiver: AlarmReceiver) {
            // The receiver gets an ActivityRepository, a reminder controller and ClubFeatures
            // before the habit reminder graph is built.
            alarmReceiver.activityRepository = activityRepository()
            alarmReceiver.reminderNotificationController = reminderNotificationController()
            alarmReceiver.clubFeatures = clubFeatures()
            val habitReminderInteractor = HabitReminderInteractor()
            // habitWeekInteractor() here, and habitStreakInteractor() further down, each build
            // week logic, so the reminder interactor and its bottom sheet interactor hold separate
            // HabitWeekInteractor graphs.
            habitReminderInteractor.habitWeekInteractor = habitWeekInteractor()
            habitReminderInteractor.userDetails = userDetails()
            // googleFit() and googleFitActivityInteractor() each produce a GoogleFit. The one
            // inside the activity interactor is not the one assigned here.
            habitReminderInteractor.googleFit = googleFit()
            habitReminderInteractor.googleFitActivityInteractor = googleFitActivityInteractor()
            val habitCompletedBottomSheetInteractor = HabitCompletedBottomSheetInteractor()
            habitCompletedBottomSheetInteractor.habitDataMapper = HabitDataMapper()
            // The resource retriever is asked twice, once for the bottom sheet interactor and once
            // for the reminder interactor, and each request is checked for null.
            val bottomSheetResourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(bottomSheetResourceRetriever)
            habitCompletedBottomSheetInteractor.resourceRetriever = bottomSheetResourceRetriever
            habitCompletedBottomSheetInteractor.habitStreakInteractor = habitStreakInteractor()
            habitReminderInteractor.habitCompletedBottomSheetInteractor = habitCompletedBottomSheetInteractor
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            habitReminderInteractor.resourceRetriever = resourceRetriever
            alarmReceiver.habitReminderInteractor = habitReminderInteractor
            alarmReceiver.userDetails = userDetails()
            alarmReceiver.analyticsInteractor = analyticsInteractor()
        }

        /**
         * Reads the resource retriever and a new DevSettingsModel.
         */
        fun actAsOtherAccountProvider(): ActAsOtherAccountProvider {
            val actAsOtherAccountProvider = ActAsOtherAccountProvider()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            actAsOtherAccountProvider.resourceRetriever = resourceRetriever
            // A new DevSettingsModel per call. apiClient(), monolithRetrofitFactory(),
            // microservicesNetworkingFactory() and syncPermissionInteractor() each call this
            // method, so none of them share a DevSettingsModel.
            actAsOtherAccountProvider.devSettingsModel = DevSettingsModel()
            return actAsOtherAccountProvider
        }

        /**
         * The microservices factory carries its own credentials provider, transparency provider,
         * app information and act-as-other-account provider.
         */
        fun microservicesNetworkingFactory(): MicroservicesNetworkingFactory {
            val microservicesNetworkingFactory = MicroservicesNetworkingFactory()
            // This factory holds two UserDetails: its own and the one inside
            // userCredentialsProvider().
            microservicesNetworkingFactory.userDetails = userDetails()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            microservicesNetworkingFactory.context = context
            microservicesNetworkingFactory.userCredentialsProvider = userCredentialsProvider()
            microservicesNetworkingFactory.certificateTransparencyProvider = CertificateTransparencyProvider()
            microservicesNetworkingFactory.appInformationProvider = AppInformationProvider()
            microservicesNetworkingFactory.actAsOtherAccountProvider = actAsOtherAccountProvider()
            return microservicesNetworkingFactory
        }

        /**
         * Same pass-through and null guard. userSyncTask() reads the user requester from the
         * parent directly, not through this method.
         */
        override fun userRequester(): IUserRequester {
            val userRequester = applicationComponent.userRequester()
            Preconditions.checkNotNullFromComponent(userRequester)
            return userRequester
        }

        /**
         * The calorie calculator uses the user's details together with a duration calculator.
         */
        fun activityCalorieCalculator(): ActivityCalorieCalculator {
            val activityCalorieCalculator = ActivityCalorieCalculator()
            // The calculator gets its own UserDetails and its own ActivityDurationCalculator, so
            // each calorie calculator pairs a UserDetails with a duration calculator that belongs
            // to it.
            activityCalorieCalculator.userDetails = userDetails()
            activityCalorieCalculator.activityDurationCalculator = ActivityDurationCalculator()
            return activityCalorieCalculator
        }

        /**
         * The Retrofit factory for the monolith API: platform URL, credentials,
         * act-as-other-account provider, transparency and app information, on context().
         */
        fun monolithRetrofitFactory(): MonolithRetrofitFactory {
            val monolithRetrofitFactory = MonolithRetrofitFactory()
            // The platform URL is read and checked first, then the credentials and account
            // providers are built, and context is read last. A null platform URL therefore fails
            // before any provider is constructed.
            val platformUrl = applicationComponent.platformUrl()
            Preconditions.checkNotNullFromComponent(platformUrl)
            monolithRetrofitFactory.platformUrl = platformUrl
            monolithRetrofitFactory.userCredentialsProvider = userCredentialsProvider()
            monolithRetrofitFactory.actAsOtherAccountProvider = actAsOtherAccountProvider()
            monolithRetrofitFactory.certificateTransparencyProvider = CertificateTransparencyProvider()
            monolithRetrofitFactory.appInformationProvider = AppInformationProvider()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            monolithRetrofitFactory.context = context
            return monolithRetrofitFactory
        }

        /**
         * Same pass-through and null guard. No method in this class reads the weight unit system.
         * The activity code takes weightUnit() from the parent instead.
         */
        override fun weightUnitSystem(): WeightUnitSystem {
            val weightUnitSystem = applicationComponent.weightUnitSystem()
            Preconditions.checkNotNullFromComponent(weightUnitSystem)
            return weightUnitSystem
        }

        /**
         * One MonolithRetrofitFactory per call. activityRequester(), planDefinitionRequester(),
         * planInstanceRequester(), coachClientActivityRequester() and the coach client plan
         * instance requester each get their own.
         */
        fun activityCoreApiClient(): ActivityCoreApiClient {
            val activityCoreApiClient = ActivityCoreApiClient()
            activityCoreApiClient.monolithRetrofitFactory = monolithRetrofitFactory()
            return activityCoreApiClient
        }

        /**
         * NeoHealthGo gets club features, the package manager, UserDetails and resources.
         */
        fun neoHealthGo(): NeoHealthGo {
            val neoHealthGo = NeoHealthGo()
            // neoHealthGo() is called twice by injectBluetoothDeviceHeartRateSessionService() and
            // once by neoHealthGoController(), and each call yields a separate NeoHealthGo with
            // its own ClubFeatures and UserDetails.
            neoHealthGo.clubFeatures = clubFeatures()
            val packageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(packageManager)
            neoHealthGo.packageManager = packageManager
            neoHealthGo.userDetails = userDetails()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            neoHealthGo.resourceRetriever = resourceRetriever
            return neoHealthGo
        }

        /**
         * The user requester gets its parser, mapper and app package through UserRequester's
         * members injector. Its resource retriever is assigned directly.
         */
        override fun injectFitnessUserRequester(fitnessUserRequester: FitnessUserRequester) {
            // Follows injectFitnessAccessRequester() with the same parser, mapper and app package
            // injector calls, but without the HTTP requester or a second app package field.
            fitnessUserRequester.apiClient = apiClient()
            UserRequester_MembersInjector.injectApiResponseParser(fitnessUserRequester, UserCurrentApiResponseParser())
            UserRequester_MembersInjector.injectUserMapper(fitnessUserRequester, userMapper())
            val appPackage = applicationComponent.appPackage()
            Preconditions.checkNotNullFromComponent(appPackage)
            UserRequester_MembersInjector.injectAppPackage(fitnessUserRequester, appPackage)
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            fitnessUserRequester.resourceRetriever = resourceRetriever
        }

        /**
         * Wraps one ActivityMapper built from the parent's speed, distance and weight units. Every
         * caller gets a different data mapper and mapper.
         */
        fun activityDataMapper(): ActivityDataMapper {
            val activityDataMapper = ActivityDataMapper()
            activityDataMapper.activityMapper = activityMapper()
            return activityDataMapper
        }

        /**
         * The controller's command factory uses context(). The controller also gets its own
         * NeoHealthGo.
         */
        fun neoHealthGoController(): NeoHealthGoController {
            val neoHealthGoController = NeoHealthGoController()
            // The command factory uses context() and is attached to the controller before the
            // controller gets its NeoHealthGo.
            val neoHealthGoCommandFactory = NeoHealthGoCommandFactory()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            neoHealthGoCommandFactory.context = context
            neoHealthGoController.neoHealthGoCommandFactory = neoHealthGoCommandFactory
            neoHealthGoController.neoHealthGo = neoHealthGo()
            return neoHealthGoController
        }

        /**
         * The club requester gets both the list parser and the single-item parser, and a
         * ClubMapper with its own feature and subscribed content mappers.
         */
        override fun injectFitnessClubRequester(fitnessClubRequester: FitnessClubRequester) {
            fitnessClubRequester.apiClient = apiClient()
            ClubRequester_MembersInjector.injectApiResponseParser(fitnessClubRequester, ClubV0ApiResponseParser())
            ClubRequester_MembersInjector.injectApiResponseParserSingle(
                fitnessClubRequester,
                ClubV0SingleApiResponseParser()
            )
            // The ClubMapper is built with the same shape as in clubSyncTask() and is complete
            // before injectClubMapper hands it to the requester.
            val clubMapper = ClubMapper()
            clubMapper.clubFeatureMapper = ClubFeatureMapper()
            val clubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            clubMapper.clubSubscribedContentMapper = clubSubscribedContentMapper
            ClubRequester_MembersInjector.injectClubMapper(fitnessClubRequester, clubMapper)
            // The requester's injected UserDetails is separate from any other object in this
            // method.
            ClubRequester_MembersInjector.injectUserDetails(fitnessClubRequester, userDetails())
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            fitnessClubRequester.resourceRetriever = resourceRetriever
        }

        /**
         * Each call creates one repository and one ActivityDefinitionMapper holding one new
         * UserDetails. The Google Fit mapper, both cardio interactors, activityFactory() and a
         * clean task each call this method.
         */
        fun activityDefinitionRepository(): ActivityDefinitionRepository {
            val activityDefinitionRepository = ActivityDefinitionRepository()
            val activityDefinitionMapper = ActivityDefinitionMapper()
            activityDefinitionMapper.userDetails = userDetails()
            activityDefinitionRepository.activityDefinitionMapper = activityDefinitionMapper
            return activityDefinitionRepository
        }

        /**
         * The network detector uses context().
         */
        fun networkDetector(): NetworkDetector {
            val networkDetector = NetworkDetector()
            // The detector reads context() and checks it for null. Each worker that asks gets its
            // own detector.
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            networkDetector.context = context
            return networkDetector
        }

        /**
         * Returns whatever the parent returns, with no checkNotNullFromComponent call here, so the
         * parent's own return type alone governs whether the value can be null.
         */
        override fun cryptLib(): CryptLib {
            return applicationComponent.cryptLib()
        }

        /**
         * The activity definition requester gets its own ActivityDefinitionMapper with new
         * UserDetails.
         */
        fun activityDefinitionRequester(): ActivityDefinitionRequester {
            val activityDefinitionRequester = ActivityDefinitionRequester()
            // The requester pairs an ApiClient with a new parser and a mapper that is complete,
            // with its UserDetails set, before it is attached.
            activityDefinitionRequester.apiClient = apiClient()
            activityDefinitionRequester.activityDefinitionApiResponseParser = ActivityDefinitionApiResponseParser()
            val activityDefinitionMapper = ActivityDefinitionMapper()
            activityDefinitionMapper.userDetails = userDetails()
            activityDefinitionRequester.activityDefinitionMapper = activityDefinitionMapper
            return activityDefinitionRequester
        }

        /**
         * Notification sync only downloads. The requester uses FitnessApiClient.
         */
        fun notificationSyncTask(): NotificationSyncTask {
            val notificationSyncTask = NotificationSyncTask()
            val downloadNotifications = DownloadNotifications()
            // The requester's mapper is set before its FitnessApiClient, which brings three
            // UserDetails through its two factories.
            val notificationRequester = NotificationRequester()
            notificationRequester.notificationMapper = NotificationMapper()
            notificationRequester.fitnessApiClient = fitnessApiClient()
            downloadNotifications.notificationRequester = notificationRequester
            downloadNotifications.notificationDataMapper = NotificationDataMapper()
            notificationSyncTask.downloadNotifications = downloadNotifications
            return notificationSyncTask
        }

        /**
         * The boot receiver gets only a reminder controller, built with its own ClubFeatures,
         * UserDetails and diary event interactor.
         */
        override fun injectReminderBootReceiver(reminderBootReceiver: ReminderBootReceiver) {
            reminderBootReceiver.reminderNotificationController = reminderNotificationController()
        }

        /**
         * Activity definitions are fetched in three ways (all, mine, club). Each way has its own
         * requester and data mapper.
         */
        fun activityDefinitionSyncTask(): ActivityDefinitionSyncTask {
            val activityDefinitionSyncTask = ActivityDefinitionSyncTask()
            val downloadActivityDefinitions = DownloadActivityDefinitions()
            // activityDefinitionRequester() is called three times in this method, once for each
            // way, giving three ApiClient objects and three ActivityDefinitionMapper objects, each
            // with a UserDetails.
            downloadActivityDefinitions.activityDefinitionRequester = activityDefinitionRequester()
            downloadActivityDefinitions.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
            activityDefinitionSyncTask.downloadActivityDefinitions = downloadActivityDefinitions
            val downloadActivityDefinitionsMine = DownloadActivityDefinitionsMine()
            downloadActivityDefinitionsMine.activityDefinitionRequester = activityDefinitionRequester()
            downloadActivityDefinitionsMine.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
            activityDefinitionSyncTask.downloadActivityDefinitionsMine = downloadActivityDefinitionsMine
            val clubActivityDefinitionsSyncTask = ClubActivityDefinitionsSyncTask()
            clubActivityDefinitionsSyncTask.activityDefinitionRequester = activityDefinitionRequester()
            clubActivityDefinitionsSyncTask.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
            activityDefinitionSyncTask.clubActivityDefinitionsSyncTask = clubActivityDefinitionsSyncTask
            syncPermissionInteractor()
            return activityDefinitionSyncTask
        }

        /**
         * Combines plan definition, plan instance, activity (through the wrapper) and training
         * session sync into one task.
         */
        fun planAndActivitiesSyncTask(): PlanAndActivitiesSyncTask {
            val planAndActivitiesSyncTask = PlanAndActivitiesSyncTask()
            // planDefinitionSyncTask() alone calls planDefinitionRequester() six times: five for
            // its download steps and one inside sendAllUserPlanDefinitions().
            planAndActivitiesSyncTask.planDefinitionSyncTask = planDefinitionSyncTask()
            planAndActivitiesSyncTask.planInstanceSyncTask = planInstanceSyncTask()
            // The activity sync task is attached through an ActivitySyncTaskWrapper rather than
            // directly.
            val activitySyncTaskWrapper = ActivitySyncTaskWrapper()
            activitySyncTaskWrapper.activitySyncTask = activitySyncTask()
            planAndActivitiesSyncTask.activitySyncTaskWrapper = activitySyncTaskWrapper
            // The training session sync gets its own RetrofitApiClient, UserDetails and permission
            // interactor.
            val trainingSessionSyncTask = TrainingSessionSyncTask()
            val trainingSessionsSync = TrainingSessionsSync()
            trainingSessionsSync.retrofitApiClient = retrofitApiClient()
            trainingSessionsSync.userDetails = userDetails()
            trainingSessionsSync.syncPermissionInteractor = syncPermissionInteractor()
            trainingSessionSyncTask.trainingSessionsSync = trainingSessionsSync
            planAndActivitiesSyncTask.trainingSessionSyncTask = trainingSessionSyncTask
            return planAndActivitiesSyncTask
        }

        /**
         * Same pass-through and null guard. No method in this class reads the Wi-Fi manager.
         */
        override fun wifiManager(): WifiManager {
            val wifiManager = applicationComponent.wifiManager()
            Preconditions.checkNotNullFromComponent(wifiManager)
            return wifiManager
        }

        /**
         * The activity factory gets speed, distance and weight units from the parent, plus its own
         * calorie and duration calculators.
         */
        fun activityFactory(): ActivityFactory {
            val activityFactory = ActivityFactory()
            // Worked count: three UserDetails per call, one in the definition repository's mapper,
            // one in the calorie calculator and one assigned directly.
            activityFactory.activityDefinitionRepository = activityDefinitionRepository()
            activityFactory.activityRepository = activityRepository()
            // Units are read and checked in the order speed, distance, weight, so the first null
            // stops the call before the factory is returned.
            val speedUnit = applicationComponent.speedUnit()
            Preconditions.checkNotNullFromComponent(speedUnit)
            activityFactory.speedUnit = speedUnit
            val distanceUnit = applicationComponent.distanceUnit()
            Preconditions.checkNotNullFromComponent(distanceUnit)
            activityFactory.distanceUnit = distanceUnit
            val weightUnit = applicationComponent.weightUnit()
            Preconditions.checkNotNullFromComponent(weightUnit)
            activityFactory.weightUnit = weightUnit
            activityFactory.userDetails = userDetails()
            activityFactory.activityCalorieCalculator = activityCalorieCalculator()
            // The factory's duration calculator is separate from the one inside its calorie
            // calculator.
            activityFactory.activityDurationCalculator = ActivityDurationCalculator()
            return activityFactory
        }

        /**
         * The data mapper gets its own plan definition mapper, activity data mapper, repositories
         * and duration calculator.
         */
        fun planDefinitionDataMapper(): PlanDefinitionDataMapper {
            val planDefinitionDataMapper = PlanDefinitionDataMapper()
            // This data mapper holds two PlanDefinitionMapper objects: one set here directly and
            // one inside the planDefinitionRepository() assigned below.
            planDefinitionDataMapper.planDefinitionMapper = planDefinitionMapper()
            activityMapper()
            planDefinitionDataMapper.activityDataMapper = activityDataMapper()
            planDefinitionDataMapper.planDefinitionEquipmentRepository = PlanDefinitionEquipmentRepository()
            planDefinitionDataMapper.activityRepository = activityRepository()
            planDefinitionDataMapper.activityDurationCalculator = ActivityDurationCalculator()
            // planDefinitionRepository() builds its own mapper, ActivityRepository, ClubFeatures
            // and ClubSubscribedContentRepository, all separate from the ones above.
            planDefinitionDataMapper.planDefinitionRepository = planDefinitionRepository()
            return planDefinitionDataMapper
        }

        /**
         * The application object gets a SyncWorkerManager on context(), a reminder controller and
         * analytics.
         */
        override fun injectVirtuagym(virtuagym: Virtuagym) {
            // The application object gets a UserMapper with its own UserDetails.
            virtuagym.userMapper = userMapper()
            // The SyncWorkerManager is given context() after a null check.
            val syncWorkerManager = SyncWorkerManager()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            syncWorkerManager.context = context
            virtuagym.syncWorkerManager = syncWorkerManager
            virtuagym.reminderNotificationController = reminderNotificationController()
            virtuagym.analyticsInteractor = analyticsInteractor()
        }

        /**
         * Activity values are mapped using the speed, distance and weight units from the parent.
         */
        fun activityMapper(): ActivityMapper {
            val activityMapper = ActivityMapper()
            // Speed, distance and weight units are read and checked in that order, so the first
            // null stops the call. The mapper keeps the objects the parent returned on this call.
            val speedUnit = applicationComponent.speedUnit()
            Preconditions.checkNotNullFromComponent(speedUnit)
            activityMapper.speedUnit = speedUnit
            val distanceUnit = applicationComponent.distanceUnit()
            Preconditions.checkNotNullFromComponent(distanceUnit)
            activityMapper.distanceUnit = distanceUnit
            val weightUnit = applicationComponent.weightUnit()
            Preconditions.checkNotNullFromComponent(weightUnit)
            activityMapper.weightUnit = weightUnit
            return activityMapper
        }

        /**
         * Holds an ActivityMapper built from the parent's units and the parent's resource
         * retriever, checked for null before assignment.
         */
        fun planDefinitionMapper(): PlanDefinitionMapper {
            val planDefinitionMapper = PlanDefinitionMapper()
            planDefinitionMapper.activityMapper = activityMapper()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            planDefinitionMapper.resourceRetriever = resourceRetriever
            return planDefinitionMapper
        }

        /**
         * The session handler gets the parent's Cleaner.
         */
        override fun injectFitnessSessionHandler(fitnessSessionHandler: FitnessSessionHandler) {
            // The Cleaner is read from the parent here rather than through cleaner(), with the
            // same null guard.
            val cleaner = applicationComponent.cleaner()
            Preconditions.checkNotNullFromComponent(cleaner)
            fitnessSessionHandler.cleaner = cleaner
        }

        /**
         * Holds one ActivityMapper. Many providers call this method, so activity repositories are
         * never shared between them.
         */
        fun activityRepository(): ActivityRepository {
            val activityRepository = ActivityRepository()
            activityRepository.activityMapper = activityMapper()
            return activityRepository
        }

        /**
         * The plan definition repository gets a ClubSubscribedContentRepository with its own
         * mapper and UserDetails.
         */
        fun planDefinitionRepository(): PlanDefinitionRepository {
            val planDefinitionRepository = PlanDefinitionRepository()
            // The repository's mapper, activity repository and ClubFeatures are all new per call.
            planDefinitionRepository.planDefinitionMapper = planDefinitionMapper()
            planDefinitionRepository.activityMapperRepo = activityRepository()
            planDefinitionRepository.clubFeatures = clubFeatures()
            // The subscribed content repository gets a mapper and a UserDetails, and is attached
            // only after both are set.
            val clubSubscribedContentRepository = ClubSubscribedContentRepository()
            val clubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            clubSubscribedContentRepository.clubSubscribedContentMapper = clubSubscribedContentMapper
            clubSubscribedContentRepository.userDetails = userDetails()
            planDefinitionRepository.clubSubscribedContentRepository = clubSubscribedContentRepository
            return planDefinitionRepository
        }

        /**
         * Fills a FitnessClubPrefsDataMapper created elsewhere. It gets the coach clients clean
         * task, club features and resources.
         */
        override fun injectFitnessClubPrefsDataMapper(fitnessClubPrefsDataMapper: FitnessClubPrefsDataMapper) {
            // The coach clients clean task is built here, separate from the one
            // injectFitnessCleaner() assigns.
            fitnessClubPrefsDataMapper.coachClientsCleanTask = coachClientsCleanTask()
            fitnessClubPrefsDataMapper.clubFeatures = clubFeatures()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            fitnessClubPrefsDataMapper.resourceRetriever = resourceRetriever
        }

        /**
         * The activity requester uses both the plain ApiClient and the ActivityCoreApiClient.
         */
        fun activityRequester(): ActivityRequester {
            val activityRequester = ActivityRequester()
            // The ApiClient and the ActivityCoreApiClient are independent, each with its own
            // act-as or retrofit setup.
            activityRequester.apiClient = apiClient()
            activityRequester.activityMapper = activityMapper()
            activityRequester.userDetails = userDetails()
            activityRequester.activityCoreApiClient = activityCoreApiClient()
            return activityRequester
        }

        /**
         * Holds an ApiClient, a PlanDefinitionMapper, an ActivityCoreApiClient and a UserDetails.
         * planDefinitionSyncTask() and sendAllUserPlanDefinitions() call it once per step.
         */
        fun planDefinitionRequester(): PlanDefinitionRequester {
            val planDefinitionRequester = PlanDefinitionRequester()
            planDefinitionRequester.apiClient = apiClient()
            planDefinitionRequester.planDefinitionMapper = planDefinitionMapper()
            planDefinitionRequester.activityCoreApiClient = activityCoreApiClient()
            planDefinitionRequester.userDetails = userDetails()
            return planDefinitionRequester
        }

        /**
         * The adapter gets an image loader, UserDetails and its own DurationFormatter.
         */
        override fun injectStreamItemActivitiesListItemAdapter(
            streamItemActivitiesListItemAdapter: StreamItemActivitiesListItemAdapter
        ) {
            streamItemActivitiesListItemAdapter.imageLoader = imageLoader()
            streamItemActivitiesListItemAdapter.userDetails = userDetails()
            // The adapter's DurationFormatter is made here with the parent's resource retriever.
            val durationFormatter = DurationFormatter()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            durationFormatter.resourceRetriever = resourceRetriever
            streamItemActivitiesListItemAdapter.durationFormatter = durationFormatter
        }

        /**
         * The activity sync task and its batch interactor each get their own ActivityRequester.
         */
        fun activitySyncTask(): ActivitySyncTask {
            val activitySyncTask = ActivitySyncTask()
            val activitySyncInteractor = ActivitySyncInteractor()
            // The interactor holds only an ActivityMapper.
            activitySyncInteractor.activityMapper = activityMapper()
            activitySyncTask.activitySyncInteractor = activitySyncInteractor
            activitySyncTask.userDetails = userDetails()
            activitySyncTask.syncPermissionInteractor = syncPermissionInteractor()
            // activityRequester() is called twice in this method, for the task and for the batch
            // interactor, so the two hold separate ApiClient and ActivityCoreApiClient objects.
            activitySyncTask.activityRequester = activityRequester()
            activitySyncTask.activityDataMapper = activityDataMapper()
            activitySyncTask.activityRepository = activityRepository()
            val activityBatchInteractor = ActivityBatchInteractor()
            activityBatchInteractor.activityRequester = activityRequester()
            activityDataMapper()
            activitySyncTask.activityBatchInteractor = activityBatchInteractor
            // HabitStreakUpdateDataMapper is constructed with no fields set here.
            activitySyncTask.habitStreakUpdateDataMapper = HabitStreakUpdateDataMapper()
            return activitySyncTask
        }

        /**
         * Plan definitions are downloaded from platform, user (mine and used), club and
         * club-subscribed sources. Each source has its own requester and insert/delete step.
         * Sending goes through sendAllUserPlanDefinitions().
         */
        fun planDefinitionSyncTask(): PlanDefinitionSyncTask {
            val planDefinitionSyncTask = PlanDefinitionSyncTask()
            val downloadPlatformPlanDefinitions = DownloadPlatformPlanDefinitions()
            // Each download step gets its own requester and insert/delete step, so the steps share
            // no PlanDefinitionRepository.
            downloadPlatformPlanDefinitions.planDefinitionRequester = planDefinitionRequester()
            downloadPlatformPlanDefinitions.insertOrDeletePlanDefinitions = insertOrDeletePlanDefinitions()
            planDefinitionSyncTask.downloadPlatformPlanDefinitions = downloadPlatformPlanDefinitions
            // DownloadAllUserPlanDefinitions holds the mine and used steps and gets no requester
            // of its own.
            val downloadAllUserPlanDefinitions = DownloadAllUserPlanDefinitions()
            val downloadUserMinePlanDefinitions = DownloadUserMinePlanDefinitions()
            downloadUserMinePlanDefinitions.planDefinitionRequester = planDefinitionRequester()
            downloadUserMinePlanDefinitions.insertOrDeletePlanDefinitions = insertOrDeletePlanDefinitions()
            downloadAllUserPlanDefinitions.downloadUserMinePlanDefinitions = downloadUserMinePlanDefinitions
            val downloadUserUsedPlanDefinitions = DownloadUserUsedPlanDefinitions()
            // Unlike the other steps, the used step gets a repository and a data mapper instead of
            // an InsertOrDeletePlanDefinitions.
            downloadUserUsedPlanDefinitions.planDefinitionRequester = planDefinitionRequester()
            downloadUserUsedPlanDefinitions.planDefinitionRepository = planDefinitionRepository()
            downloadUserUsedPlanDefinitions.planDefinitionDataMapper = planDefinitionDataMapper()
            downloadAllUserPlanDefinitions.downloadUserUsedPlanDefinitions = downloadUserUsedPlanDefinitions
            planDefinitionSyncTask.downloadAllUserPlanDefinitions = downloadAllUserPlanDefinitions
            val downloadClubPlanDefinitions = DownloadClubPlanDefinitions()
            downloadClubPlanDefinitions.planDefinitionRequester = planDefinitionRequester()
            downloadClubPlanDefinitions.insertOrDeletePlanDefinitions = insertOrDeletePlanDefinitions()
            planDefinitionSyncTask.downloadClubPlanDefinitions = downloadClubPlanDefinitions
            // sendAllUserPlanDefinitions() builds the deleted, unsynced and updated send steps
            // with their own repositories.
            planDefinitionSyncTask.sendAllUserPlanDefinitions = sendAllUserPlanDefinitions()
            planDefinitionSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            val downloadClubSubscribedContentPlanDefinitions = DownloadClubSubscribedContentPlanDefinitions()
            downloadClubSubscribedContentPlanDefinitions.planDefinitionRequester = planDefinitionRequester()
            // The subscribed content repository is assembled inline as in
            // planDefinitionRepository(), with its own mapper and UserDetails.
            val clubSubscribedContentRepository = ClubSubscribedContentRepository()
            val clubSubscribedContentMapper = ClubSubscribedContentMapper()
            userDetails()
            clubSubscribedContentRepository.clubSubscribedContentMapper = clubSubscribedContentMapper
            clubSubscribedContentRepository.userDetails = userDetails()
            downloadClubSubscribedContentPlanDefinitions.clubSubscribedContentRepository = clubSubscribedContentRepository
            downloadClubSubscribedContentPlanDefinitions.insertOrDeletePlanDefinitions = insertOrDeletePlanDefinitions()
            planDefinitionSyncTask.downloadClubSubscribedContentPlanDefinitions =
                downloadClubSubscribedContentPlanDefinitions
            return planDefinitionSyncTask
        }

        /**
         * Same pass-through and null guard. activityMapper() and activityFactory() read the weight
         * unit from the parent directly.
         */
        override fun weightUnit(): WeightUnit {
            val weightUnit = applicationComponent.weightUnit()
            Preconditions.checkNotNullFromComponent(weightUnit)
            return weightUnit
        }

        /**
         * Analytics is built on baseContext(). Goal data reaches it through GoalRetrieveInteractor
         * and a ClubGoalRepository.
         */
        fun analyticsInteractor(): AnalyticsInteractor {
            // baseContext() goes into the AnalyticsInteractor constructor, so it is checked before
            // construction.
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            val analyticsInteractor = AnalyticsInteractor(context)
            analyticsInteractor.userDetails = userDetails()
            analyticsInteractor.clubFeatures = clubFeatures()
            // Worked count: one AnalyticsInteractor holds five UserDetails: its own, one in its
            // ClubFeatures, one in the ClubGoalMapper, one in the ClubGoalRepository and one in
            // the goal interactor's ClubFeatures.
            val goalRetrieveInteractor = GoalRetrieveInteractor()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            goalRetrieveInteractor.resourceRetriever = resourceRetriever
            val clubGoalRepository = ClubGoalRepository()
            val clubGoalMapper = ClubGoalMapper()
            clubGoalMapper.userDetails = userDetails()
            clubGoalRepository.clubGoalMapper = clubGoalMapper
            clubGoalRepository.userDetails = userDetails()
            goalRetrieveInteractor.clubGoalRepository = clubGoalRepository
            goalRetrieveInteractor.clubFeatures = clubFeatures()
            analyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor
            return analyticsInteractor
        }

        /**
         * Holds an ApiClient, a new PlanInstanceMapper and an ActivityCoreApiClient, all new on
         * each call.
         */
        fun planInstanceRequester(): PlanInstanceRequester {
            val planInstanceRequester = PlanInstanceRequester()
            planInstanceRequester.apiClient = apiClient()
            planInstanceRequester.planInstanceMapper = PlanInstanceMapper()
            planInstanceRequester.activityCoreApiClient = activityCoreApiClient()
            return planInstanceRequester
        }

        /**
         * Same pass-through and null guard. No method in this class reads the accent color.
         */
        override fun accentColor(): AccentColor {
            val accentColor = applicationComponent.accentColor()
            Preconditions.checkNotNullFromComponent(accentColor)
            return accentColor
        }

        /**
         * Each ApiClient gets the resource retriever, a new ApiErrorHandler and its own
         * act-as-other-account provider.
         */
        fun apiClient(): ApiClient {
            val apiClient = ApiClient()
            // The resource retriever is checked before the error handler and act-as provider are
            // made, so a null retriever stops the call before any other object is created.
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            apiClient.resourceRetriever = resourceRetriever
            apiClient.apiErrorHandler = ApiErrorHandler()
            apiClient.actAsOtherAccountProvider = actAsOtherAccountProvider()
            return apiClient
        }

        /**
         * Plan instance sync sends unsynced, deleted and updated instances and downloads remote
         * ones. The updated and download steps each get their own requester.
         */
        fun planInstanceSyncTask(): PlanInstanceSyncTask {
            val planInstanceSyncTask = PlanInstanceSyncTask()
            // sendUnsyncedPlanInstances() and sendDeletedPlanInstances() come from helpers, while
            // the updated step is built inline. All three hold their own PlanInstanceRepository.
            planInstanceSyncTask.sendUnsyncedPlanInstances = sendUnsyncedPlanInstances()
            planInstanceSyncTask.sendDeletedPlanInstances = sendDeletedPlanInstances()
            val sendUpdatedPlanInstances = SendUpdatedPlanInstances()
            val planInstanceRepository = PlanInstanceRepository()
            planInstanceRepository.planInstanceMapper = PlanInstanceMapper()
            sendUpdatedPlanInstances.planInstanceRepository = planInstanceRepository
            sendUpdatedPlanInstances.planInstanceDataMapper = PlanInstanceDataMapper()
            sendUpdatedPlanInstances.planInstanceRequester = planInstanceRequester()
            planInstanceSyncTask.sendUpdatedPlanInstances = sendUpdatedPlanInstances
            val downloadPlanInstances = DownloadPlanInstances()
            // The download step's requester is separate from the updated step's.
            downloadPlanInstances.planInstanceRequester = planInstanceRequester()
            downloadPlanInstances.planInstanceDataMapper = PlanInstanceDataMapper()
            planInstanceSyncTask.downloadPlanInstances = downloadPlanInstances
            planInstanceSyncTask.userDetails = userDetails()
            // The permission interactor is set last, after every step is attached.
            planInstanceSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            return planInstanceSyncTask
        }

        /**
         * Same pass-through and null guard. Objects built in this class take baseContext() from
         * the parent directly.
         */
        override fun baseContext(): Context {
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            return context
        }

        /**
         * Returns a BodyMetricDataMapper with no fields assigned here.
         */
        fun bodyMetricDataMapper(): BodyMetricDataMapper {
            val bodyMetricDataMapper = BodyMetricDataMapper()
            // The parent's database is checked for null before the mapper is returned, so this
            // provider throws a NullPointerException when the parent has no database.
            Preconditions.checkNotNullFromComponent(applicationComponent.database())
            bodyMetricMapper()
            userDetails()
            return bodyMetricDataMapper
        }

        /**
         * The reminder controller uses context() and a diary event interactor with its own
         * activity data mapper.
         */
        fun reminderNotificationController(): ReminderNotificationController {
            val reminderNotificationController = ReminderNotificationController()
            // Worked count: the controller holds three UserDetails, one inside its ClubFeatures,
            // one on itself and one on its diary event interactor.
            reminderNotificationController.clubFeatures = clubFeatures()
            reminderNotificationController.userDetails = userDetails()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            reminderNotificationController.context = context
            // The diary event interactor gets a mapper, a UserDetails and an ActivityDataMapper of
            // its own.
            val diaryEventItemInteractor = DiaryEventItemInteractor()
            diaryEventItemInteractor.diaryEventItemMapper = DiaryEventItemMapper()
            diaryEventItemInteractor.userDetails = userDetails()
            activityRepository()
            diaryEventItemInteractor.activityDataMapper = activityDataMapper()
            reminderNotificationController.diaryEventItemInteractor = diaryEventItemInteractor
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            reminderNotificationController.resourceRetriever = resourceRetriever
            return reminderNotificationController
        }

        /**
         * The challenge update worker sends pending plans, activities and body metrics.
         */
        override fun injectFitnessChallengeUpdateSyncWorker(
            fitnessChallengeUpdateSyncWorker: FitnessChallengeUpdateSyncWorker
        ) {
            fitnessChallengeUpdateSyncWorker.networkDetector = networkDetector()
            fitnessChallengeUpdateSyncWorker.syncBus = SyncBus()
            fitnessChallengeUpdateSyncWorker.retrofitApiClient = retrofitApiClient()
            fitnessChallengeUpdateSyncWorker.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask()
            fitnessChallengeUpdateSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessChallengeUpdateSyncWorker.userDetails = userDetails()
            // The worker gets its own ActivityRepository besides those inside its send task.
            fitnessChallengeUpdateSyncWorker.activityRepository = activityRepository()
        }

        /**
         * The definition requester uses only a MonolithRetrofitFactory.
         */
        fun bodyMetricDefinitionSyncTask(): BodyMetricDefinitionSyncTask {
            val bodyMetricDefinitionSyncTask = BodyMetricDefinitionSyncTask()
            bodyMetricDefinitionSyncTask.bodyMetricDefinitionSyncInteractor = BodyMetricDefinitionSyncInteractor()
            bodyMetricDefinitionSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            // The definition requester holds only a MonolithRetrofitFactory.
            val bodyMetricDefinitionRequester = BodyMetricDefinitionRequester()
            bodyMetricDefinitionRequester.monolithRetrofitFactory = monolithRetrofitFactory()
            bodyMetricDefinitionSyncTask.bodyMetricDefinitionRequester = bodyMetricDefinitionRequester
            // The data mapper and mapper are constructed with no fields set here.
            bodyMetricDefinitionSyncTask.bodyMetricDefinitionDataMapper = BodyMetricDefinitionDataMapper()
            bodyMetricDefinitionSyncTask.bodyMetricDefinitionMapper = BodyMetricDefinitionMapper()
            return bodyMetricDefinitionSyncTask
        }

        /**
         * Combines both networking factories. Each call builds new factories.
         */
        fun retrofitApiClient(): RetrofitApiClient {
            val retrofitApiClient = RetrofitApiClient()
            // Worked count: one call creates three UserDetails, two ActAsOtherAccountProvider
            // objects, two CertificateTransparencyProvider objects and two AppInformationProvider
            // objects, because each factory builds its own.
            retrofitApiClient.microservicesNetworkingFactory = microservicesNetworkingFactory()
            retrofitApiClient.monolithRetrofitFactory = monolithRetrofitFactory()
            return retrofitApiClient
        }

        /**
         * Same pass-through and null guard. activityMapper(), activityFactory() and the Google Fit
         * and Health Connect mappers read the distance unit from the parent directly.
         */
        override fun distanceUnit(): DistanceUnit {
            val distanceUnit = applicationComponent.distanceUnit()
            Preconditions.checkNotNullFromComponent(distanceUnit)
            return distanceUnit
        }

        /**
         * The converter uses a body metric definition repository and UserDetails to turn values
         * into the user's unit system.
         */
        fun bodyMetricMapper(): BodyMetricMapper {
            val bodyMetricMapper = BodyMetricMapper()
            val bodyMetricUnitSystemConverter = BodyMetricUnitSystemConverter()
            // The definition repository gets its own BodyMetricDefinitionMapper, and the converter
            // gets its own UserDetails.
            val bodyMetricDefinitionRepository = BodyMetricDefinitionRepository()
            bodyMetricDefinitionRepository.bodyMetricDefinitionMapper = BodyMetricDefinitionMapper()
            bodyMetricUnitSystemConverter.bodyMetricDefinitionRepository = bodyMetricDefinitionRepository
            bodyMetricUnitSystemConverter.userDetails = userDetails()
            bodyMetricMapper.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter
            return bodyMetricMapper
        }

        /**
         * Groups the send steps for deleted, unsynced and updated user plan definitions. Each step
         * has its own repository.
         */
        fun sendAllUserPlanDefinitions(): SendAllUserPlanDefinitions {
            val sendAllUserPlanDefinitions = SendAllUserPlanDefinitions()
            val sendDeletedPlanDefinitions = SendDeletedPlanDefinitions()
            // Only the deleted step gets a requester and data mapper. The unsynced and updated
            // steps get just a repository here.
            sendDeletedPlanDefinitions.planDefinitionRepository = planDefinitionRepository()
            sendDeletedPlanDefinitions.planDefinitionRequester = planDefinitionRequester()
            sendDeletedPlanDefinitions.planDefinitionDataMapper = planDefinitionDataMapper()
            sendAllUserPlanDefinitions.sendDeletedPlanDefinitions = sendDeletedPlanDefinitions
            val sendUnSyncedPlanDefinitions = SendUnSyncedPlanDefinitions()
            sendUnSyncedPlanDefinitions.planDefinitionRepository = planDefinitionRepository()
            sendAllUserPlanDefinitions.sendUnSyncedPlanDefinitions = sendUnSyncedPlanDefinitions
            val sendUpdatedPlanDefinitions = SendUpdatedPlanDefinitions()
            sendUpdatedPlanDefinitions.planDefinitionRepository = planDefinitionRepository()
            sendAllUserPlanDefinitions.sendUpdatedPlanDefinitions = sendUpdatedPlanDefinitions
            return sendAllUserPlanDefinitions
        }

        /**
         * Same pass-through and null guard. Objects built in this class read the speed unit from
         * the parent directly.
         */
        override fun speedUnit(): SpeedUnit {
            val speedUnit = applicationComponent.speedUnit()
            Preconditions.checkNotNullFromComponent(speedUnit)
            return speedUnit
        }

        /**
         * Holds a BodyMetricMapper with its own converter and a MonolithRetrofitFactory.
         */
        fun bodyMetricRequester(): BodyMetricRequester {
            val bodyMetricRequester = BodyMetricRequester()
            bodyMetricRequester.bodyMetricMapper = bodyMetricMapper()
            bodyMetricRequester.monolithRetrofitFactory = monolithRetrofitFactory()
            return bodyMetricRequester
        }

        /**
         * Holds a repository built inline, a requester, a PlanInstanceDataMapper and an
         * ActivityDataMapper, the same shape as sendUnsyncedPlanInstances().
         */
        fun sendDeletedPlanInstances(): SendDeletedPlanInstances {
            val sendDeletedPlanInstances = SendDeletedPlanInstances()
            val planInstanceRepository = PlanInstanceRepository()
            planInstanceRepository.planInstanceMapper = PlanInstanceMapper()
            sendDeletedPlanInstances.planInstanceRepository = planInstanceRepository
            sendDeletedPlanInstances.planInstanceRequester = planInstanceRequester()
            sendDeletedPlanInstances.planInstanceDataMapper = PlanInstanceDataMapper()
            sendDeletedPlanInstances.activityDataMapper = activityDataMapper()
            return sendDeletedPlanInstances
        }

        /**
         * Same pass-through and null guard. No method in this class reads the dimension converter.
         */
        override fun dimensionConverter(): DimensionConverter {
            val dimensionConverter = applicationComponent.dimensionConverter()
            Preconditions.checkNotNullFromComponent(dimensionConverter)
            return dimensionConverter
        }

        /**
         * The download step and the task itself each get their own requester and data mapper.
         */
        fun bodyMetricSyncTask(): BodyMetricSyncTask {
            val bodyMetricSyncTask = BodyMetricSyncTask()
            val bodyMetricSyncInteractor = BodyMetricSyncInteractor()
            // bodyMetricMapper() runs four times per call: for the interactor, for the task, and
            // inside each of the two bodyMetricRequester() calls.
            bodyMetricSyncInteractor.bodyMetricMapper = bodyMetricMapper()
            bodyMetricSyncTask.bodyMetricSyncInteractor = bodyMetricSyncInteractor
            val downloadBodyMetrics = DownloadBodyMetrics()
            downloadBodyMetrics.bodyMetricRequester = bodyMetricRequester()
            downloadBodyMetrics.bodyMetricDataMapper = bodyMetricDataMapper()
            bodyMetricSyncTask.downloadBodyMetrics = downloadBodyMetrics
            // The task's SyncBus is a new instance, not the one its worker holds.
            bodyMetricSyncTask.syncBus = SyncBus()
            bodyMetricSyncTask.userDetails = userDetails()
            bodyMetricSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            bodyMetricSyncTask.bodyMetricMapper = bodyMetricMapper()
            bodyMetricSyncTask.userMapper = userMapper()
            bodyMetricSyncTask.bodyMetricRequester = bodyMetricRequester()
            bodyMetricSyncTask.bodyMetricDataMapper = bodyMetricDataMapper()
            return bodyMetricSyncTask
        }

        /**
         * The send-only counterpart of planAndActivitiesSyncTask(). It sends plan definitions,
         * plan instances, training sessions and activities.
         */
        fun sendPlanAndActivitiesSyncTask(): SendPlanAndActivitiesSyncTask {
            val sendPlanAndActivitiesSyncTask = SendPlanAndActivitiesSyncTask()
            sendPlanAndActivitiesSyncTask.sendAllUserPlanDefinitions = sendAllUserPlanDefinitions()
            sendPlanAndActivitiesSyncTask.sendUnsyncedPlanInstances = sendUnsyncedPlanInstances()
            sendPlanAndActivitiesSyncTask.sendDeletedPlanInstances = sendDeletedPlanInstances()
            // The updated step is built inline exactly as in planInstanceSyncTask().
            val sendUpdatedPlanInstances = SendUpdatedPlanInstances()
            val planInstanceRepository = PlanInstanceRepository()
            planInstanceRepository.planInstanceMapper = PlanInstanceMapper()
            sendUpdatedPlanInstances.planInstanceRepository = planInstanceRepository
            sendUpdatedPlanInstances.planInstanceDataMapper = PlanInstanceDataMapper()
            sendUpdatedPlanInstances.planInstanceRequester = planInstanceRequester()
            sendPlanAndActivitiesSyncTask.sendUpdatedPlanInstances = sendUpdatedPlanInstances
            // The training session sync gets its own RetrofitApiClient, UserDetails and permission
            // interactor.
            val trainingSessionSyncTask = TrainingSessionSyncTask()
            val trainingSessionsSync = TrainingSessionsSync()
            trainingSessionsSync.retrofitApiClient = retrofitApiClient()
            trainingSessionsSync.userDetails = userDetails()
            trainingSessionsSync.syncPermissionInteractor = syncPermissionInteractor()
            trainingSessionSyncTask.trainingSessionsSync = trainingSessionsSync
            sendPlanAndActivitiesSyncTask.trainingSessionSyncTask = trainingSessionSyncTask
            // The activity sync task goes in through the wrapper, as in
            // planAndActivitiesSyncTask().
            val activitySyncTaskWrapper = ActivitySyncTaskWrapper()
            activitySyncTaskWrapper.activitySyncTask = activitySyncTask()
            sendPlanAndActivitiesSyncTask.activitySyncTaskWrapper = activitySyncTaskWrapper
            return sendPlanAndActivitiesSyncTask
        }

        /**
         * The club worker gets the user, payment and club sync tasks.
         */
        override fun injectClubSyncWorker(clubSyncWorker: ClubSyncWorker) {
            // The club worker gets the three common worker fields and the user, payment and club
            // sync tasks.
            clubSyncWorker.networkDetector = networkDetector()
            clubSyncWorker.syncBus = SyncBus()
            clubSyncWorker.retrofitApiClient = retrofitApiClient()
            clubSyncWorker.userSyncTask = userSyncTask()
            clubSyncWorker.iabPaymentSyncTask = iabPaymentSyncTask()
            clubSyncWorker.clubSyncTask = clubSyncTask()
        }

        /**
         * The app settings requester comes from its factory. Its mapper (with navigation and home
         * screen mappers) and its parser are set through the members injector.
         */
        fun clubAppSettingsRequester(): ClubAppSettingsRequester {
            val clubAppSettingsRequester: ClubAppSettingsRequester = ClubAppSettingsRequester_Factory.newInstance()
            clubAppSettingsRequester.apiClient = apiClient()
            // The mapper gets its navigation and home screen mappers before the injector hands it
            // to the requester.
            val clubAppSettingsMapper = ClubAppSettingsMapper()
            clubAppSettingsMapper.navigationItemMapper = NavigationItemMapper()
            clubAppSettingsMapper.customHomeScreenSettingsMapper = CustomHomeScreenSettingsMapper()
            ClubAppSettingsRequester_MembersInjector.injectMapper(clubAppSettingsRequester, clubAppSettingsMapper)
            ClubAppSettingsRequester_MembersInjector.injectApiResponseParser(
                clubAppSettingsRequester,
                ClubAppSettingsApiResponseParser()
            )
            return clubAppSettingsRequester
        }

        /**
         * Each call gets its own PlanInstanceRepository, requester and data mappers.
         */
        fun sendUnsyncedPlanInstances(): SendUnsyncedPlanInstances {
            val sendUnsyncedPlanInstances = SendUnsyncedPlanInstances()
            // The repository gets its PlanInstanceMapper before it is attached to the step.
            val planInstanceRepository = PlanInstanceRepository()
            planInstanceRepository.planInstanceMapper = PlanInstanceMapper()
            sendUnsyncedPlanInstances.planInstanceRepository = planInstanceRepository
            sendUnsyncedPlanInstances.planInstanceRequester = planInstanceRequester()
            sendUnsyncedPlanInstances.planInstanceDataMapper = PlanInstanceDataMapper()
            sendUnsyncedPlanInstances.activityDataMapper = activityDataMapper()
            return sendUnsyncedPlanInstances
        }
    }
}
