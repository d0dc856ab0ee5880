package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdateDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDurationInteractor;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityFilterEquipmentItemRepository;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.activity_core.domain.preloader.ActivityDefinitionPreloader;
import velrato.android.activity_core.domain.preloader.PlanDefinitionPreloader;
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor;
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester;
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.client.CoachClientSyncInteractor;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper;
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.home.PromotionInteractor;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.http.HttpRequester_MembersInjector;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.access.email.EmailAccessRequester;
import velrato.android.common.domain.access.vg_oauth.VgOauthAccessRequester;
import velrato.android.common.domain.api.BaseApiClient;
import velrato.android.common.domain.api.BaseApiClient_Factory;
import velrato.android.common.domain.api.BaseApiClient_MembersInjector;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.common.domain.api.access.AccessRequester_Factory;
import velrato.android.common.domain.api.access.AccessRequester_MembersInjector;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.requester.BannerRequester_Factory;
import velrato.android.common.domain.api.banner.requester.BannerRequester_MembersInjector;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.ClubRequester_Factory;
import velrato.android.common.domain.api.club.requester.ClubRequester_MembersInjector;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester_Factory;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester_MembersInjector;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester_Factory;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester_MembersInjector;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.api.comment.CommentRepository;
import velrato.android.common.domain.api.comment.CommentRepository_Factory;
import velrato.android.common.domain.api.comment.CommentRepository_MembersInjector;
import velrato.android.common.domain.api.group.GroupApiRepository;
import velrato.android.common.domain.api.group.GroupApiRepository_Factory;
import velrato.android.common.domain.api.group.GroupApiRepository_MembersInjector;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository;
import velrato.android.common.domain.api.message.MessageApiRepository_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository_MembersInjector;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.message.requester.MessageRequester_Factory;
import velrato.android.common.domain.api.message.requester.MessageRequester_MembersInjector;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_Factory;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_MembersInjector;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.api.user.requester.UserRequester_Factory;
import velrato.android.common.domain.api.user.requester.UserRequester_MembersInjector;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository_Factory;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository_MembersInjector;
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository;
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository_Factory;
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository_MembersInjector;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_Factory;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_MembersInjector;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester_Factory;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester_MembersInjector;
import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItemMapper;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester_Factory;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.db.banner.BannerDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.banner.BannerMapper;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubJsonModelMapper;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.comment.CommentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.model.userprivacy.UserPrivacyMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.injection.module.app.AppActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.scanner.CodeScanner;
import velrato.android.common.presentation.screen.adminsettings.AdminSettingsActivity;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogInteractor;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogPresenter;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.credit_history.screen.credits.CreditDetailActivity;
import velrato.android.features.ai_workout_generator.domain.AiWorkoutGeneratorInteractor;
import velrato.android.features.ai_workout_generator.presentation.audio.AiWorkoutAudioPlayer;
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity;
import velrato.android.features.connections.domain.api.ExternalConnectionApiClient;
import velrato.android.features.connections.domain.api.connections.requester.UserConnectionApiRequester;
import velrato.android.features.connections.domain.model.fitbit.Fitbit;
import velrato.android.features.connections.domain.model.googlefit.GoogleFit;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitActivityInteractor;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitActivityMapper;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitClient;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitInteractor;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityInteractor;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityMapper;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor;
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient;
import velrato.android.features.connections.domain.model.lifefitness.LifeFitness;
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor;
import velrato.android.features.devices.domain.model.BluetoothDeviceBondInteractor;
import velrato.android.features.devices.domain.model.OpenBluetoothHeartRateController;
import velrato.android.features.devices.domain.model.beat.NeoHealthBeat;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoCommandFactory;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoHeartRateController;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus;
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderSettingsInteractor;
import velrato.android.features.devices.domain.model.onyx.NeoHealthOnyxController;
import velrato.android.features.devices.domain.model.onyx.NeoHealthOnyxSeController;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxMeasurementBus;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe;
import velrato.android.features.devices.domain.model.onyx.request.write.NeoHealthOnyxUserProfilePacketFactory;
import velrato.android.features.devices.domain.model.onyx.response.NeoHealthOnyxMeasurementResponseDecoder;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulse;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulseController;
import velrato.android.features.devices.domain.model.thirdparty.garmin.GarminDevice;
import velrato.android.features.devices.domain.model.thirdparty.myzone.MyzoneDevice;
import velrato.android.features.devices.domain.model.thirdparty.other.OtherOpenBluetoothDevice;
import velrato.android.features.devices.domain.model.thirdparty.polar.PolarDevice;
import velrato.android.features.devices.presentation.heartratebox.HeartRateSessionStateHelper;
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices;
import velrato.android.features.habits.domain.HabitActivityDataInteractor;
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor;
import velrato.android.features.habits.domain.HabitCompletedBottomSheetInteractor;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor;
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakUpdateRepository;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity;
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.heartrate.presentation.widget.FitzoneWebPageActivity;
import velrato.android.features.notifications.presentation.NotificationPermissionActivity;
import velrato.android.features.progress.domain.bmi.BmiInteractor;
import velrato.android.features.progress.domain.cleaner.BodyMetricDefinitionsCleanTask;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.domain.preloader.BodyMetricDefinitionPreloader;
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncInteractor;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.ProgressTrackerDetailInteractor;
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity;
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor;
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter;
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity;
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsInteractor;
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter;
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutClubFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutSaveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity;
import velrato.android.qr_code_check_in.presentation.screen.model.QrCodeGeneratorRetrieveInteractor;
import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRepository;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.ui.activity.presentation.screen.activity.instructions.presenter.ActivityInstructionsPresenter;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistFactory;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityRestPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.CardioActivityPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.StrengthRepSetActivityPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.StrengthTimeSetActivityPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingActivityInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenter;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkoutInteractor;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkoutInteractor;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemRepository;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor;
import velrato.android.ui.activity.presentation.widget.activity.statistics.ActivityStatisticsInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.virtuagym.data.barcode.BarcodeValidator;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.data.location.LocationSettingsBus;
import velrato.android.virtuagym.data.location.LocationSettingsController;
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController;
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor;
import velrato.android.virtuagym.domain.api.FitnessApiClient;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester;
import velrato.android.virtuagym.domain.api.portal.requester.PortalRequester;
import velrato.android.virtuagym.domain.api.qrcode.requester.QrCodeRequester;
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester;
import velrato.android.virtuagym.domain.cleaner.task.platform.PlatformPlanDefinitionsCleanTask;
import velrato.android.virtuagym.domain.coach.SwitchClubCoach;
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper;
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.virtuagym.domain.db.group.GroupDataMapper;
import velrato.android.virtuagym.domain.db.group.GroupRepository;
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper;
import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchDataMapper;
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchRepository;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor;
import velrato.android.virtuagym.domain.preload.FitnessPreloadCleaner;
import velrato.android.virtuagym.domain.preload.FitnessPreloader;
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor;
import velrato.android.virtuagym.domain.reporting.ReportPresenter;
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask;
import velrato.android.virtuagym.domain.sync.task.clubevent.DownloadClubEvents;
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSync;
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask;
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncInteractor;
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask;
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask;
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSync;
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncInteractor;
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask;
import velrato.android.virtuagym.domain.wifi.meraki.MerakiWifiInteractor;
import velrato.android.virtuagym.presentation.base.BaseFragmentActivity;
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.access.cma.presenter.CmaAccessPresenter;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView;
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.presentation.screen.activity.instructions.view.ActivityInstructionsActivity;
import velrato.android.virtuagym.presentation.screen.activity.player.model.ActivityPlayerController;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerControlsPresenter;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPresenter;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.presentation.screen.ant.presenter.CoachAntSessionPresenter;
import velrato.android.virtuagym.presentation.screen.ant.view.CoachAntSessionActivity;
import velrato.android.virtuagym.presentation.screen.challenge.ChallengeTimeFormatter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper;
import velrato.android.virtuagym.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus;
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemMapper;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemRepository;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherAdapter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.virtuagym.presentation.screen.coach.access.presenter.CoachingAccessPresenter;
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.AddClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model.IntakeModel;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MemberPictureInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAdvancedPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.model.ComposeNoteSaveInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.select.model.CoachClientSelectInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter;
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeNavigationPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeScreenTabsInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity_MembersInjector;
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model.CoachProfileRemoteInteractor;
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter;
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity;
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus;
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor;
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostStateProvider;
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionDeviceItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionSupportedDevicesItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.NeoHealthBus;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.ConnectionDeviceOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.presenter.NeoHealthConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.ExternalConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.GoogleFitConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.UserConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.GoogleFitConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.HealthConnectConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.UserConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.detail.ActivityDiaryDayBus;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayListItemPlanGrouper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayMoveInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelector;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.presenter.DiaryPresenter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.presentation.screen.followers.presenter.UserFollowersPresenter;
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.presentation.screen.following.presenter.UserFollowingsPresenter;
import velrato.android.virtuagym.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor;
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemMapper;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository;
import velrato.android.virtuagym.presentation.screen.group.overview.presenter.GroupOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus;
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.GroupSearchPresenter;
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.model.HomeScreenTabsInteractor;
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor;
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomeNavigationPresenter;
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomePresenter;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.imagedetail.ImageViewerActivity;
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.virtuagym.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.virtuagym.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModel;
import velrato.android.virtuagym.presentation.screen.measurement.measure.model.NeoHealthOnyxSeMeasureModel;
import velrato.android.virtuagym.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasurePresenter;
import velrato.android.virtuagym.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementMapper;
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel;
import velrato.android.virtuagym.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter;
import velrato.android.virtuagym.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter.OpenBluetoothDeviceSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.OpenBluetoothDeviceSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;
import velrato.android.virtuagym.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterAdapter;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.presenter.HabitIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.OnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.PostIntakeNavigator;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter.ProIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.presentation.screen.privacypolicy.PrivacyPolicyActivity;
import velrato.android.virtuagym.presentation.screen.pro.club.BecomeProPlatformActivity;
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity;
import velrato.android.virtuagym.presentation.screen.profile.edit.EditProfileActivity;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.virtuagym.presentation.screen.progress.log.FitnessProgressLoggingActivity;
import velrato.android.virtuagym.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.virtuagym.presentation.screen.scanner.JsonQrContentInteractor;
import velrato.android.virtuagym.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.presentation.screen.scanner.presenter.QrCapturePresenter;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerJsonContentDelegate;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerLfConnectDelegate;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerResultHandler;
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventHeartRateSessionRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.CovidConfirmationActivity;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterPrefsInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.presenter.SchedulePresenter;
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.virtuagym.presentation.screen.search.model.RecentSearchInteractor;
import velrato.android.virtuagym.presentation.screen.search.presenter.ExploreSearchPresenter;
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.virtuagym.presentation.screen.settings.help.presenter.HelpSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.SettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsModel;
import velrato.android.virtuagym.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.FitnessDeleteAccountActivity;
import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity;
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivitiesDeleteInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorModel;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorWorkoutImagesInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyMode;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.virtuagym.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryAdapter;
import velrato.android.virtuagym.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter;
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;
import velrato.android.virtuagym.presentation.widget.card.challenge.model.ChallengeCardModel;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateClientBus;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor;
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditNameDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUserEmailDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUsernameDialog;
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity;
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController;
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor;
import velrato.android.visit_history.screen.visits.VisitDetailActivity;

import javax.inject.Provider;

// Generated dependency injection component for the fitness activity screens.
/**
 * Generated component holder; its nested implementation builds object graphs by hand, setting
 * injectable fields directly instead of calling constructors with arguments.
 *
 * Dagger-generated component. Each inject or create method builds a fresh object graph on every
 * call, so nothing here is shared between two calls unless the applicationComponent itself returns
 * the same instance.
 *
 * Dagger-generated component holder; the graph is wired by hand-written construction here, so
 * every object below is built fresh on each call unless a provider or the application component
 * supplies it.
 *
 * Dagger component holding one activity's object graph; each inject method fills the fields of the
 * activity passed in.
 *
 * Component for fitness-screen activities. Each inject method fills one activity's fields. Each
 * builder method below constructs a fresh graph on every call; nothing shown here is cached
 * between calls.
 *
 * Holder for the activity-scoped component implementation. The outer class holds only the
 * Builder; all wiring lives in the nested class.
 *
 * Dagger-generated holder for the activity-scoped component; the nested implementation below
 * builds each object graph by hand, field by field.
 *
 * Holds the Dagger component implementation for fitness screens. Every inject method below fills
 * the activity's fields directly, so the activity sees its collaborators only after the matching
 * inject call returns.
 *
 * Component that wires activity-scoped objects, building each dependency by hand from the
 * application component plus the lifecycle, context and activity providers held by the inner
 * implementation.
 *
 * Dependency graph for screens hosted by one activity. Each inject method builds a fresh object
 * graph and assigns it to the activity's fields. The activity is expected to call it before those
 * fields are first read.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {
  public static final class Builder {
    public AppActivityModule activityModule;

    public FitnessLibraryNavigationModule libraryNavigationModule;

    public ApplicationComponent applicationComponent;

    /**
     * Builds the per-screen component from the three parts. The activity module and application
     * component come from the caller, and the navigation module falls back to a new instance.
     */
    public final FitnessActivityComponent build() {
      // The activity module and the application component have no default. Both must be set on the
      // builder before build() is called.
      Preconditions.checkBuilderRequirement(activityModule, AppActivityModule.class);
      // The navigation module is the only part the caller may leave unset. A fresh one is created
      // here, so build() never passes a null navigation module to the component.
      if (libraryNavigationModule == null) {
        libraryNavigationModule = new FitnessLibraryNavigationModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new FitnessActivityComponentImpl(activityModule, libraryNavigationModule, applicationComponent);
    }
  }

  /**
   * Per-screen component. Activity-scoped objects (activity, lifecycle, context, billing builder)
   * are memoized in the providers below. Almost everything else is built fresh on each inject or
   * create call, so two fields filled from the same create method hold different objects.
   *
   * Every create and provide method returns a newly built object on each call, so two fields
   * filled by separate calls never share an instance unless the called method caches one.
   * Activity, lifecycle and context come from providers, so they resolve to whatever those
   * providers hold at injection time.
   *
   * Holds the parent ApplicationComponent and the navigation module. Application-wide objects such
   * as colors, context, resources and the session handler come only from the applicationComponent.
   * Everything else is constructed here per request.
   *
   * Activity-scoped component that borrows app-wide objects from applicationComponent and takes
   * the current Activity and its Lifecycle through providers, so the same impl serves whichever
   * screen it was built for.
   *
   * Application-wide objects come from applicationComponent. Per-screen objects come from the
   * activity, lifecycle and context providers. Most collaborators are built new for every call
   * rather than shared.
   *
   * Application-wide objects come from applicationComponent. The Provider fields are not final;
   * the constructor assigns them before any inject or builder method calls get() on them.
   *
   * Builds each screen's object graph by field injection. Every provide method shown here
   * constructs fresh instances on each call, so two injections never share a mapper, repository
   * or interactor created here. Application-wide values come from applicationComponent instead.
   *
   * Every getter and inject method here builds new instances on each call, with no caching in
   * this class. So two consumers never share a mapper, presenter or requester created here, even
   * within one inject call.
   *
   * Scoped objects come from the provider fields. Every other collaborator is built fresh on
   * each create call, so two fields filled by the same create method do not share an instance.
   * The shown create methods all start with `new`, which bears this out.
   *
   * Every create and provide call builds a fresh object graph unless that helper caches, so two
   * fields filled by separate calls are not assumed to share one instance. For example, the
   * dialog factory, navigator and user details are created again for each field that needs them.
   *
   * Implements the activity-scoped graph by building every dependency by hand and writing it
   * straight into public fields. Nothing here caches a result, so each create or provide call
   * builds or fetches a value afresh on every injection.
   *
   * The scope of this component is a single activity. Activity, lifecycle and context come from
   * per-activity providers. Application-wide objects come from applicationComponent.
   */
  public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
    /**
     * Parent component that supplies the application-scoped objects (context, resources, club
     * prefs, units, URLs). Every create method that reads from it depends on it being set.
     *
     * Source of app-wide values such as context, colours, units, package manager and resource
     * retriever. Each lookup in this class calls it again instead of caching the result.
     *
     * Source of application-wide bindings such as colors, resource retriever and session
     * objects. It is read each time a value is needed rather than copied into local fields.
     *
     * Application-wide values come from here. Each getter result is passed to Preconditions.checkNotNullFromComponent
     * before it is stored in a field.
     *
     * Source of application-wide objects. Each value taken from it passes through
     * Preconditions.checkNotNullFromComponent, which fails at injection time if the application component returns null
     * for a binding declared non-null.
     *
     * Parent graph that supplies every app-wide binding read below: context, colours,
     * resources, system services, session handler and access requester.
     *
     * Every getter on this component passes through Preconditions.checkNotNullFromComponent before use, so a missing
     * application binding fails at injection time. Without that check it would surface later as a
     * null field.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Kept so the injections that dereference it can do so; a null module makes those
     * injections throw.
     *
     * Kept for the navigation bindings it supplies.
     */
    public final FitnessLibraryNavigationModule navigationModule;

    /**
     * Provider fields are not final; they must be assigned before any method that calls get() on
     * them runs, or that call throws a NullPointerException.
     *
     * Provides the Activity being injected. It is read by presenters that need the host screen,
     * such as the player and feedback presenters.
     *
     * Read through get() at injection time rather than stored, so presenters and helpers
     * receive the Activity this component was created with.
     *
     * Read when a navigator needs the hosting Activity, so the hosting Activity must be
     * available before injection.
     *
     * Activity-bound providers. Each get() is called at the point of use, so every presenter
     * receives whatever these providers return at injection time.
     *
     * Activity-bound providers; get() is called again for each consumer, so whether they hand
     * out the same instance depends on the provider, not on this class.
     *
     * The provider fields are public and not final. They must be set before any inject or
     * create method runs, because every `.get()` below dereferences them without a guard.
     *
     * Provider of the host activity. Factories that need a window or activity reference, such
     * as dialogs and the location controller, read it at build time.
     *
     * Read only through get() inside inject and create methods. Each read happens while a graph is
     * being built, never at construction of this class.
     */
    public Provider<Activity> activityProvider;

    /**
     * Each presenter reads its lifecycle from this provider at injection time, so the provider
     * must be ready before any inject method runs.
     *
     * Presenters take their lifecycle from here at injection time, so it must be available
     * before an inject method runs.
     *
     * Presenters take the lifecycle at injection time. A presenter therefore belongs to the
     * lifecycle current when inject was called, not to a later one.
     *
     * Gives the lifecycle handed to presenters. It is read once per presenter, so each
     * injected screen binds its presenter to the lifecycle this provider returns at injection
     * time.
     *
     * Lifecycle provider that every presenter built here reads from. A presenter is given its
     * lifecycle before its other fields are set.
     */
    public Provider<Lifecycle> lifecycleProvider;

    /**
     * Read once per createCoachIabInteractor call, so each IabInteractor gets whatever builder
     * the provider hands out at that moment.
     */
    public Provider<BillingClient.Builder> billingClientBuilderProvider;

    /**
     * Context bound for this activity scope. The review dialog presenter reads it; most other
     * objects take a context from the applicationComponent.
     *
     * Source of the context for the body composition mappers, which use it instead of the
     * application context.
     */
    public Provider<Context> contextProvider;

    /**
     * Used where the hosting activity itself is needed rather than a plain context, as by the
     * workout editor's modify mode.
     */
    public Provider<AppCompatActivity> appCompatActivityProvider;

    /**
     * Used where the FragmentActivity type is needed rather than the plain Activity, as by the
     * access view.
     */
    public Provider<FragmentActivity> fragmentActivityProvider;

    /**
     * Keeps the application component for the app-wide values read later (colors, units,
     * resources, contexts). Wraps the activity-module factories so activity-scoped values are
     * created lazily, on first get(), and at most once.
     */
    public FitnessActivityComponentImpl(AppActivityModule appActivityModuleParam,
        FitnessLibraryNavigationModule libraryNavigationModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      this.navigationModule = libraryNavigationModuleParam;
      // Each activity-module binding is wrapped once here, so every later get() on the same
      // provider returns the same instance for the life of this component. A second component
      // built for another screen gets its own instances.
      activityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesActivityFactory(appActivityModuleParam));
      lifecycleProvider = DoubleCheck.provider(new AppActivityModule_ProvidesLifecycleFactory(appActivityModuleParam));
      billingClientBuilderProvider = DoubleCheck.provider(new AppActivityModule_ProvideBillingClientBuilderFactory(appActivityModuleParam));
      contextProvider = DoubleCheck.provider(new AppActivityModule_ProvidesContextFactory(appActivityModuleParam));
      appCompatActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesAppCompatActivityFactory(appActivityModuleParam));
      fragmentActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesFragmentActivityFactory(appActivityModuleParam));
    }

    /**
     * Static because it needs nothing from the component. Each call returns a new repository with
     * its own mapper.
     */
    public static PlanInstanceRepository providePlanInstanceRepository() {
      PlanInstanceRepository repository = new PlanInstanceRepository();
      repository.planInstanceMapper = new PlanInstanceMapper();
      return repository;
    }

    /**
     * The coach-client repository comes from provideCoachClientRepository, so it is a fresh
     * instance and is not shared with other callers.
     */
    public static MedicalInfoRepository provideMedicalInfoRepository() {
      MedicalInfoRepository repository = new MedicalInfoRepository();
      repository.medicalInfoMapper = new MedicalInfoMapper();
      repository.coachClientRepository = provideCoachClientRepository();
      return repository;
    }

    public static CoachClientDataMapper provideCoachClientDataMapper() {
      CoachClientDataMapper mapper = new CoachClientDataMapper();
      mapper.coachClientMapper = new CoachClientMapper();
      return mapper;
    }

    /**
     * Each call returns a new repository. Callers that need the same instance must hold on to the
     * returned value themselves.
     */
    public static CoachClientRepository provideCoachClientRepository() {
      CoachClientRepository repository = new CoachClientRepository();
      repository.coachClientMapper = new CoachClientMapper();
      return repository;
    }

    /**
     * The repository and the data mapper are built independently, and each carries its own
     * CoachClientMapper.
     */
    public static EditCoachClientInteractor provideEditCoachClientInteractor() {
      EditCoachClientInteractor interactor = new EditCoachClientInteractor();
      interactor.coachClientRepository = provideCoachClientRepository();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      return interactor;
    }

    /**
     * Fills the schedule-workout screen. The presenter shares the activity's lifecycle through the
     * memoized provider, so it is tied to this activity and not to the application.
     */
    @Override
    public final void injectScheduleWorkoutActivity(ScheduleWorkoutActivity activity) {
      activity.imageLoader = createImageLoader();
      ScheduleWorkoutPresenter presenter = new ScheduleWorkoutPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      createNavigator();
      presenter.userDetails = createUserDetails();
      presenter.scheduleWorkoutInteractor = provideScheduleWorkoutInteractor();
      presenter.planDefinitionRepository = createPlanDefinitionRepository();
      presenter.planInstanceRepository = providePlanInstanceRepository();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The presenter is fully populated before it is assigned, so the activity never sees a
      // half-built presenter.
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      // The presenter gets its own user-details instance, separate from the one the activity
      // receives here.
      activity.userDetails = createUserDetails();
    }

    /**
     * Fills the coach detail screen. The presenter and the activity each get their own navigator
     * and user-details instances.
     */
    @Override
    public final void injectCoachDetailActivity(CoachDetailActivity activity) {
      CoachDetailPresenter presenter = new CoachDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      presenter.networkDetector = createNetworkDetector();
      // The retriever comes from the application component and is checked before use, so the
      // presenter is never given a missing retriever.
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.navigator = createNavigator();
      // A new bus is created per injection, so events on it stay within this presenter and are not
      // shared across screens.
      presenter.coachDetailsBus = new CoachDetailsBus();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.coachProfileRequester = createCoachProfileRequester();
      // The profile mapper gets its user details before it is handed to the presenter.
      CoachProfileMapper mapper = new CoachProfileMapper();
      mapper.userDetails = createUserDetails();
      presenter.coachProfileMapper = mapper;
      activity.presenter = presenter;
      createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.navigator = createNavigator();
    }

    /**
     * Each repository gets its own mapper, and that mapper gets its own user details.
     */
    public final ActivityDefinitionRepository createActivityDefinitionRepository() {
      ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
      ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
      mapper.userDetails = createUserDetails();
      repository.activityDefinitionMapper = mapper;
      return repository;
    }

    /**
     * The client is created first, then both networking factories are set on it. Both must be
     * present before the client makes any request.
     */
    public final FitnessApiClient createFitnessApiClient() {
      FitnessApiClient client = new FitnessApiClient();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, provideMonolithRetrofitFactory());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, provideMicroservicesNetworkingFactory());
      return client;
    }

    /**
     * Fills the become-pro web screen. The platform URL is app-wide and is read from the
     * application component.
     */
    @Override
    public final void injectBecomeProPlatformActivity(BecomeProPlatformActivity activity) {
      activity.webPagePresenter = provideWebPagePresenter();
      activity.externalActionHandler = createExternalActionHandler();
      activity.permissionRequester = createPermissionRequester();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
      activity.navigator = createNavigator();
      activity.userDetails = createUserDetails();
      PlatformUrl url = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(url);
      activity.platformUrl = url;
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * Fills the GPS tracking screen. Two repositories are built for it: one inside the activity
     * interactor and one on the activity itself. They are separate instances.
     */
    @Override
    public final void injectGpsTrackerActivity(GpsTrackerActivity activity) {
      GpsTrackingActivityInteractor interactor = new GpsTrackingActivityInteractor();
      ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
      mapper.userDetails = createUserDetails();
      interactor.activityDefinitionMapper = mapper;
      interactor.activityBrowserItemRepository = createActivityBrowserItemRepository();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      activity.gpsTrackingActivityInteractor = interactor;
      activity.activityDefinitionRepository = createActivityDefinitionRepository();
      // Colors are app-wide, so the same application component supplies the accent and primary
      // colors for every screen.
      ApplicationComponent component = this.applicationComponent;
      AccentColor accentColor = component.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      activity.accentColor = accentColor;
      PrimaryColor primaryColor = component.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      activity.primaryColor = primaryColor;
      activity.durationFormatter = createDurationFormatter();
      activity.imageLoader = createImageLoader();
      activity.bluetoothDeviceHeartRateInteractor = provideBluetoothDeviceHeartRateInteractor();
      activity.navigatorExternalDevices = createNavigatorExternalDevices();
      activity.permissionRequester = createPermissionRequester();
      activity.permissionChecker = createPermissionChecker();
      Navigator navigator = createNavigator();
      navigationModule.getClass();
      activity.navigator = navigator;
      activity.activityCalorieCalculator = createActivityCalorieCalculator();
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      // The tracking interactor pulls together cardio sessions, activity creation, storage and
      // mapping. Each collaborator is a fresh instance created for this screen.
      GpsTrackingInteractor trackingInteractor = new GpsTrackingInteractor();
      trackingInteractor.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
      trackingInteractor.gpsCardioSessionInteractor = createGpsCardioSessionInteractor();
      trackingInteractor.activityFactory = createActivityFactory();
      trackingInteractor.activityRepository = createActivityRepository();
      trackingInteractor.activityDataMapper = createActivityDataMapper();
      trackingInteractor.userDetails = createUserDetails();
      activity.gpsTrackingInteractor = trackingInteractor;
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.externalActionHandler = createExternalActionHandler();
      activity.neoHealthBeat = createNeoHealthBeat();
    }

    /**
     * Builds the interactor that saves edited activity data. The factory, mapper, calorie
     * calculator and repository are each new per call.
     */
    public final ActivityEditableDataSaveInteractor createActivityEditableDataSaveInteractor() {
      ActivityEditableDataSaveInteractor interactor = new ActivityEditableDataSaveInteractor();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.activityCalorieCalculator = createActivityCalorieCalculator();
      interactor.activityRepository = createActivityRepository();
      return interactor;
    }

    /**
     * Only the returned interactor reaches the caller. The other objects built here are not
     * attached to it.
     */
    public final FitnessImageInteractor createFitnessImageInteractor() {
      FitnessImageInteractor interactor = new FitnessImageInteractor();
      UserRepository repository = new UserRepository();
      repository.userMapper = createUserMapper();
      repository.userDetails = createUserDetails();
      new UserDataMapper();
      ImageUploaderInteractor uploaderInteractor = new ImageUploaderInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      uploaderInteractor.imageUploadRequester = requester;
      createSyncWorkerManager();
      createPermissionRequester();
      // This get() creates the activity-scoped Activity on its first use within this component, if
      // no earlier call has done so.
      Activity activity = activityProvider.get();
      createUserDetails();
      return interactor;
    }

    /**
     * The package manager and resource retriever come from the application component. The club
     * features and user details are new per device.
     */
    public final PolarDevice createPolarDevice() {
      PolarDevice device = new PolarDevice();
      device.clubFeatures = provideClubFeatures();
      ApplicationComponent component = this.applicationComponent;
      PackageManager manager = component.packageManager();
      Preconditions.checkNotNullFromComponent(manager);
      device.packageManager = manager;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      device.resourceRetriever = retriever;
      device.userDetails = createUserDetails();
      return device;
    }

    /**
     * Fills the followings list. The bus and item mapper are new per injection, like the rest of
     * the presenter's collaborators.
     */
    @Override
    public final void injectUserFollowingsActivity(UserFollowingsActivity activity) {
      UserFollowingsPresenter presenter = new UserFollowingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.userListBus = new UserListBus();
      presenter.networkDetector = createNetworkDetector();
      presenter.userListItemMapper = new UserListItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userCompactApiRepository = createUserCompactApiRepository();
      activity.presenter = presenter;
    }

    /**
     * Fills the pro intake screen. Billing goes through createProIabInteractor, which reads the
     * memoized billing client builder.
     */
    @Override
    public final void injectProIntakeActivity(ProIntakeActivity activity) {
      ProIntakePresenter presenter = new ProIntakePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.proIabInteractor = createProIabInteractor();
      presenter.becomeProInteractor = provideBecomeProInteractor();
      presenter.userDetails = createUserDetails();
      activity.presenter = presenter;
      activity.navigator = createNavigator();
      activity.goalRetrieveInteractor = createGoalRetrieveInteractor();
    }

    /**
     * Units are read from the application component, so activities created by this factory use the
     * app-wide speed, distance and weight settings. The duration calculator is plain and has no
     * dependencies.
     */
    public final ActivityFactory createActivityFactory() {
      ActivityFactory factory = new ActivityFactory();
      factory.activityDefinitionRepository = createActivityDefinitionRepository();
      factory.activityRepository = createActivityRepository();
      ApplicationComponent component = this.applicationComponent;
      SpeedUnit speedUnit = component.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      factory.speedUnit = speedUnit;
      DistanceUnit distanceUnit = component.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      factory.distanceUnit = distanceUnit;
      WeightUnit weightUnit = component.weightUnit();
      Preconditions.checkNotNullFromComponent(weightUnit);
      factory.weightUnit = weightUnit;
      factory.userDetails = createUserDetails();
      factory.activityCalorieCalculator = createActivityCalorieCalculator();
      factory.activityDurationCalculator = new ActivityDurationCalculator();
      return factory;
    }

    /**
     * Builds the cleaner from three independent tasks: activity definitions, platform plan
     * definitions and body-metric definitions. Only the plan task needs a repository as well as a
     * data mapper.
     */
    public final FitnessPreloadCleaner createFitnessPreloadCleaner() {
      FitnessPreloadCleaner cleaner = new FitnessPreloadCleaner();
      ActivityDefinitionCleanTask activityTask = new ActivityDefinitionCleanTask();
      activityTask.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      cleaner.activityDefinitionCleanTask = activityTask;
      PlatformPlanDefinitionsCleanTask planTask = new PlatformPlanDefinitionsCleanTask();
      planTask.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      planTask.planDefinitionRepository = createPlanDefinitionRepository();
      cleaner.platformPlanDefinitionsCleanTask = planTask;
      BodyMetricDefinitionsCleanTask bodyMetricTask = new BodyMetricDefinitionsCleanTask();
      bodyMetricTask.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionDataMapper();
      cleaner.bodyMetricDefinitionsCleanTask = bodyMetricTask;
      return cleaner;
    }

    /**
     * Holds what is needed to choose the next screen after intake: navigation, habits, club
     * features and permission state.
     */
    public final PostIntakeNavigator createPostIntakeNavigator() {
      PostIntakeNavigator navigator = new PostIntakeNavigator();
      navigator.navigator = createNavigator();
      navigator.habitInteractor = createHabitInteractor();
      navigator.userDetails = createUserDetails();
      navigator.clubFeatures = provideClubFeatures();
      navigator.permissionChecker = createPermissionChecker();
      return navigator;
    }

    /**
     * Fills the onboarding screen. Only the accent color is stored on the activity, and health
     * access comes from provideHealthConnect.
     */
    @Override
    public final void injectFitnessOnboardingActivity(FitnessOnboardingActivity activity) {
      activity.onboardingPresenter = createOnboardingPresenter();
      ApplicationComponent component = this.applicationComponent;
      Preconditions.checkNotNullFromComponent(component.primaryColor());
      AccentColor accentColor = component.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      activity.accentColor = accentColor;
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      activity.healthConnect = provideHealthConnect();
    }

    /**
     * Fills the AI workout chat screen. The generator interactor is given the application
     * component's context, not the activity, while the audio player is given the memoized Activity
     * instance.
     */
    @Override
    public final void injectAiWorkoutChatActivity(AiWorkoutChatActivity activity) {
      activity.analyticsInteractor = createAnalyticsInteractor();
      ApplicationComponent component = this.applicationComponent;
      PrimaryColor primaryColor = component.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      activity.primaryColor = primaryColor;
      AccentColor accentColor = component.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      activity.accentColor = accentColor;
      // The generator interactor gets its plan, activity and credential collaborators before it is
      // assigned to the activity.
      AiWorkoutGeneratorInteractor interactor = new AiWorkoutGeneratorInteractor();
      Context context = component.context();
      Preconditions.checkNotNullFromComponent(context);
      interactor.context = context;
      interactor.planDefinitionFactory = createPlanDefinitionFactory();
      interactor.planDefinitionRepository = createPlanDefinitionRepository();
      interactor.userDetails = createUserDetails();
      interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      interactor.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userCredentialsProvider = createUserCredentialsProvider();
      activity.aiWorkoutGeneratorInteractor = interactor;
      activity.userDetails = createUserDetails();
      Navigator navigator = createNavigator();
      navigationModule.getClass();
      activity.navigator = navigator;
      activity.networkDetector = createNetworkDetector();
      // The audio player reads its assets through the application's asset manager and formats
      // durations with its own formatter.
      AiWorkoutAudioPlayer player = new AiWorkoutAudioPlayer();
      player.audioPreferences = createAudioPreferences();
      AssetManager manager = component.assetManager();
      Preconditions.checkNotNullFromComponent(manager);
      player.assetManager = manager;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      player.resourceRetriever = retriever;
      player.activity = this.activityProvider.get();
      player.durationFormatter = createDurationFormatter();
      activity.aiWorkoutAudioPlayer = player;
      activity.activityFilterEquipmentItemRepository = createActivityFilterEquipmentItemRepository();
    }

    /**
     * Uses the application component's context, so the repository does not depend on the lifetime
     * of any single activity.
     */
    public final ActivityFilterEquipmentItemRepository createActivityFilterEquipmentItemRepository() {
      ActivityFilterEquipmentItemRepository repository = new ActivityFilterEquipmentItemRepository();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      repository.context = context;
      return repository;
    }

    /**
     * Each of the three preloaders is built around the app context. Each is checked and assigned
     * before the returned preloader is complete.
     */
    public final FitnessPreloader createFitnessPreloader() {
      FitnessPreloader preloader = new FitnessPreloader();
      ApplicationComponent component = this.applicationComponent;
      Context activityContext = component.appContext();
      Preconditions.checkNotNullFromComponent(activityContext);
      ActivityDefinitionPreloader activityPreloader = new ActivityDefinitionPreloader(activityContext);
      activityPreloader.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      new ActivityDefinitionMapper().userDetails = createUserDetails();
      preloader.activityDefinitionPreloader = activityPreloader;
      Context bodyMetricContext = component.appContext();
      Preconditions.checkNotNullFromComponent(bodyMetricContext);
      BodyMetricDefinitionPreloader bodyMetricPreloader = new BodyMetricDefinitionPreloader(bodyMetricContext);
      bodyMetricPreloader.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionDataMapper();
      bodyMetricPreloader.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
      preloader.bodyMetricDefinitionPreloader = bodyMetricPreloader;
      Context planContext = component.appContext();
      Preconditions.checkNotNullFromComponent(planContext);
      PlanDefinitionPreloader planPreloader = new PlanDefinitionPreloader(planContext);
      planPreloader.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      planPreloader.planDefinitionMapper = createPlanDefinitionMapper();
      preloader.planDefinitionPreloader = planPreloader;
      return preloader;
    }

    /**
     * The billing client builder comes from the memoized provider, so every IabInteractor created
     * in this component shares one builder.
     */
    public final ProIabInteractor createProIabInteractor() {
      ProIabInteractor interactor = new ProIabInteractor();
      IabInteractor iabInteractor = new IabInteractor();
      iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
      interactor.iabInteractor = iabInteractor;
      interactor.userDetails = createUserDetails();
      interactor.becomeProInteractor = provideBecomeProInteractor();
      new IABPaymentDataMapper();
      return interactor;
    }

    /**
     * Fills the visit detail screen. The visits requester is created bare, then given its API
     * client through the members injector before it is assigned.
     */
    @Override
    public final void injectVisitDetailActivity(VisitDetailActivity activity) {
      ClubMemberVisitsApiRequester requester = ClubMemberVisitsApiRequester_Factory.newInstance();
      ClubMemberVisitsApiRequester_MembersInjector.injectApiClient(requester, createRetrofitApiClient());
      activity.clubMemberVisitsApiRequester = requester;
      activity.dateFormatter = new DateFormatter();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      activity.userDetails = createUserDetails();
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.networkDetector = createNetworkDetector();
      activity.itemMapper = new ClubMemberVisitsItemMapper();
    }

    /**
     * Fills the coach client picker. The list model gets a new repository and data mapper, and the
     * model and the presenter each get their own user details.
     */
    @Override
    public final void injectSelectCoachClientActivity(SelectCoachClientActivity activity) {
      SelectCoachClientPresenter presenter = new SelectCoachClientPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      CoachClientListModel model = new CoachClientListModel();
      model.coachClientRepository = provideCoachClientRepository();
      model.coachClientDataMapper = provideCoachClientDataMapper();
      model.userDetails = createUserDetails();
      model.coachClientSelectInteractor = new CoachClientSelectInteractor();
      presenter.coachClientListModel = model;
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * Builds an info interactor with its own data mapper and calorie calculator.
     */
    public final ActivityInfoInteractor createActivityInfoInteractor() {
      ActivityInfoInteractor interactor = new ActivityInfoInteractor();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.activityCalorieCalculator = createActivityCalorieCalculator();
      return interactor;
    }

    /**
     * Builds a user requester by field and member injection. Each dependency taken from the
     * application component is checked with Preconditions.checkNotNullFromComponent before assignment, so a null binding
     * fails here rather than later inside the requester.
     */
    public final FitnessUserRequester createFitnessUserRequester() {
      FitnessUserRequester requester = new FitnessUserRequester();
      requester.apiClient = createApiClient();
      UserRequester_MembersInjector.injectApiResponseParser(requester, new UserCurrentApiResponseParser());
      UserRequester_MembersInjector.injectUserMapper(requester, createUserMapper());
      // The local copy reads the same final field; both later lookups go through it.
      ApplicationComponent applicationComponent = this.applicationComponent;
      AppPackage appPackage = applicationComponent.appPackage();
      Preconditions.checkNotNullFromComponent(appPackage);
      UserRequester_MembersInjector.injectAppPackage(requester, appPackage);
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      requester.resourceRetriever = retriever;
      return requester;
    }

    /**
     * The interactor gets its own repositories, mapper, user details and factory. None are shared
     * with other graphs built by this component.
     */
    public final ProgressLoggingInteractor createProgressLoggingInteractor() {
      ProgressLoggingInteractor interactor = new ProgressLoggingInteractor();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      interactor.userDetails = createUserDetails();
      interactor.bodyMetricFactory = bodyMetricFactory();
      return interactor;
    }

    @Override
    public final void injectProgressMetricsSelectorActivity(ProgressMetricsSelectorActivity activity) {
      ProgressMetricsSelectorPresenter presenter = new ProgressMetricsSelectorPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      BodyMetricsInteractor interactor = new BodyMetricsInteractor();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      presenter.bodyMetricsInteractor = interactor;
      createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      createDialogFactory();
      // Keyboard controller comes from the application scope and is checked non-null before
      // assignment.
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      activity.keyboardController = controller;
    }

    @Override
    public final void injectCoachingAccessActivity(CoachingAccessActivity activity) {
      activity.navigator = createNavigator();
      CoachingAccessPresenter presenter = new CoachingAccessPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      presenter.accentColor = color;
      presenter.fitnessPreloader = createFitnessPreloader();
      presenter.emailAccessRequester = createEmailAccessRequester();
      // A new SyncBus is made here, so this presenter's bus is not the instance used by any other
      // graph built by this component.
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      presenter.sessionHandler = handler;
      // The smart lock presenter shares the same lifecycle provider as its owner, so both observe
      // the same lifecycle when the provider returns one instance.
      GoogleSmartLockPresenter smartLockPresenter = new GoogleSmartLockPresenter();
      smartLockPresenter.lifecycle = lifecycleProvider.get();
      presenter.googleSmartLockPresenter = smartLockPresenter;
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.fitnessPreloadCleaner = createFitnessPreloadCleaner();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
    }

    /**
     * The instruction repository is created with no dependencies. The calorie calculator result is
     * dropped, so the repository never holds one.
     */
    public final ActivityInfoRepository createActivityInfoRepository() {
      ActivityInfoRepository repository = new ActivityInfoRepository();
      repository.activityRepository = createActivityRepository();
      repository.activityDefinitionRepository = createActivityDefinitionRepository();
      repository.activityInstructionRepository = new ActivityInstructionRepository();
      createActivityCalorieCalculator();
      return repository;
    }

    /**
     * Reads the host activity from the provider at build time; the navigator keeps that reference
     * for its lifetime. The dialog factory result is discarded.
     */
    public final FoodAppNavigator createFoodAppNavigator() {
      FoodAppNavigator navigator = new FoodAppNavigator();
      navigator.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      navigator.resourceRetriever = retriever;
      createDialogFactory();
      navigator.navigator = createNavigator();
      navigator.activity = activityProvider.get();
      navigator.becomeProController = provideBecomeProController();
      navigator.userDetails = createUserDetails();
      return navigator;
    }

    /**
     * provideClubFeatures() is called only for its effect; the presenter gets no club features
     * field from here.
     */
    public final ProgressLoggingPresenter createProgressLoggingPresenter() {
      ProgressLoggingPresenter presenter = new ProgressLoggingPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.progressLoggingInteractor = createProgressLoggingInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      presenter.userDetails = createUserDetails();
      provideClubFeatures();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.syncPermissionInteractor = createSyncPermissionInteractor();
      return presenter;
    }

    /**
     * Only the image loader is injected; other members of this activity are left as declared.
     */
    @Override
    public final void injectImageZoomActivity(ImageZoomActivity activity) {
      activity.imageLoader = createImageLoader();
    }

    @Override
    public final void injectEditClientAdvancedActivity(EditClientAdvancedActivity activity) {
      EditClientAdvancedPresenter presenter = new EditClientAdvancedPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      Activity hostActivity = activityProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * The mapper takes three unit settings from the application scope; each is checked non-null
     * before it is set, in the order speed, distance, weight.
     */
    public final ActivityMapper createActivityMapper() {
      ActivityMapper mapper = new ActivityMapper();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      mapper.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      mapper.distanceUnit = distanceUnit;
      WeightUnit weightUnit = applicationComponent.weightUnit();
      Preconditions.checkNotNullFromComponent(weightUnit);
      mapper.weightUnit = weightUnit;
      return mapper;
    }

    /**
     * Package manager and resource retriever are required non-null; club features and user details
     * are built fresh.
     */
    public final GarminDevice createGarminDevice() {
      GarminDevice device = new GarminDevice();
      device.clubFeatures = provideClubFeatures();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PackageManager manager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(manager);
      device.packageManager = manager;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      device.resourceRetriever = retriever;
      device.userDetails = createUserDetails();
      return device;
    }

    /**
     * Builds the detail presenter together with its interactor, delta formatter and time frame
     * selector. The formatter and the DateFormatter instance are built but not attached to the
     * presenter, and the context read from the provider is not used.
     */
    public final ProgressTrackerDetailPresenter createProgressTrackerDetailPresenter() {
      ProgressTrackerDetailPresenter presenter = new ProgressTrackerDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ProgressTrackerDetailInteractor interactor = new ProgressTrackerDetailInteractor();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      BodyMetricMapper mapper = new BodyMetricMapper();
      mapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      interactor.bodyMetricMapper = mapper;
      interactor.userDetails = createUserDetails();
      presenter.progressTrackerDetailInteractor = interactor;
      DeltaValueFormatter formatter = new DeltaValueFormatter();
      formatter.durationFormatter = createDurationFormatter();
      formatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      TimeFrameSelector selector = new TimeFrameSelector();
      TimeFrameFactory factory = new TimeFrameFactory();
      Context context = contextProvider.get();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      factory.resourceRetriever = retriever;
      selector.timeFrameFactory = factory;
      createBodyMetricDataMapper();
      selector.bodyMetricRepository = createBodyMetricRepository();
      selector.userDetails = createUserDetails();
      // injectInit must run after every selector field above is set, since it is called on the
      // fully populated selector before the presenter receives it.
      TimeFrameSelector_MembersInjector.injectInit(selector);
      presenter.timeFrameSelector = selector;
      new DateFormatter();
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // navigator and progressNavigator are two distinct instances from separate createNavigator()
      // calls.
      Navigator navigator = createNavigator();
      presenter.navigator = navigator;
      Navigator progressNavigator = createNavigator();
      presenter.progressNavigator = progressNavigator;
      return presenter;
    }

    @Override
    public final void injectBaseFragmentActivity(BaseFragmentActivity activity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      Preconditions.checkNotNullFromComponent(applicationComponent.application());
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
    }

    @Override
    public final void injectImageViewerActivity(ImageViewerActivity activity) {
      activity.imageLoader = createImageLoader();
    }

    public final ActivityMultipleSaveInteractor createActivityMultipleSaveInteractor() {
      ActivityMultipleSaveInteractor interactor = new ActivityMultipleSaveInteractor();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    /**
     * The club goal mapper and repository each get their own user details object from separate
     * calls.
     */
    public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
      GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      ClubGoalRepository repository = new ClubGoalRepository();
      ClubGoalMapper mapper = new ClubGoalMapper();
      mapper.userDetails = createUserDetails();
      repository.clubGoalMapper = mapper;
      repository.userDetails = createUserDetails();
      interactor.clubGoalRepository = repository;
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    /**
     * Assembles the QR result handler with two delegates. The handler and each delegate get
     * separate navigators, and the JSON interactor is fully wired before being set on its
     * delegate.
     */
    public final QrScannerResultHandler createQrScannerResultHandler() {
      QrScannerResultHandler handler = new QrScannerResultHandler();
      handler.navigator = createNavigator();
      handler.deeplinkHandler = createDeeplinkHandler();
      QrScannerJsonContentDelegate delegate = new QrScannerJsonContentDelegate();
      delegate.navigator = createNavigator();
      JsonQrContentInteractor interactor = new JsonQrContentInteractor();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      interactor.activityRepository = createActivityRepository();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      interactor.userDetails = createUserDetails();
      interactor.bodyMetricFactory = bodyMetricFactory();
      interactor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SpeedUnit unit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(unit);
      interactor.speedUnit = unit;
      interactor.analyticsInteractor = createAnalyticsInteractor();
      delegate.jsonQrContentInteractor = interactor;
      delegate.dialogFactory = createDialogFactory();
      handler.jsonContentDelegate = delegate;
      // The connect delegate gets its own requester with a fresh API client, plus the context from
      // the provider at build time.
      QrScannerLfConnectDelegate lfConnectDelegate = new QrScannerLfConnectDelegate();
      lfConnectDelegate.navigator = createNavigator();
      QrCodeRequester requester = new QrCodeRequester();
      requester.apiClient = createApiClient();
      lfConnectDelegate.qrCodeRequester = requester;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      lfConnectDelegate.resourceRetriever = retriever;
      lfConnectDelegate.dialogFactory = createDialogFactory();
      lfConnectDelegate.context = contextProvider.get();
      handler.lfConnectDelegate = lfConnectDelegate;
      return handler;
    }

    @Override
    public final void injectDevSettingsActivity(DevSettingsActivity activity) {
      DevSettingsPresenter presenter = new DevSettingsPresenter();
      presenter.model = new DevSettingsModel();
      presenter.userDetails = createUserDetails();
      activity.presenter = presenter;
    }

    @Override
    public final void injectEditClientAddressActivity(EditClientAddressActivity activity) {
      EditClientAddressPresenter presenter = new EditClientAddressPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * Each repository gets a new mapper, and with it the current unit settings read from the
     * application scope.
     */
    public final ActivityRepository createActivityRepository() {
      ActivityRepository repository = new ActivityRepository();
      repository.activityMapper = createActivityMapper();
      return repository;
    }

    public final GoogleFit createGoogleFit() {
      GoogleFit fit = new GoogleFit();
      fit.clubFeatures = provideClubFeatures();
      fit.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      fit.resourceRetriever = retriever;
      fit.permissionChecker = createPermissionChecker();
      return fit;
    }

    /**
     * Uses the application context from the application component, not the provided activity
     * context.
     */
    public final ReminderNotificationController createReminderNotificationController() {
      ReminderNotificationController controller = new ReminderNotificationController();
      controller.clubFeatures = provideClubFeatures();
      controller.userDetails = createUserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      controller.context = context;
      controller.diaryEventItemInteractor = createDiaryEventItemInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      controller.resourceRetriever = retriever;
      return controller;
    }

    @Override
    public final void injectActivityEditorActivity(ActivityEditorActivity activity) {
      ActivityEditorPresenter presenter = new ActivityEditorPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      presenter.activityCalorieCalculator = createActivityCalorieCalculator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.imageLoader = createImageLoader();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      activity.softKeyboardController = controller;
      activity.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      activity.clubFeatures = provideClubFeatures();
    }

    @Override
    public final void injectPrivacyPolicyActivity(PrivacyPolicyActivity activity) {
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
    }

    /**
     * The club member requester built through its factory is given an API client and then dropped;
     * only its construction and field write take effect. The coaches requester and the interactor
     * receive separate coach API clients.
     */
    public final AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
      AddCoachClientRemoteInteractor interactor = new AddCoachClientRemoteInteractor();
      ClubMemberRequester_Factory.newInstance().apiClient = createApiClient();
      ClubMemberCoachesRequester requester = new ClubMemberCoachesRequester();
      requester.coachApiClient = createCoachApiClient();
      interactor.clubMemberCoachesRequester = requester;
      interactor.coachClientMapper = new CoachClientMapper();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      interactor.coachApiClient = createCoachApiClient();
      return interactor;
    }

    /**
     * The Google Fit client takes the component's context, checked non-null. The mapper needs
     * length, speed and distance units, each checked before use.
     */
    public final GoogleFitActivityInteractor createGoogleFitActivityInteractor() {
      GoogleFitActivityInteractor interactor = new GoogleFitActivityInteractor();
      GoogleFitClient client = new GoogleFitClient();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      client.context = context;
      interactor.googleFitClient = client;
      interactor.googleFit = createGoogleFit();
      GoogleFitActivityMapper mapper = new GoogleFitActivityMapper();
      LengthUnitSystem system = applicationComponent.lengthUnitSystem();
      Preconditions.checkNotNullFromComponent(system);
      mapper.lengthUnitSystem = system;
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      mapper.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      mapper.distanceUnit = distanceUnit;
      mapper.userDetails = createUserDetails();
      mapper.activityDefinitionRepository = createActivityDefinitionRepository();
      interactor.googleFitActivityMapper = mapper;
      interactor.permissionChecker = createPermissionChecker();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userDetails = createUserDetails();
      interactor.activityRepository = createActivityRepository();
      interactor.activityFactory = createActivityFactory();
      return interactor;
    }

    /**
     * Context and lifecycle are read from their providers once, when the presenter is built.
     */
    public final ReportPresenter createReportPresenter() {
      ReportPresenter presenter = new ReportPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.context = contextProvider.get();
      presenter.dialogFactory = createDialogFactory();
      presenter.retrofitApiClient = createRetrofitApiClient();
      presenter.userDetails = createUserDetails();
      return presenter;
    }

    @Override
    public final void injectVideoWorkoutDetailActivity(VideoWorkoutDetailActivity activity) {
      VideoWorkoutDetailPresenter presenter = new VideoWorkoutDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
      VideoWorkoutSaveInteractor interactor = new VideoWorkoutSaveInteractor();
      interactor.activityFactory = createActivityFactory();
      createActivityRepository();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userDetails = createUserDetails();
      presenter.videoWorkoutSaveInteractor = interactor;
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.clubFeatures = provideClubFeatures();
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      Navigator navigator = createNavigator();
      presenter.navigator = navigator;
      Navigator workoutNavigator = createNavigator();
      presenter.workoutNavigator = workoutNavigator;
      provideBecomeProController();
      Navigator activityNavigator = createNavigator();
      presenter.activityNavigator = activityNavigator;
      presenter.activityRepository = createActivityRepository();
      presenter.activityDataMapper = createActivityDataMapper();
      presenter.copyActivitiesInteractor = createCopyActivitiesInteractor();
      presenter.bluetoothDeviceHeartRateInteractor = provideBluetoothDeviceHeartRateInteractor();
      // The presenter and the heart rate helper each read the activity provider separately; they
      // hold the same activity only if the provider returns one instance.
      presenter.activity = this.activityProvider.get();
      presenter.navigatorExternalDevices = createNavigatorExternalDevices();
      presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
      presenter.gpsCardioSessionInteractor = createGpsCardioSessionInteractor();
      HeartRateSessionStateHelper helper = new HeartRateSessionStateHelper();
      helper.activity = this.activityProvider.get();
      presenter.heartRateSessionStateHelper = helper;
      presenter.durationFormatter = createDurationFormatter();
      presenter.permissionChecker = createPermissionChecker();
      presenter.neoHealthBeat = createNeoHealthBeat();
      activity.presenter = presenter;
      // The application is checked for null here but not stored; the check runs after the
      // presenter is already set on the activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.application());
      activity.networkDetector = createNetworkDetector();
      activity.imageLoader = createImageLoader();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.userDetails = createUserDetails();
      activity.dateFormatter = new DateFormatter();
      activity.permissionRequester = createPermissionRequester();
      activity.clubFeatures = provideClubFeatures();
    }

    @Override
    public final void injectChallengeDetailActivity(ChallengeDetailActivity activity) {
      // The result is discarded. Only the side effects of building the interactor happen here; the
      // presenter gets its own instance further down.
      createAnalyticsInteractor();
      // Calling getClass() on the argument throws a NullPointerException at once if a null
      // activity is passed. This happens before any field is written.
      activity.getClass();
      activity.imageLoader = createImageLoader();
      ChallengeDetailPresenter presenter = new ChallengeDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ChallengeDetailInteractor detailInteractor = new ChallengeDetailInteractor();
      detailInteractor.challengeRequester = createChallengeRequester();
      detailInteractor.userDetails = createUserDetails();
      detailInteractor.retrofitApiClient = createRetrofitApiClient();
      presenter.challengeDetailInteractor = detailInteractor;
      ChallengeLeaderboardInteractor leaderboardInteractor = new ChallengeLeaderboardInteractor();
      leaderboardInteractor.retrofitApiClient = createRetrofitApiClient();
      presenter.challengeLeaderboardInteractor = leaderboardInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // Built and discarded, as is the duration formatter on the next line. The activity and the
      // time formatter each receive their own later instances.
      createDialogFactory();
      createDurationFormatter();
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
      // Result unused; only the activity repository is assigned to the presenter.
      createBodyMetricRepository();
      presenter.activityRepository = createActivityRepository();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.clubFeatures = provideClubFeatures();
      presenter.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      BodyMetricSyncInteractor bodyMetricSyncInteractor = new BodyMetricSyncInteractor();
      BodyMetricMapper mapper = new BodyMetricMapper();
      mapper.unitSystemConverter = createBodyMetricUnitSystemConverter();
      bodyMetricSyncInteractor.bodyMetricMapper = mapper;
      presenter.bodyMetricSyncInteractor = bodyMetricSyncInteractor;
      ChallengeTimeFormatter timeFormatter = new ChallengeTimeFormatter();
      timeFormatter.durationFormatter = createDurationFormatter();
      // Copied into a local so that the context, the colors and the remote config below all come
      // from the same component reference.
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.context();
      // Preconditions.checkNotNullFromComponent rejects a null returned by the parent component. It fails injection rather
      // than leaving the time formatter with a null context.
      Preconditions.checkNotNullFromComponent(context);
      timeFormatter.context = context;
      presenter.challengeTimeFormatter = timeFormatter;
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      // The accent color is checked for null but not stored; this screen only keeps the primary
      // color.
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      activity.userDetails = createUserDetails();
      activity.becomeProController = provideBecomeProController();
      // Remote config is only null-checked here. If the parent returns null, injection fails after
      // every field above has already been set.
      Preconditions.checkNotNullFromComponent(applicationComponent.remoteConfig());
    }

    /**
     * Uses the application context rather than the activity-bound one, so the interactor does not
     * hold a reference to the screen. A null context fails before the constructor runs.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      AnalyticsInteractor interactor = new AnalyticsInteractor(context);
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = provideClubFeatures();
      interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      return interactor;
    }

    public final GpsCardioSessionInteractor createGpsCardioSessionInteractor() {
      GpsCardioSessionInteractor interactor = new GpsCardioSessionInteractor();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.activityCalorieCalculator = createActivityCalorieCalculator();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      return interactor;
    }

    /**
     * Each call creates a new client with its own microservices and monolith factories. Callers
     * that call it twice get two separate instances.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
      RetrofitApiClient client = new RetrofitApiClient();
      client.microservicesNetworkingFactory = provideMicroservicesNetworkingFactory();
      client.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      return client;
    }

    /**
     * Injects the club switcher. The adapter takes its primary color straight from the parent
     * component, so a null color stops injection before the adapter is attached.
     */
    @Override
    public final void injectClubSwitcherActivity(ClubSwitcherActivity activity) {
      ClubSwitcherPresenter presenter = new ClubSwitcherPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ClubSwitcherRetrieveInteractor interactor = new ClubSwitcherRetrieveInteractor();
      ClubSwitcherItemRepository repository = new ClubSwitcherItemRepository();
      repository.itemMapper = new ClubSwitcherItemMapper();
      interactor.itemRepository = repository;
      interactor.userDetails = createUserDetails();
      presenter.retrieveInteractor = interactor;
      presenter.clubFeatures = provideClubFeatures();
      presenter.navigator = createNavigator();
      presenter.switchClub = getSwitchClub();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      activity.presenter = presenter;
      ClubSwitcherAdapter adapter = new ClubSwitcherAdapter();
      adapter.imageLoader = createImageLoader();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      adapter.primaryColor = color;
      activity.adapter = adapter;
    }

    @Override
    public final void injectGroupMembersActivity(GroupMembersActivity activity) {
      GroupMembersPresenter presenter = new GroupMembersPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      // A new UserListBus is created for each injection, so it only connects objects built within
      // this one call.
      presenter.userListBus = new UserListBus();
      presenter.networkDetector = createNetworkDetector();
      presenter.userListItemMapper = new UserListItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userDetails = createUserDetails();
      presenter.userCompactApiRepository = createUserCompactApiRepository();
      activity.presenter = presenter;
    }

    /**
     * Resource retriever comes from the parent and must not be null. A new ApiErrorHandler is
     * created for every client.
     */
    public final ApiClient createApiClient() {
      ApiClient client = new ApiClient();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      client.resourceRetriever = retriever;
      client.apiErrorHandler = new ApiErrorHandler();
      client.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      return client;
    }

    /**
     * The repository and the interactor each get their own userDetails instance from
     * createUserDetails.
     */
    public final HabitActivityDataInteractor getHabitActivityDataInteractor() {
      HabitActivityDataInteractor interactor = new HabitActivityDataInteractor();
      interactor.durationCalculator = new ActivityDurationCalculator();
      interactor.habitFactory = createHabitFactory();
      HabitActivityRepository repository = new HabitActivityRepository();
      repository.userDetails = createUserDetails();
      HabitActivityMapper mapper = new HabitActivityMapper();
      mapper.activityMapper = createActivityMapper();
      repository.habitActivityMapper = mapper;
      interactor.habitActivityRepository = repository;
      interactor.activityRepository = createActivityRepository();
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    /**
     * Uses contextProvider, the activity-scoped context, and not the application context used
     * by the analytics interactor.
     */
    public final ReviewDialogPresenter createReviewDialogPresenter() {
      ReviewDialogPresenter presenter = new ReviewDialogPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.context = contextProvider.get();
      presenter.reviewDialogInteractor = new ReviewDialogInteractor();
      presenter.userDetails = createUserDetails();
      return presenter;
    }

    /**
     * The session handler must be non-null or injection fails before any other field is set.
     */
    @Override
    public final void injectAdminSettingsActivity(AdminSettingsActivity activity) {
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.emailAccessRequester = createEmailAccessRequester();
      activity.syncWorkerManager = createSyncWorkerManager();
      activity.syncBus = new SyncBus();
      activity.devSettingsModel = new DevSettingsModel();
      Navigator navigator = createNavigator();
      // Null-checks the navigation module only. The navigator itself comes from createNavigator(), not
      // from the module.
      navigationModule.getClass();
      activity.navigator = navigator;
    }

    /**
     * Builds the whole activity player graph. Each player type, the controller and the activity
     * get separate ActivityPlayerBus and audio player instances. None of these buses are shared by
     * this code, so anything passed over a bus is only seen by whoever subscribes to that same
     * instance elsewhere.
     */
    @Override
    public final void injectActivityPlayerActivity(ActivityPlayerActivity activity) {
      ActivityPlayerPresenter presenter = new ActivityPlayerPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // Result discarded; the history interactor gets its own repository below. The history
      // interactor itself is never assigned anywhere.
      createActivityRepository();
      ActivityHistoryInteractor historyInteractor = new ActivityHistoryInteractor();
      historyInteractor.activityRepository = createActivityRepository();
      historyInteractor.userDetails = createUserDetails();
      presenter.userDetails = createUserDetails();
      // Built once and discarded; the presenter gets the second instance.
      createActivityEditableDataSaveInteractor();
      presenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      ActivityPlayerControlsPresenter controlsPresenter = new ActivityPlayerControlsPresenter();
      controlsPresenter.lifecycle = lifecycleProvider.get();
      controlsPresenter.playerViewBus = new ActivityPlayerViewBus();
      controlsPresenter.playerBus = new ActivityPlayerBus();
      controlsPresenter.playlistFactory = new ActivityPlaylistFactory();
      // The controller has one player per set type (rep set, time set, cardio and rest), plus its
      // own audio player and bus.
      ActivityPlayerController controller = new ActivityPlayerController();
      StrengthRepSetActivityPlayer repSetPlayer = new StrengthRepSetActivityPlayer();
      repSetPlayer.audioPlayer = activityAudioPlayer();
      repSetPlayer.playerBus = new ActivityPlayerBus();
      controller.strengthRepSetPlayer = repSetPlayer;
      StrengthTimeSetActivityPlayer timeSetPlayer = new StrengthTimeSetActivityPlayer();
      timeSetPlayer.audioPlayer = activityAudioPlayer();
      timeSetPlayer.playerBus = new ActivityPlayerBus();
      controller.strengthTimeSetPlayer = timeSetPlayer;
      CardioActivityPlayer cardioPlayer = new CardioActivityPlayer();
      cardioPlayer.audioPlayer = activityAudioPlayer();
      cardioPlayer.playerBus = new ActivityPlayerBus();
      controller.cardioPlayer = cardioPlayer;
      ActivityRestPlayer restPlayer = new ActivityRestPlayer();
      restPlayer.audioPlayer = activityAudioPlayer();
      restPlayer.playerBus = new ActivityPlayerBus();
      controller.restPlayer = restPlayer;
      controller.audioPlayer = activityAudioPlayer();
      controller.playerBus = new ActivityPlayerBus();
      controlsPresenter.controller = controller;
      ActivityPlayerRetrieveInteractor retrieveInteractor = new ActivityPlayerRetrieveInteractor();
      retrieveInteractor.activityInfoRepository = createActivityInfoRepository();
      // Result unused; the retrieve interactor only receives the activity info repository.
      createActivityDataMapper();
      controlsPresenter.retrieveInteractor = retrieveInteractor;
      controlsPresenter.durationFormatter = createDurationFormatter();
      controlsPresenter.activityInfoInteractor = createActivityInfoInteractor();
      controlsPresenter.userDetails = createUserDetails();
      controlsPresenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.controlsPresenter = controlsPresenter;
      presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
      presenter.gpsCardioSessionInteractor = createGpsCardioSessionInteractor();
      // The presenter keeps the host Activity from activityProvider, taken at injection time.
      presenter.activity = activityProvider.get();
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
      activity.navigator = createNavigator();
      // Result discarded; this activity has no dialog factory field set here.
      createDialogFactory();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      activity.primaryColor = primaryColor;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      activity.accentColor = accentColor;
      activity.durationFormatter = createDurationFormatter();
      activity.playerBus = new ActivityPlayerBus();
    }

    public final AudioPreferences createAudioPreferences() {
      AudioPreferences preferences = new AudioPreferences();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      preferences.resourceRetriever = retriever;
      return preferences;
    }

    public final HabitCompletedBottomSheetInteractor habitCompletedBottomSheetInteractor() {
      HabitCompletedBottomSheetInteractor interactor = new HabitCompletedBottomSheetInteractor();
      interactor.habitDataMapper = new HabitDataMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      interactor.habitStreakInteractor = provideHabitStreakInteractor();
      return interactor;
    }

    public final ScheduleEventMapper scheduleEventMapper() {
      ScheduleEventMapper mapper = new ScheduleEventMapper();
      mapper.activityDefinitionRepository = createActivityDefinitionRepository();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      return mapper;
    }

    /**
     * Injects the measurement result screen. The list item factory, composition interactor and
     * unit converter built below are discarded after construction.
     */
    @Override
    public final void injectNeoHealthOnyxMeasurementActivity(NeoHealthOnyxMeasurementActivity activity) {
      NeoHealthOnyxMeasurementPresenter presenter = new NeoHealthOnyxMeasurementPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      NeoHealthOnyxMeasurementModel model = new NeoHealthOnyxMeasurementModel();
      NeoHealthOnyxMeasurementMapper mapper = new NeoHealthOnyxMeasurementMapper();
      mapper.bodyMetricFactory = bodyMetricFactory();
      model.measurementMapper = mapper;
      model.bodyMetricDataMapper = createBodyMetricDataMapper();
      model.analyticsInteractor = createAnalyticsInteractor();
      model.bodyCompositionListItemMapper = createBodyCompositionListItemMapper();
      new BodyCompositionListItemFactory();
      createBodyCompositionInteractor();
      createBodyMetricUnitSystemConverter();
      presenter.model = model;
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.neoHealthOnyxInteractor = neoHealthOnyxInteractor();
      presenter.neoHealthOnyxPrefs = neoHealthOnyxPrefs();
      presenter.bmiInteractor = new BmiInteractor();
      presenter.userDetails = createUserDetails();
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
    }

    @Override
    public final void injectHelpSettingsActivity(HelpSettingsActivity activity) {
      HelpSettingsPresenter presenter = new HelpSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      FeedbackOptionsPresenter feedbackPresenter = new FeedbackOptionsPresenter();
      // The feedback presenter reads lifecycle and activity from the same providers as the help
      // presenter. It gets them as separate calls.
      feedbackPresenter.lifecycle = lifecycleProvider.get();
      feedbackPresenter.activity = activityProvider.get();
      feedbackPresenter.externalActionHandler = createExternalActionHandler();
      feedbackPresenter.dialogFactory = createDialogFactory();
      feedbackPresenter.userDetails = createUserDetails();
      feedbackPresenter.clubRepository = createClubRepository();
      // Runs the presenter's initialize step through the members injector, after all of its fields
      // are set. Calling it earlier would run it with unset dependencies.
      FeedbackOptionsPresenter_MembersInjector.injectInitialize(feedbackPresenter);
      presenter.feedbackOptionsPresenter = feedbackPresenter;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * Uses the context from the parent component; a null context fails injection.
     */
    public final AutologinUrlGenerator createAutologinUrlGenerator() {
      AutologinUrlGenerator generator = new AutologinUrlGenerator();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      generator.context = context;
      generator.userDetails = createUserDetails();
      return generator;
    }

    public final HabitFactory createHabitFactory() {
      HabitFactory factory = new HabitFactory();
      factory.userDetails = createUserDetails();
      return factory;
    }

    /**
     * The two response parsers created here are discarded. Only the event detail parser is kept on
     * the requester.
     */
    public final ScheduleRequester createScheduleRequester() {
      ScheduleRequester requester = new ScheduleRequester();
      requester.apiClient = createApiClient();
      new ScheduleApiResponseParser();
      new ScheduleEventApiResponseParser();
      requester.eventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
      requester.dateFormatter = new DateFormatter();
      requester.retrofitApiClient = createRetrofitApiClient();
      return requester;
    }

    @Override
    public final void injectFitzoneWebPageActivity(FitzoneWebPageActivity activity) {
      activity.presenter = provideWebPagePresenter();
      activity.externalActionHandler = createExternalActionHandler();
      activity.permissionRequester = createPermissionRequester();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
      activity.clubFeatures = provideClubFeatures();
      activity.userDetails = createUserDetails();
      Navigator navigator = createNavigator();
      navigationModule.getClass();
      activity.navigator = navigator;
    }

    @Override
    public final void injectAddClientActivity(AddClientActivity activity) {
      AddClientPresenter presenter = new AddClientPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.addCoachClientRemoteInteractor = createAddCoachClientRemoteInteractor();
      presenter.coachClientDataMapper = provideCoachClientDataMapper();
      presenter.dateFormatter = new DateFormatter();
      presenter.networkDetector = createNetworkDetector();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.navigator = createNavigator();
      activity.dialogFactory = createDialogFactory();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Built through the generated factory and members injector. The monolith factory is injected
     * first, then the microservices factory.
     */
    public final BaseApiClient createBaseApiClient() {
      BaseApiClient client = BaseApiClient_Factory.newInstance();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, provideMonolithRetrofitFactory());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, provideMicroservicesNetworkingFactory());
      return client;
    }

    public final HabitInteractor createHabitInteractor() {
      HabitInteractor interactor = new HabitInteractor();
      interactor.habitDataMapper = new HabitDataMapper();
      interactor.habitRepository = getHabitRepository();
      interactor.habitFactory = createHabitFactory();
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
      ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
      interactor.scheduleRequester = createScheduleRequester();
      interactor.fitnessApiClient = createFitnessApiClient();
      interactor.dateFormatter = new DateFormatter();
      interactor.clubFeatures = provideClubFeatures();
      interactor.scheduleEventMapper = scheduleEventMapper();
      // Result discarded; the retrieve interactor has no userDetails field set.
      createUserDetails();
      return interactor;
    }

    /**
     * The resource retriever is fetched twice, once for the activity and once for the schedule
     * interactor. Each fetch is null-checked on its own.
     */
    @Override
    public final void injectScheduleActivity(ScheduleActivity activity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      activity.resourceRetriever = retriever;
      SchedulePresenter presenter = new SchedulePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.userDetails = createUserDetails();
      ScheduleInteractor interactor = new ScheduleInteractor();
      // These two calls are discarded; the filter interactor gets its own user details and club
      // features below.
      createUserDetails();
      provideClubFeatures();
      ResourceRetriever interactorRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(interactorRetriever);
      interactor.resourceRetriever = interactorRetriever;
      interactor.dateFormatter = new DateFormatter();
      ScheduleFilterInteractor filterInteractor = new ScheduleFilterInteractor();
      filterInteractor.userDetails = createUserDetails();
      filterInteractor.clubFeatures = provideClubFeatures();
      filterInteractor.retrofitApiClient = createRetrofitApiClient();
      filterInteractor.fitnessApiClient = createFitnessApiClient();
      filterInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
      filterInteractor.filterPrefsInteractor = new ScheduleFilterPrefsInteractor();
      interactor.filterInteractor = filterInteractor;
      // Builds a new retrieve interactor with its own requester, API clients and mapper. Nothing
      // is shared with the filter interactor.
      interactor.retrieveInteractor = createScheduleRetrieveInteractor();
      presenter.scheduleInteractor = interactor;
      presenter.networkDetector = createNetworkDetector();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.clubFeatures = provideClubFeatures();
      activity.presenter = presenter;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      // Dialog factory is built but not assigned.
      createDialogFactory();
    }

    /**
     * Only the external action handler and user details are injected. Any other fields of
     * GpsMapActivity are left untouched here.
     */
    @Override
    public final void injectGpsMapActivity(GpsMapActivity activity) {
      activity.externalActionHandler = createExternalActionHandler();
      activity.userDetails = createUserDetails();
    }

    /**
     * Builds a new BecomeProController on every call; nothing here is cached, so two callers
     * get two controllers with separate dialog factories and user details.
     */
    public final BecomeProController provideBecomeProController() {
      BecomeProController controller = new BecomeProController();
      // The Activity is fetched but never assigned, so the controller holds no reference to
      // it; removing this line changes nothing it receives, though it still calls the
      // provider.
      Activity activity = activityProvider.get();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      // Preconditions.checkNotNullFromComponent rejects a null from the application component before the value is
      // stored, so a missing binding fails here during injection instead of later when the
      // controller uses it.
      Preconditions.checkNotNullFromComponent(retriever);
      controller.resourceRetriever = retriever;
      controller.dialogFactory = createDialogFactory();
      controller.userDetails = createUserDetails();
      return controller;
    }

    /**
     * Each call yields a new repository with a new HabitDataMapper; callers such as
     * provideHabitStreakInteractor and provideHabitWeekInteractor therefore never share one instance.
     */
    public final HabitRepository getHabitRepository() {
      HabitRepository repository = new HabitRepository();
      repository.userDetails = createUserDetails();
      repository.habitDataMapper = new HabitDataMapper();
      return repository;
    }

    /**
     * Assembles the interactor that schedules workouts from the activity and plan-definition
     * collaborators.
     */
    public final ScheduleWorkoutInteractor provideScheduleWorkoutInteractor() {
      ScheduleWorkoutInteractor interactor = new ScheduleWorkoutInteractor();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.activityFactory = createActivityFactory();
      interactor.planInstanceDataMapper = new PlanInstanceDataMapper();
      interactor.planDefinitionRepository = createPlanDefinitionRepository();
      // The result is discarded; the interactor gets no userDetails from this method, so
      // only the side effects of building one occur.
      createUserDetails();
      return interactor;
    }

    @Override
    public final void injectStreamItemLikersActivity(StreamItemLikersActivity activity) {
      // The presenter is constructed in full before being assigned to the activity, so the
      // activity never sees a half-wired presenter.
      StreamItemLikersPresenter presenter = new StreamItemLikersPresenter();
      // Taken from the provider at injection time, so the presenter observes the lifecycle
      // of the screen being injected.
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.userListBus = new UserListBus();
      presenter.networkDetector = createNetworkDetector();
      // Built and discarded; the presenter has no message requester field set here.
      getMessageRequester();
      presenter.userListItemMapper = new UserListItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userCompactApiRepository = createUserCompactApiRepository();
      activity.presenter = presenter;
    }

    @Override
    public final void injectWebPageActivity(WebPageActivity activity) {
      // The order of these assignments carries no dependency; each field gets an independent
      // new object.
      activity.presenter = provideWebPagePresenter();
      activity.externalActionHandler = createExternalActionHandler();
      activity.permissionRequester = createPermissionRequester();
      activity.adjustResizeKeyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Each call creates a new interactor with its own data mapper and sync manager.
     */
    public final BecomeProInteractor provideBecomeProInteractor() {
      BecomeProInteractor interactor = new BecomeProInteractor();
      interactor.iabPaymentDataMapper = new IABPaymentDataMapper();
      interactor.syncWorkerManager = createSyncWorkerManager();
      interactor.userDetails = createUserDetails();
      interactor.analyticsInteractor = createAnalyticsInteractor();
      return interactor;
    }

    /**
     * Both this interactor and the HabitWeekInteractor it holds receive their own
     * HabitBodyMetricDataInteractor and HabitRepository, built separately, not shared.
     */
    public final HabitStreakInteractor provideHabitStreakInteractor() {
      HabitStreakInteractor interactor = new HabitStreakInteractor();
      interactor.habitRepository = getHabitRepository();
      interactor.habitWeekInteractor = provideHabitWeekInteractor();
      interactor.userDetails = createUserDetails();
      interactor.habitStreakUpdateRepository = new HabitStreakUpdateRepository();
      interactor.habitActivityDataInteractor = getHabitActivityDataInteractor();
      // Wired inline rather than through a getter, so every streak interactor owns a
      // distinct body-metric interactor.
      HabitBodyMetricDataInteractor bodyMetricDataInteractor = new HabitBodyMetricDataInteractor();
      bodyMetricDataInteractor.bodyMetricRepository = createBodyMetricRepository();
      bodyMetricDataInteractor.habitFactory = createHabitFactory();
      bodyMetricDataInteractor.userDetails = createUserDetails();
      interactor.habitBodyMetricDataInteractor = bodyMetricDataInteractor;
      return interactor;
    }

    public final SocialUpdateApiRepository getSocialUpdateApiRepository() {
      // Created through the generated factory and then member-injected, so both the API
      // client and the mapper must be set before the instance is returned and used.
      SocialUpdateApiRepository instance = SocialUpdateApiRepository_Factory.newInstance();
      SocialUpdateApiRepository_MembersInjector.injectRetrofitApiClient(instance, createRetrofitApiClient());
      SocialUpdateApiRepository_MembersInjector.injectSocialUpdateMapper(instance, new SocialUpdateMapper());
      return instance;
    }

    // This component does not support injecting this activity.
    @Override
    public final void injectGrantAccessSettingsActivity(GrantAccessSettingsActivity activity) {
      // Always throws a NullPointerException, so calling this for
      // GrantAccessSettingsActivity fails at injection time instead of leaving its fields
      // unset.
      throw null;
    }

    @Override
    public final void injectScheduleEventDetailActivity(ScheduleEventDetailActivity activity) {
      // The activity and its presenter each receive their own image loader, user details,
      // navigator, club features and permission requester, built separately; they do not
      // share instances.
      activity.imageLoader = createImageLoader();
      activity.userDetails = createUserDetails();
      ScheduleEventDetailPresenter presenter = new ScheduleEventDetailPresenter();
      // The lifecycle comes from the provider, so the presenter follows the screen that owns
      // this component.
      presenter.lifecycle = lifecycleProvider.get();
      ScheduleEventRetrieveInteractor retrieveInteractor = new ScheduleEventRetrieveInteractor();
      retrieveInteractor.scheduleRequester = createScheduleRequester();
      retrieveInteractor.scheduleEventMapper = scheduleEventMapper();
      retrieveInteractor.fitnessApiClient = createFitnessApiClient();
      presenter.retrieveInteractor = retrieveInteractor;
      presenter.userDetails = createUserDetails();
      presenter.clubFeatures = provideClubFeatures();
      // A fresh repository per injection; it is not shared with the one built by
      // getSwitchClub.
      ClubFeatureRepository clubFeatureRepository = new ClubFeatureRepository();
      clubFeatureRepository.clubFeatureMapper = new ClubFeatureMapper();
      presenter.clubFeatureRepository = clubFeatureRepository;
      // The club-event sync chain is assembled bottom-up (requester, then download step,
      // then task) because each level is stored in the field of the level above before the
      // task reaches the presenter.
      ClubEventSyncTask clubEventSyncTask = new ClubEventSyncTask();
      DownloadClubEvents downloadClubEvents = new DownloadClubEvents();
      ClubEventRequester clubEventRequester = new ClubEventRequester();
      clubEventRequester.clubEventMapper = new ClubEventMapper();
      // This requester gets its own API client, separate from the one given to the retrieve
      // interactor at the top of this method.
      clubEventRequester.fitnessApiClient = createFitnessApiClient();
      downloadClubEvents.clubEventRequester = clubEventRequester;
      downloadClubEvents.clubEventDataMapper = new ClubEventDataMapper();
      downloadClubEvents.userDetails = createUserDetails();
      downloadClubEvents.reminderNotificationController = createReminderNotificationController();
      clubEventSyncTask.downloadClubEvents = downloadClubEvents;
      clubEventSyncTask.syncPermissionInteractor = createSyncPermissionInteractor();
      presenter.clubEventSyncTask = clubEventSyncTask;
      // The booked-events task gets its own mappers, API client and reminder controller,
      // independent from those in the club-event task above.
      FlexibleScheduleBookedEventsSyncTask bookedEventsSyncTask = new FlexibleScheduleBookedEventsSyncTask();
      bookedEventsSyncTask.syncInteractor = new FlexibleScheduleBookedEventsSyncInteractor();
      bookedEventsSyncTask.fitnessApiClient = createFitnessApiClient();
      bookedEventsSyncTask.userDetails = createUserDetails();
      bookedEventsSyncTask.clubEventMapper = new ClubEventMapper();
      bookedEventsSyncTask.clubEventDataMapper = new ClubEventDataMapper();
      // Called for its side effects only; the task gets no club features here.
      provideClubFeatures();
      bookedEventsSyncTask.syncPermissionInteractor = createSyncPermissionInteractor();
      bookedEventsSyncTask.reminderNotificationController = createReminderNotificationController();
      presenter.bookedEventsSyncTask = bookedEventsSyncTask;
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.clubRepository = createClubRepository();
      presenter.clubRequester = createClubRequester();
      presenter.activityCalorieCalculator = createActivityCalorieCalculator();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.networkDetector = createNetworkDetector();
      presenter.externalActionHandler = createExternalActionHandler();
      presenter.bluetoothDeviceHeartRateInteractor = provideBluetoothDeviceHeartRateInteractor();
      // The helper, the presenter and the heart-rate retrieve interactor each call
      // activityProvider.get() separately; all three assume the provider returns the
      // Activity of this screen.
      HeartRateSessionStateHelper helper = new HeartRateSessionStateHelper();
      helper.activity = this.activityProvider.get();
      presenter.heartRateSessionStateHelper = helper;
      presenter.activity = this.activityProvider.get();
      presenter.navigatorExternalDevices = createNavigatorExternalDevices();
      presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
      presenter.gpsCardioSessionInteractor = createGpsCardioSessionInteractor();
      presenter.activityRepository = createActivityRepository();
      // The second image loader is built and discarded; the activity keeps the one set at
      // the top of this method.
      createImageLoader();
      presenter.activityDataMapper = createActivityDataMapper();
      ScheduleEventHeartRateSessionRetrieveInteractor heartRateSessionRetrieveInteractor = new ScheduleEventHeartRateSessionRetrieveInteractor();
      heartRateSessionRetrieveInteractor.activity = this.activityProvider.get();
      presenter.heartRateSessionRetrieveInteractor = heartRateSessionRetrieveInteractor;
      // Copied to a local so the later primary and accent colour lookups read from the same
      // component reference.
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.durationFormatter = createDurationFormatter();
      presenter.permissionChecker = createPermissionChecker();
      presenter.neoHealthBeat = createNeoHealthBeat();
      presenter.clubMemberRepository = provideClubMemberRepository();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      // The primary colour is only checked for null, never stored, so a missing primary
      // colour still aborts injection even though this activity does not use it.
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.dateFormatter = new DateFormatter();
      activity.permissionRequester = createPermissionRequester();
      // A new navigator that is separate from the presenter's, so navigation state is not
      // shared between activity and presenter.
      Navigator navigator = createNavigator();
      activity.navigator = navigator;
      activity.clubFeatures = provideClubFeatures();
    }

    /**
     * Gathers the controllers for each supported device family under one bond interactor; the
     * pulse controller is created directly with no dependencies.
     */
    public final BluetoothDeviceBondInteractor provideBluetoothDeviceBondInteractor() {
      BluetoothDeviceBondInteractor interactor = new BluetoothDeviceBondInteractor();
      interactor.neoHealthOnyxController = createNeoHealthOnyxController();
      interactor.neoHealthOnyxSeController = createNeoHealthOnyxSeController();
      interactor.neoHealthGoController = createNeoHealthGoController();
      interactor.neoHealthPulseController = new NeoHealthPulseController();
      interactor.analyticsInteractor = createAnalyticsInteractor();
      // Uses context() here, while provideBluetoothDeviceHeartRateInteractor and
      // provideHealthConnect set their own context field from applicationContext(); keep the
      // choice per consumer when changing these.
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      interactor.context = context;
      return interactor;
    }

    /**
     * Builds a new week interactor on each call; no state is shared with the one inside
     * provideHabitStreakInteractor.
     */
    public final HabitWeekInteractor provideHabitWeekInteractor() {
      HabitWeekInteractor interactor = new HabitWeekInteractor();
      interactor.habitInteractor = createHabitInteractor();
      // These three results are discarded, so the interactor has no repository, factory or
      // duration calculator from them; only the effects of building them remain.
      getHabitRepository();
      createHabitFactory();
      new ActivityDurationCalculator();
      interactor.habitActivityDataInteractor = getHabitActivityDataInteractor();
      HabitBodyMetricDataInteractor bodyMetricDataInteractor = new HabitBodyMetricDataInteractor();
      bodyMetricDataInteractor.bodyMetricRepository = createBodyMetricRepository();
      bodyMetricDataInteractor.habitFactory = createHabitFactory();
      bodyMetricDataInteractor.userDetails = createUserDetails();
      interactor.habitBodyMetricDataInteractor = bodyMetricDataInteractor;
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    /**
     * SwitchClub and its ClubMemberInteractor each call provideClubMemberRepository
     * separately; whether they share one repository depends on that provider.
     */
    public final SwitchClub getSwitchClub() {
      SwitchClub switchClub = new SwitchClub();
      ClubFeatureRepository clubFeatureRepository = new ClubFeatureRepository();
      clubFeatureRepository.clubFeatureMapper = new ClubFeatureMapper();
      switchClub.clubFeatureRepository = clubFeatureRepository;
      switchClub.clubRepository = createClubRepository();
      CustomHomeScreenSettingsRepository settingsRepository = new CustomHomeScreenSettingsRepository();
      settingsRepository.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
      switchClub.customHomeScreenSettingsRepository = settingsRepository;
      // Taken from the application component and checked for null, so club preferences come
      // from app scope while the other collaborators are built per call.
      IClubPrefsDataMapper mapper = applicationComponent.clubPrefsDataMapper();
      Preconditions.checkNotNullFromComponent(mapper);
      switchClub.clubPrefsDataMapper = mapper;
      switchClub.clubMemberRepository = provideClubMemberRepository();
      switchClub.analyticsInteractor = createAnalyticsInteractor();
      ClubMemberInteractor clubMemberInteractor = new ClubMemberInteractor();
      clubMemberInteractor.clubMemberDataMapper = new ClubMemberDataMapper();
      clubMemberInteractor.clubMemberRepository = provideClubMemberRepository();
      switchClub.clubMemberInteractor = clubMemberInteractor;
      switchClub.userDetails = createUserDetails();
      return switchClub;
    }

    @Override
    public final void injectCoachMembershipActivity(CoachMembershipActivity activity) {
      // The presenter is finished before it is handed to the generated member injector,
      // which assigns it to the activity.
      CoachMembershipPresenter presenter = new CoachMembershipPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.coachIabInteractor = createCoachIabInteractor();
      presenter.coachMembershipInteractor = new CoachMembershipInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      // The navigator is built and discarded; this presenter never receives one.
      createNavigator();
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.networkDetector = createNetworkDetector();
      // Null is rejected before the value is stored, so injection fails at once if the
      // application component has no app package.
      AppPackage appPackage = applicationComponent.appPackage();
      Preconditions.checkNotNullFromComponent(appPackage);
      presenter.appPackage = appPackage;
      CoachMembershipActivity_MembersInjector.injectPresenter(activity, presenter);
      CoachMembershipActivity_MembersInjector.injectDialogFactory(activity, createDialogFactory());
    }

    @Override
    public final void injectUserProfileActivity(UserProfileActivity activity) {
      // The activity gets two UserProfileApiRepository instances with separate API clients
      // and mappers: one inside the retrieve interactor and one assigned directly below.
      activity.imageLoader = createImageLoader();
      UserProfileRetrieveInteractor retrieveInteractor = new UserProfileRetrieveInteractor();
      retrieveInteractor.userDetails = createUserDetails();
      retrieveInteractor.retrofitApiClient = createRetrofitApiClient();
      retrieveInteractor.socialUpdateMapper = new SocialUpdateMapper();
      // Each repository is created through its factory and then member-injected with the
      // client and mapper; using it before both injections leaves those fields unset.
      UserProfileApiRepository repository = UserProfileApiRepository_Factory.newInstance();
      UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      UserProfileMapper mapper = new UserProfileMapper();
      // Each UserProfileMapper gets its own user details before it is injected into its
      // repository.
      mapper.userDetails = createUserDetails();
      UserProfileApiRepository_MembersInjector.injectUserProfileMapper(repository, mapper);
      retrieveInteractor.userProfileApiRepository = repository;
      activity.retrieveInteractor = retrieveInteractor;
      activity.socialUpdateApiRepository = getSocialUpdateApiRepository();
      activity.messageApiRepository = getMessageApiRepository();
      activity.userDetails = createUserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      activity.primaryColor = primaryColor;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      activity.accentColor = accentColor;
      activity.deeplinkHandler = createDeeplinkHandler();
      activity.durationFormatter = createDurationFormatter();
      activity.navigator = createNavigator();
      VimeoMetaDetailRequester requester = new VimeoMetaDetailRequester();
      // The requester is member-injected before it is assigned, so its HTTP dependencies are
      // in place when the activity first uses it.
      HttpRequester_MembersInjector.inject(requester);
      activity.vimeoMetaDetailRequester = requester;
      UserProfileApiRepository profileApiRepository = UserProfileApiRepository_Factory.newInstance();
      UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(profileApiRepository, createRetrofitApiClient());
      UserProfileMapper profileMapper = new UserProfileMapper();
      profileMapper.userDetails = createUserDetails();
      UserProfileApiRepository_MembersInjector.injectUserProfileMapper(profileApiRepository, profileMapper);
      activity.userProfileApiRepository = profileApiRepository;
      activity.permissionRequester = createPermissionRequester();
      activity.fitnessImageInteractor = createFitnessImageInteractor();
      activity.bitmapResizer = new BitmapResizer();
      activity.externalActionHandler = createExternalActionHandler();
      activity.userProfileImageInteractor = createUserProfileImageInteractor();
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.blockUserInteractor = new BlockUserInteractor();
      activity.reportPresenter = createReportPresenter();
      activity.clubFeatures = provideClubFeatures();
      activity.bodyCompositionInteractor = createBodyCompositionInteractor();
      activity.neoHealthOnyx = createNeoHealthOnyx();
      activity.dateFormatter = new DateFormatter();
      activity.baseApiClient = createBaseApiClient();
    }

    public final BluetoothDeviceHeartRateInteractor provideBluetoothDeviceHeartRateInteractor() {
      BluetoothDeviceHeartRateInteractor interactor = new BluetoothDeviceHeartRateInteractor();
      interactor.neoHealthGo = createNeoHealthGo();
      interactor.neoHealthPulse = createNeoHealthPulse();
      interactor.neoHealthBeat = createNeoHealthBeat();
      interactor.polarDevice = createPolarDevice();
      interactor.garminDevice = createGarminDevice();
      interactor.myzoneDevice = provideMyzoneDevice();
      interactor.otherOpenBluetoothDevice = createOtherOpenBluetoothDevice();
      // The open-Bluetooth and NeoHealth Go controllers use context(), while the interactor
      // itself is given applicationContext().
      OpenBluetoothHeartRateController openController = new OpenBluetoothHeartRateController();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      openController.context = context;
      interactor.openBluetoothHeartRateController = openController;
      NeoHealthGoHeartRateController goController = new NeoHealthGoHeartRateController();
      // This controller gets a NeoHealth Go instance separate from the interactor's
      // neoHealthGo field, since createNeoHealthGo is called twice.
      goController.neoHealthGo = createNeoHealthGo();
      Context goContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(goContext);
      goController.context = goContext;
      interactor.neoHealthGoHeartRateController = goController;
      Context applicationContext = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(applicationContext);
      interactor.context = applicationContext;
      return interactor;
    }

    /**
     * Only the context and resource retriever are set; club features and user details are
     * built and discarded, so HealthConnect gets neither from here.
     */
    public final HealthConnect provideHealthConnect() {
      HealthConnect healthConnect = new HealthConnect();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      healthConnect.context = context;
      provideClubFeatures();
      createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      healthConnect.resourceRetriever = retriever;
      return healthConnect;
    }

    /**
     * Builds the coach club-switch use case with fresh coach client, member permission and
     * club sync tasks. Each call returns a new, unshared graph.
     */
    public final SwitchClubCoach createSwitchClubCoach() {
      SwitchClubCoach switchClubCoach = new SwitchClubCoach();
      switchClubCoach.userDetails = createUserDetails();
      switchClubCoach.switchClub = getSwitchClub();
      // A fresh SyncBus is created here, and another for clubSyncTask below, so these two
      // never share an instance through this method.
      switchClubCoach.syncBus = new SyncBus();
      // The sync task is built before its CoachClientSync so that the sync can be fully
      // wired and attached at the end.
      CoachClientSyncTask coachClientSyncTask = new CoachClientSyncTask();
      CoachClientSync coachClientSync = new CoachClientSync();
      CoachClientSyncInteractor coachClientSyncInteractor = new CoachClientSyncInteractor();
      coachClientSyncInteractor.userDetails = createUserDetails();
      coachClientSyncInteractor.coachClientMapper = new CoachClientMapper();
      coachClientSync.coachClientSyncInteractor = coachClientSyncInteractor;
      // The same data mapper factory is called again below for clientDataMapper, so the two
      // fields may hold separate instances.
      coachClientSync.coachClientDataMapper = provideCoachClientDataMapper();
      coachClientSync.coachClientMapper = new CoachClientMapper();
      coachClientSync.coachApiClient = createCoachApiClient();
      coachClientSync.userDetails = createUserDetails();
      CoachClientRequester coachClientRequester = new CoachClientRequester();
      coachClientRequester.apiClient = createApiClient();
      coachClientRequester.coachClientMapper = new CoachClientMapper();
      coachClientRequester.coachApiClient = createCoachApiClient();
      coachClientSync.coachClientRequester = coachClientRequester;
      coachClientSync.addCoachClientRemoteInteractor = createAddCoachClientRemoteInteractor();
      coachClientSync.coachClientRepository = provideCoachClientRepository();
      coachClientSync.clientDataMapper = provideCoachClientDataMapper();
      coachClientSyncTask.coachClientSync = coachClientSync;
      coachClientSyncTask.userDetails = createUserDetails();
      switchClubCoach.coachClientSyncTask = coachClientSyncTask;
      // The permission sync needs only a requester and a prefs mapper. The coach API client
      // here comes from its own createCoachApiClient call.
      MemberPermissionsSyncTask memberPermissionsSyncTask = new MemberPermissionsSyncTask();
      MemberPermissionsRequester memberPermissionsRequester = new MemberPermissionsRequester();
      memberPermissionsRequester.memberPermissionsMapper = new MemberPermissionsMapper();
      memberPermissionsRequester.coachApiClient = createCoachApiClient();
      memberPermissionsSyncTask.memberPermissionsRequester = memberPermissionsRequester;
      MemberPermissionPrefsDataMapper memberPermissionPrefsDataMapper = new MemberPermissionPrefsDataMapper();
      new MemberPermissionsRepository();
      memberPermissionsSyncTask.memberPermissionPrefsDataMapper = memberPermissionPrefsDataMapper;
      switchClubCoach.memberPermissionsSyncTask = memberPermissionsSyncTask;
      // Club sync is wired in two halves: downloadClubs first, then downloadClubEntities
      // (banners, app settings, goals). Both are attached before the task is returned.
      ClubSyncTask clubSyncTask = new ClubSyncTask();
      DownloadClubs downloadClubs = new DownloadClubs();
      // Club requester and club prefs mapper come from the application component and are
      // passed through unchanged.
      IClubRequester clubRequester = applicationComponent.clubRequester();
      Preconditions.checkNotNullFromComponent(clubRequester);
      downloadClubs.clubRequester = clubRequester;
      ClubDataMapper clubDataMapper = new ClubDataMapper();
      new ClubJsonModelMapper();
      IClubPrefsDataMapper clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper();
      Preconditions.checkNotNullFromComponent(clubPrefsDataMapper);
      // ClubDataMapper gets the application-scoped prefs mapper, while
      // ReplaceClubAppSettings below builds its own new ClubPrefsDataMapper.
      clubDataMapper.clubPrefsDataMapper = clubPrefsDataMapper;
      Preconditions.checkNotNullFromComponent(applicationComponent.platformUrl());
      createImageLoader();
      downloadClubs.clubDataMapper = clubDataMapper;
      downloadClubs.clubFeatureDataMapper = new ClubFeatureDataMapper();
      downloadClubs.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();
      downloadClubs.userDetails = createUserDetails();
      clubSyncTask.downloadClubs = downloadClubs;
      DownloadClubEntities downloadClubEntities = new DownloadClubEntities();
      ClubBannerSyncTask clubBannerSyncTask = new ClubBannerSyncTask();
      // BannerRequester is built through its factory, then its remaining members are
      // injected: apiClient directly, the parser and mapper through the members injector.
      BannerRequester bannerRequester = BannerRequester_Factory.newInstance();
      bannerRequester.apiClient = createApiClient();
      BannerRequester_MembersInjector.injectApiResponseParser(bannerRequester, new BannerApiResponseParser());
      BannerRequester_MembersInjector.injectBannerMapper(bannerRequester, new BannerMapper());
      clubBannerSyncTask.bannerRequester = bannerRequester;
      clubBannerSyncTask.bannerDataMapper = new BannerDataMapper();
      downloadClubEntities.clubBannerSyncTask = clubBannerSyncTask;
      ClubAppSettingsSyncTask clubAppSettingsSyncTask = new ClubAppSettingsSyncTask();
      // clubAppSettingsSyncTask and clubSyncTask each call createClubRepository, so they
      // receive separate repository objects from separate calls.
      clubAppSettingsSyncTask.clubRepository = createClubRepository();
      clubAppSettingsSyncTask.clubAppSettingsRequester = createClubAppSettingsRequester();
      ReplaceClubAppSettings replaceClubAppSettings = new ReplaceClubAppSettings();
      createClubAppSettingsRequester();
      replaceClubAppSettings.customHomeScreenSettingsDataMapper = new CustomHomeScreenSettingsDataMapper();
      replaceClubAppSettings.navigationItemDataMapper = new NavigationItemDataMapper();
      replaceClubAppSettings.clubPrefsDataMapper = new ClubPrefsDataMapper();
      clubAppSettingsSyncTask.replaceClubAppSettings = replaceClubAppSettings;
      downloadClubEntities.clubAppSettingsSyncTask = clubAppSettingsSyncTask;
      ClubGoalSyncTask clubGoalSyncTask = new ClubGoalSyncTask();
      clubGoalSyncTask.clubGoalDataMapper = new ClubGoalDataMapper();
      // Goal requester and goal mapper both need user details. Each gets the result of its
      // own createUserDetails call.
      ClubGoalRequester clubGoalRequester = ClubGoalRequester_Factory.newInstance();
      clubGoalRequester.apiClient = createApiClient();
      ClubGoalRequester_MembersInjector.injectApiResponseParser(clubGoalRequester, new ClubGoalApiResponseParser());
      ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
      clubGoalMapper.userDetails = createUserDetails();
      ClubGoalRequester_MembersInjector.injectMapper(clubGoalRequester, clubGoalMapper);
      ClubGoalRequester_MembersInjector.injectUserDetails(clubGoalRequester, createUserDetails());
      clubGoalSyncTask.clubGoalRequester = clubGoalRequester;
      clubGoalSyncTask.userDetails = createUserDetails();
      downloadClubEntities.clubGoalSyncTask = clubGoalSyncTask;
      // Club features decide which club entities are downloaded alongside the clubs.
      downloadClubEntities.clubFeatures = provideClubFeatures();
      downloadClubEntities.userDetails = createUserDetails();
      clubSyncTask.downloadClubEntities = downloadClubEntities;
      clubSyncTask.clubRepository = createClubRepository();
      clubSyncTask.syncBus = new SyncBus();
      clubSyncTask.userDetails = createUserDetails();
      switchClubCoach.clubSyncTask = clubSyncTask;
      // The worker manager uses the application context, so it is not tied to this
      // activity's lifetime.
      switchClubCoach.syncWorkerManager = createSyncWorkerManager();
      return switchClubCoach;
    }

    @Override
    public final void injectProfessionalProfileEditor(ProfessionalProfileEditorActivity instance) {
      ProfessionalProfileEditorPresenter presenter = new ProfessionalProfileEditorPresenter();
      // The lifecycle is taken once, at injection time, and stored on the presenter.
      presenter.lifecycle = lifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      presenter.userDetails = createUserDetails();
      createImageLoader();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      presenter.resourceRetriever = resourceRetriever;
      presenter.imagePickerController = imagePickerController();
      presenter.bitmapResizer = new BitmapResizer();
      presenter.userProfileImageInteractor = createUserProfileImageInteractor();
      // The remote interactor pairs the coach profile requester with a mapper that needs
      // user details to map profiles.
      CoachProfileRemoteInteractor coachProfileRemoteInteractor = new CoachProfileRemoteInteractor();
      coachProfileRemoteInteractor.coachProfileRequester = createCoachProfileRequester();
      CoachProfileMapper coachProfileMapper = new CoachProfileMapper();
      coachProfileMapper.userDetails = createUserDetails();
      coachProfileRemoteInteractor.coachProfileMapper = coachProfileMapper;
      coachProfileRemoteInteractor.userDetails = createUserDetails();
      presenter.coachProfileRemoteInteractor = coachProfileRemoteInteractor;
      presenter.navigator = createNavigator();
      Preconditions.checkNotNullFromComponent(applicationComponent.platformUrl());
      presenter.analyticsInteractor = createAnalyticsInteractor();
      instance.presenter = presenter;
      // The activity gets its own ImageLoader. createImageLoader returns a new instance on
      // every call.
      instance.imageLoader = createImageLoader();
      instance.dialogFactory = createDialogFactory();
      // Application-wide accent color used to theme the editor screen.
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      instance.accentColor = accentColor;
      // A new keyboard helper is created for each injection and never shared across
      // activities.
      instance.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    @Override
    public final void injectCmaAccess(CmaAccessActivity instance) {
      CmaAccessPresenter presenter = new CmaAccessPresenter();
      presenter.navigator = createNavigator();
      presenter.accessView = createAccessView();
      presenter.accessPresenter = createAccessPresenter();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      presenter.resourceRetriever = resourceRetriever;
      // Uses the application context rather than the activity, so the presenter can outlive
      // a configuration change without holding the activity.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      presenter.context = context;
      instance.presenter = presenter;
      createImageLoader();
      createUserDetails();
      SoftKeyboardController softKeyboardController = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(softKeyboardController);
      instance.softKeyboardController = softKeyboardController;
      createDeeplinkHandler();
      Activity hostActivity = activityProvider.get();
      instance.dialogFactory = createDialogFactory();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      instance.keyboardHelper = new AdjustResizeKeyboardHelper();
      // The activity fetches the resource retriever separately from the presenter, so the
      // two fields come from two calls to the application component.
      ResourceRetriever activityResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(activityResourceRetriever);
      instance.resourceRetriever = activityResourceRetriever;
    }

    /**
     * Builds the body composition card interactor with its pie chart and list mappers. Each
     * call creates new mappers, formatter and repositories.
     */
    public final BodyCompositionInteractor createBodyCompositionInteractor() {
      BodyCompositionInteractor bodyCompositionInteractor = new BodyCompositionInteractor();
      PieChartItemMapper pieChartItemMapper = new PieChartItemMapper();
      // This context comes from the activity-level provider, not the application component.
      pieChartItemMapper.context = contextProvider.get();
      pieChartItemMapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      pieChartItemMapper.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      bodyCompositionInteractor.pieChartItemMapper = pieChartItemMapper;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      bodyCompositionInteractor.resourceRetriever = resourceRetriever;
      bodyCompositionInteractor.bodyCompositionListItemMapper = createBodyCompositionListItemMapper();
      bodyCompositionInteractor.bodyCompositionListItemFactory = new BodyCompositionListItemFactory();
      // A formatter local to this interactor. createBodyCompositionListItemMapper builds its
      // own separate formatter.
      BodyMetricValueUnitFormatter valueUnitFormatter = new BodyMetricValueUnitFormatter();
      valueUnitFormatter.durationFormatter = createDurationFormatter();
      valueUnitFormatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      bodyCompositionInteractor.bodyMetricValueUnitFormatter = valueUnitFormatter;
      bodyCompositionInteractor.userDetails = createUserDetails();
      bodyCompositionInteractor.bodyMetricRepository = createBodyMetricRepository();
      bodyCompositionInteractor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      bodyCompositionInteractor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      return bodyCompositionInteractor;
    }

    /**
     * Builds the Health Connect activity import interactor around a fresh
     * VgHealthConnectClient bound to the application context.
     */
    public final HealthConnectActivityInteractor createHealthConnectActivityInteractor() {
      HealthConnectActivityInteractor healthConnectActivityInteractor = new HealthConnectActivityInteractor();
      VgHealthConnectClient healthConnectClient = new VgHealthConnectClient();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      healthConnectClient.context = context;
      healthConnectActivityInteractor.healthConnectClient = healthConnectClient;
      healthConnectActivityInteractor.healthConnect = provideHealthConnect();
      HealthConnectActivityMapper healthConnectActivityMapper = new HealthConnectActivityMapper();
      healthConnectActivityMapper.userDetails = createUserDetails();
      // Speed and distance units are resolved once here and fixed on the mapper. A later
      // unit change needs a new interactor.
      Preconditions.checkNotNullFromComponent(applicationComponent.unitSystem());
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      healthConnectActivityMapper.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      healthConnectActivityMapper.distanceUnit = distanceUnit;
      healthConnectActivityInteractor.healthConnectActivityMapper = healthConnectActivityMapper;
      healthConnectActivityInteractor.activityDataMapper = createActivityDataMapper();
      healthConnectActivityInteractor.userDetails = createUserDetails();
      healthConnectActivityInteractor.activityRepository = createActivityRepository();
      healthConnectActivityInteractor.activityFactory = createActivityFactory();
      // The permission interactor gets its own separate VgHealthConnectClient, not the one
      // created above.
      healthConnectActivityInteractor.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
      return healthConnectActivityInteractor;
    }

    /**
     * Combines user details, club features and the act-as-other-account provider to decide
     * whether sync is allowed.
     */
    public final SyncPermissionInteractor createSyncPermissionInteractor() {
      SyncPermissionInteractor syncPermissionInteractor = new SyncPermissionInteractor();
      syncPermissionInteractor.userDetails = createUserDetails();
      syncPermissionInteractor.clubFeatures = provideClubFeatures();
      syncPermissionInteractor.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      return syncPermissionInteractor;
    }

    @Override
    public final void injectHabitIntake(HabitIntakeActivity instance) {
      HabitIntakePresenter presenter = new HabitIntakePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.habitWeekInteractor = provideHabitWeekInteractor();
      presenter.habitInteractor = createHabitInteractor();
      presenter.postIntakeNavigator = createPostIntakeNavigator();
      createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      createPermissionChecker();
      instance.presenter = presenter;
    }

    @Override
    public final void injectVideoWorkoutOverview(VideoWorkoutOverviewActivity instance) {
      VideoWorkoutOverviewPresenter presenter = new VideoWorkoutOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
      // The VOD filter needs only resources. The club filter below also needs the equipment
      // item repository.
      VideoWorkoutVodFilterInteractor vodFilterInteractor = new VideoWorkoutVodFilterInteractor();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      vodFilterInteractor.resourceRetriever = resourceRetriever;
      presenter.vodFilterInteractor = vodFilterInteractor;
      VideoWorkoutClubFilterInteractor clubFilterInteractor = new VideoWorkoutClubFilterInteractor();
      clubFilterInteractor.activityFilterEquipmentItemRepository = createActivityFilterEquipmentItemRepository();
      provideVideoWorkoutRetrieveInteractor();
      ResourceRetriever clubFilterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(clubFilterResourceRetriever);
      clubFilterInteractor.resourceRetriever = clubFilterResourceRetriever;
      presenter.clubFilterInteractor = clubFilterInteractor;
      Navigator navigator = createNavigator();
      // null check on the navigation module
      navigationModule.getClass();
      presenter.navigator = navigator;
      // Video-specific navigator bound to the hosting Activity from activityProvider.
      NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
      navigatorVideoWorkout.activity = this.activityProvider.get();
      presenter.navigatorVideoWorkout = navigatorVideoWorkout;
      provideBecomeProController();
      presenter.userDetails = createUserDetails();
      presenter.clubFeatures = provideClubFeatures();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      instance.presenter = presenter;
    }

    /**
     * Builds a list item mapper that formats metric values with its own formatter and unit
     * converter.
     */
    public final BodyCompositionListItemMapper createBodyCompositionListItemMapper() {
      BodyCompositionListItemMapper bodyCompositionListItemMapper = new BodyCompositionListItemMapper();
      bodyCompositionListItemMapper.context = contextProvider.get();
      bodyCompositionListItemMapper.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      BodyMetricValueUnitFormatter valueUnitFormatter = new BodyMetricValueUnitFormatter();
      valueUnitFormatter.durationFormatter = createDurationFormatter();
      valueUnitFormatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      bodyCompositionListItemMapper.bodyMetricValueUnitFormatter = valueUnitFormatter;
      createBodyMetricUnitSystemConverter();
      return bodyCompositionListItemMapper;
    }

    /**
     * Builds a permission interactor around a new Health Connect client on the application
     * context. Each call creates a separate client.
     */
    public final HealthConnectPermissionInteractor createHealthConnectPermissionInteractor() {
      HealthConnectPermissionInteractor healthConnectPermissionInteractor = new HealthConnectPermissionInteractor();
      VgHealthConnectClient healthConnectClient = new VgHealthConnectClient();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      healthConnectClient.context = context;
      healthConnectPermissionInteractor.healthConnectClient = healthConnectClient;
      healthConnectPermissionInteractor.healthConnect = provideHealthConnect();
      return healthConnectPermissionInteractor;
    }

    /**
     * Returns a new SyncWorkerManager on every call, always bound to the application context.
     */
    public final SyncWorkerManager createSyncWorkerManager() {
      SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      syncWorkerManager.context = context;
      return syncWorkerManager;
    }

    @Override
    public final void injectEditIntake(EditIntakeActivity instance) {
      IntakePresenter presenter = new IntakePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      presenter.resourceRetriever = resourceRetriever;
      IntakeModel intakeModel = new IntakeModel();
      intakeModel.medicalInfoRepository = provideMedicalInfoRepository();
      // The data mapper resolves medical info through the coach client repository, so that
      // repository must be able to supply the client.
      MedicalInfoDataMapper medicalInfoDataMapper = new MedicalInfoDataMapper();
      medicalInfoDataMapper.coachClientRepository = provideCoachClientRepository();
      medicalInfoDataMapper.medicalInfoMapper = new MedicalInfoMapper();
      intakeModel.medicalInfoDataMapper = medicalInfoDataMapper;
      createUserDetails();
      presenter.intakeModel = intakeModel;
      presenter.navigator = createNavigator();
      // The factory reads the coach client repository to build new medical info entries.
      MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
      medicalInfoFactory.coachClientRepository = provideCoachClientRepository();
      presenter.medicalInfoFactory = medicalInfoFactory;
      presenter.clubFeatures = provideClubFeatures();
      presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
      // Combines stored medical info with goal retrieval. It gets its own goal retrieve
      // interactor, separate from the presenter's.
      CoachClientGoalInteractor coachClientGoalInteractor = new CoachClientGoalInteractor();
      coachClientGoalInteractor.medicalInfoRepository = provideMedicalInfoRepository();
      coachClientGoalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      presenter.coachClientGoalInteractor = coachClientGoalInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      instance.presenter = presenter;
    }

    @Override
    public final void injectCovidConfirmation(CovidConfirmationActivity instance) {
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      instance.accentColor = accentColor;
      CovidConfirmationPresenter presenter = new CovidConfirmationPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      instance.presenter = presenter;
    }

    /**
     * Returns a BodyMetricDataMapper with no fields set by this method. The database and
     * mapper are only resolved here.
     */
    public final BodyMetricDataMapper createBodyMetricDataMapper() {
      BodyMetricDataMapper bodyMetricDataMapper = new BodyMetricDataMapper();
      Preconditions.checkNotNullFromComponent(applicationComponent.database());
      new BodyMetricMapper().bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      createUserDetails();
      return bodyMetricDataMapper;
    }

    /**
     * Builds the heart rate cardio session interactor. It needs activity definitions and a
     * calorie calculator to turn session data into stored activities.
     */
    public final HeartRateCardioSessionInteractor createHeartRateCardioSessionInteractor() {
      HeartRateCardioSessionInteractor heartRateCardioSessionInteractor = new HeartRateCardioSessionInteractor();
      heartRateCardioSessionInteractor.activityDataMapper = createActivityDataMapper();
      heartRateCardioSessionInteractor.activityCalorieCalculator = createActivityCalorieCalculator();
      heartRateCardioSessionInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
      heartRateCardioSessionInteractor.userDetails = createUserDetails();
      return heartRateCardioSessionInteractor;
    }

    /**
     * Builds the display density settings interactor. Each call creates a new interactor with
     * freshly resolved activity factory and user details.
     */
    public final TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
      TrainingSettingsDisplayDensityInteractor displayDensityInteractor = new TrainingSettingsDisplayDensityInteractor();
      displayDensityInteractor.activityFactory = createActivityFactory();
      displayDensityInteractor.userDetails = createUserDetails();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      displayDensityInteractor.resourceRetriever = resourceRetriever;
      return displayDensityInteractor;
    }

    @Override
    public final void injectAccess(AccessActivity instance) {
      instance.accessPresenter = createAccessPresenter();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      instance.accessView = createAccessView();
    }

    @Override
    public final void injectScheduleWebview(ScheduleWebviewActivity instance) {
      Preconditions.checkNotNullFromComponent(applicationComponent.virtuagymWebClient());
      // null check on the activity
      instance.getClass();
      // The session handler is application-scoped, so the web view shares session state with
      // the rest of the app.
      SessionHandler sessionHandler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      instance.sessionHandler = sessionHandler;
      instance.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * Returns a new repository with a new mapper on every call. Callers never share one
     * instance through this method.
     */
    public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
      BodyMetricDefinitionRepository bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
      bodyMetricDefinitionRepository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
      return bodyMetricDefinitionRepository;
    }

    /**
     * Creates a new ImageLoader on the application context with the platform URL set. Callers
     * that discard the result still trigger both lookups.
     */
    public final ImageLoader createImageLoader() {
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      ImageLoader imageLoader = new ImageLoader(context);
      // The platform URL must be set on the loader before it is used to resolve image
      // addresses.
      PlatformUrl platformUrl = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(platformUrl);
      imageLoader.platformUrl = platformUrl;
      return imageLoader;
    }

    /**
     * Builds the instance through its generated factory and members injector rather than field
     * assignment. Both injections happen before the repository is returned, so callers never see a
     * half-wired object.
     */
    public final UserCompactApiRepository createUserCompactApiRepository() {
      UserCompactApiRepository repository = UserCompactApiRepository_Factory.newInstance();
      UserCompactApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      UserCompactApiRepository_MembersInjector.injectUserCompactMapper(repository, new UserCompactMapper());
      return repository;
    }

    @Override
    public final void inject(FitnessProgressLoggingActivity activity) {
      // The activity receives its own freshly built collaborators. For example, createUserDetails() here
      // is a different UserDetails object from any held by the presenter.
      activity.presenter = createProgressLoggingPresenter();
      activity.dateFormatter = new DateFormatter();
      activity.dialogFactory = createDialogFactory();
      activity.clubFeatures = provideClubFeatures();
      activity.navigatorExternalDevices = createNavigatorExternalDevices();
      activity.neoHealthOnyx = createNeoHealthOnyx();
      activity.neoHealthOnyxSe = createNeoHealthOnyxSe();
      activity.userDetails = createUserDetails();
    }

    @Override
    public final void inject(ProgressTrackerDetailActivity activity) {
      activity.presenter = createProgressTrackerDetailPresenter();
      // Every value taken from applicationComponent is passed to Preconditions.checkNotNullFromComponent before it is
      // stored, and this file keeps that pattern throughout.
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      // The results of these two calls are discarded and never reach the activity. Only work done
      // while building them has any effect.
      createDialogFactory();
      createBodyMetricUnitSystemConverter();
      activity.userDetails = createUserDetails();
      activity.becomeProController = provideBecomeProController();
    }

    /**
     * The converter and the repository each get their own UserDetails, because every call to
     * createUserDetails() constructs a new instance.
     */
    public final BodyMetricFactory bodyMetricFactory() {
      BodyMetricFactory factory = new BodyMetricFactory();
      factory.unitSystemConverter = createBodyMetricUnitSystemConverter();
      factory.userDetails = createUserDetails();
      factory.definitionRepository = createBodyMetricDefinitionRepository();
      return factory;
    }

    /**
     * This builder reads fragmentActivityProvider, so fragmentActivityProvider must be set before
     * imagePickerController() runs.
     */
    public final ImagePickerController imagePickerController() {
      ImagePickerController controller = new ImagePickerController();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      controller.context = context;
      // Sets activity from the provider at build time. A controller built for one activity keeps
      // that reference.
      controller.activity = fragmentActivityProvider.get();
      controller.permissionRequester = createPermissionRequester();
      return controller;
    }

    /**
     * Uses applicationContext(), while imagePickerController() uses context(). The two are
     * separate accessors on ApplicationComponent and should not be swapped without checking which
     * one the consumer needs.
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
      UserCredentialsProvider provider = new UserCredentialsProvider();
      provider.userDetails = createUserDetails();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      provider.context = context;
      return provider;
    }

    @Override
    public final void inject(NotificationPermissionActivity activity) {
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.permissionRequester = createPermissionRequester();
      // createNavigator() is called twice, so navigator and libraryNavigator are filled by two separate
      // calls. They are not assigned from a single shared value.
      Navigator navigator = createNavigator();
      activity.navigator = navigator;
      Navigator libraryNavigator = createNavigator();
      activity.libraryNavigator = libraryNavigator;
      activity.clubFeatures = provideClubFeatures();
      activity.userDetails = createUserDetails();
    }

    @Override
    public final void inject(TrainingSummaryActivity activity) {
      // The presenter and its nested interactors are fully wired before being assigned to
      // activity.presenter at the end of this block.
      TrainingSummaryPresenter presenter = new TrainingSummaryPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.activityInfoRepository = createActivityInfoRepository();
      // The presenter and the options interactor each get a separate ActivityDurationCalculator
      // instance.
      presenter.durationCalculator = new ActivityDurationCalculator();
      TrainingSummaryOptionsInteractor interactor = new TrainingSummaryOptionsInteractor();
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      interactor.durationCalculator = new ActivityDurationCalculator();
      interactor.durationFormatter = createDurationFormatter();
      interactor.userDetails = createUserDetails();
      presenter.optionsInteractor = interactor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userDetails = createUserDetails();
      // The resource retriever is fetched a second time for the presenter rather than reusing the
      // interactor's. Whether both fetches return the same object depends on applicationComponent.
      ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever1);
      presenter.resourceRetriever = retriever1;
      TrainingSessionGpsPathInteractor interactor1 = new TrainingSessionGpsPathInteractor();
      interactor1.userDetails = createUserDetails();
      presenter.gpsPathInteractor = interactor1;
      activity.presenter = presenter;
      activity.imageLoader = createImageLoader();
      activity.imagePickerController = imagePickerController();
      activity.dialogFactory = createDialogFactory();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      AccentColor color1 = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color1);
      activity.accentColor = color1;
      // Neither this checked value nor the following createAnalyticsInteractor() result is stored on the
      // activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.swipePatternDetector());
      createAnalyticsInteractor();
      activity.audioPlayer = activityAudioPlayer();
      activity.userDetails = createUserDetails();
      activity.editCoachClientInteractor = provideEditCoachClientInteractor();
      activity.networkDetector = createNetworkDetector();
      activity.navigator = createNavigator();
    }

    public final BodyMetricRepository createBodyMetricRepository() {
      BodyMetricRepository repository = new BodyMetricRepository();
      BodyMetricMapper mapper = new BodyMetricMapper();
      mapper.unitSystemConverter = createBodyMetricUnitSystemConverter();
      repository.mapper = mapper;
      return repository;
    }

    public final LifeFitness createLifeFitness() {
      LifeFitness fitness = new LifeFitness();
      fitness.clubFeatures = provideClubFeatures();
      fitness.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      fitness.resourceRetriever = retriever;
      return fitness;
    }

    /**
     * Returns a new UserDetails on every call and never caches one. This holds the state that
     * reaches each consumer, so changing it to a shared instance changes the identity seen by
     * every screen in this component.
     */
    public final UserDetails createUserDetails() {
      UserDetails details = new UserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // Both dependencies are taken from applicationComponent and passed to Preconditions.checkNotNullFromComponent before
      // assignment.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      details.context = context;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      details.resourceRetriever = retriever;
      return details;
    }

    @Override
    public final void inject(NotificationSettingsActivity activity) {
      // Builds the whole notification-settings graph by hand, from requester to mapper to model to
      // presenter, and then assigns it to the activity.
      NotificationSettingsPresenter presenter = new NotificationSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      NotificationSettingsModel model = new NotificationSettingsModel();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // The checked applicationContext here is discarded. The presenter's context is fetched again
      // further down in this method.
      Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      // The requester receives both apiClient and a retrofitApiClient. Its mapper and the
      // requester itself are each given their own UserDetails.
      UserSettingsRequester requester = UserSettingsRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      UserSettingsMapper mapper = new UserSettingsMapper();
      mapper.userDetails = createUserDetails();
      UserSettingsRequester_MembersInjector.injectMapper(requester, mapper);
      UserSettingsRequester_MembersInjector.injectUserDetails(requester, createUserDetails());
      UserSettingsRequester_MembersInjector.injectRetrofitApiClient(requester, createRetrofitApiClient());
      model.userSettingsRequester = requester;
      model.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
      // The model and the presenter each get a separate createReminderNotificationController() result.
      model.reminderNotificationController = createReminderNotificationController();
      presenter.model = model;
      presenter.networkDetector = createNetworkDetector();
      presenter.clubFeatures = provideClubFeatures();
      presenter.reminderNotificationController = createReminderNotificationController();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.externalActionHandler = createExternalActionHandler();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      presenter.context = context;
      // The results of createUserDetails() and provideClubFeatures() in this method are discarded.
      createUserDetails();
      activity.presenter = presenter;
      provideClubFeatures();
      activity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void inject(ActivityInstructionsActivity activity) {
      ActivityInstructionsPresenter presenter = new ActivityInstructionsPresenter();
      // lifecycleProvider must already be set, as in every inject method that builds a presenter.
      presenter.lifecycle = lifecycleProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      // Only the presenter is assigned. The UserDetails and the checked context built here are not
      // stored.
      createUserDetails();
      Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
    }

    /**
     * Each call builds a fresh converter with its own definition repository and UserDetails.
     * bodyMetricFactory() and createBodyMetricRepository() therefore never share a converter.
     */
    public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
      BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
      converter.definitionRepository = createBodyMetricDefinitionRepository();
      converter.userDetails = createUserDetails();
      return converter;
    }

    public final UserMapper createUserMapper() {
      UserMapper mapper = new UserMapper();
      mapper.userDetails = createUserDetails();
      return mapper;
    }

    @Override
    public final void inject(FitnessBaseActivity activity) {
      // Base activity wiring. SessionHandler and ResourceRetriever come from applicationComponent;
      // SyncBus is created new for each injected activity.
      ApplicationComponent applicationComponent = this.applicationComponent;
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      activity.resourceRetriever = retriever;
    }

    @Override
    public final void inject(ProgressOverviewActivity activity) {
      ProgressOverviewPresenter presenter = new ProgressOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    @Override
    public final void inject(ActivityBrowserActivity activity) {
      activity.userDetails = createUserDetails();
      ActivityBrowserPresenter presenter = new ActivityBrowserPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ActivityBrowserModel model = new ActivityBrowserModel();
      model.itemRepository = createActivityBrowserItemRepository();
      presenter.model = model;
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      // The NavigatorActivityUI is created and given the current activity, but it is not stored
      // anywhere. activityProvider must be set for this line not to throw.
      new NavigatorActivityUI().activity = this.activityProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.equipmentItemRepository = createActivityFilterEquipmentItemRepository();
      activity.presenter = presenter;
      // trainingNavigator and coachNavigator come from two separate createNavigator() calls.
      Navigator trainingNavigator = createNavigator();
      activity.trainingNavigator = trainingNavigator;
      Navigator coachNavigator = createNavigator();
      activity.coachNavigator = coachNavigator;
      createDialogFactory();
      // primaryColor is checked twice in this method but never assigned to the activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      activity.dateFormatter = new DateFormatter();
    }

    public final ChallengeRequester createChallengeRequester() {
      ChallengeRequester requester = new ChallengeRequester();
      requester.apiClient = createApiClient();
      requester.mapper = new ChallengeMapper();
      requester.fitnessApiClient = createFitnessApiClient();
      return requester;
    }

    public final MessageApiRepository getMessageApiRepository() {
      MessageApiRepository repository = MessageApiRepository_Factory.newInstance();
      MessageApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      MessageApiRepository_MembersInjector.injectMessageMapper(repository, new MessageMapper());
      return repository;
    }

    public final UserProfileImageInteractor createUserProfileImageInteractor() {
      UserProfileImageInteractor interactor = new UserProfileImageInteractor();
      // The repository gets its own UserMapper, and that mapper gets a separate UserDetails from
      // the one the repository receives.
      UserRepository repository = new UserRepository();
      repository.mapper = createUserMapper();
      repository.userDetails = createUserDetails();
      interactor.userRepository = repository;
      interactor.userDataMapper = new UserDataMapper();
      // The image upload chain is assembled inline. The requester comes from its generated
      // factory, with only apiClient set here.
      ImageUploaderInteractor interactor1 = new ImageUploaderInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      interactor1.requester = requester;
      interactor.imageUploaderInteractor = interactor1;
      interactor.syncWorkerManager = createSyncWorkerManager();
      return interactor;
    }

    @Override
    public final void inject(ProFeaturesActivity activity) {
      throw null;
    }

    @Override
    public final void inject(HabitSettingsDetailActivity activity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      PrimaryColor color1 = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color1);
      activity.primaryColor = color1;
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.habitSettingsDetailInteractor = new HabitSettingsDetailInteractor();
      activity.habitDataMapper = new HabitDataMapper();
      activity.habitFactory = createHabitFactory();
      activity.neoHealthGo = createNeoHealthGo();
      activity.habitStreakInteractor = provideHabitStreakInteractor();
    }

    @Override
    public final void inject(ActivityDetailActivity activity) {
      ActivityDetailPresenter presenter = new ActivityDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // The first createActivityRepository() result is discarded. The interactor and the history
      // interactor each get their own later call.
      createActivityRepository();
      ActivityDetailInteractor interactor = new ActivityDetailInteractor();
      interactor.activityRepository = createActivityRepository();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      interactor.instructionRepository = new ActivityInstructionRepository();
      interactor.equipmentMapper = new ActivityEquipmentMapper();
      interactor.activityFactory = createActivityFactory();
      interactor.userDetails = createUserDetails();
      presenter.detailInteractor = interactor;
      ActivityHistoryInteractor interactor1 = new ActivityHistoryInteractor();
      interactor1.activityRepository = createActivityRepository();
      interactor1.userDetails = createUserDetails();
      presenter.historyInteractor = interactor1;
      presenter.userDetails = createUserDetails();
      Navigator navigator = createNavigator();
      presenter.navigator = navigator;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
      ActivityDetailEquipmentAdapter adapter = new ActivityDetailEquipmentAdapter();
      adapter.imageLoader = createImageLoader();
      // The equipmentAdapterDependency value is checked but not given to the adapter. The adapter
      // only receives imageLoader.
      Preconditions.checkNotNullFromComponent(applicationComponent.equipmentAdapterDependency());
      activity.equipmentAdapter = adapter;
      activity.navigator = createNavigator();
      activity.dialogFactory = createDialogFactory();
      activity.becomeProController = provideBecomeProController();
      activity.dateFormatter = new DateFormatter();
    }

    /**
     * Builds the club settings requester with a mapper that owns fresh navigation-item and
     * home-screen-settings mappers.
     */
    public final ClubAppSettingsRequester createClubAppSettingsRequester() {
      ClubAppSettingsRequester requester = ClubAppSettingsRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      ClubAppSettingsMapper mapper = new ClubAppSettingsMapper();
      mapper.navigationItemMapper = new NavigationItemMapper();
      mapper.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
      ClubAppSettingsRequester_MembersInjector.injectMapper(requester, mapper);
      ClubAppSettingsRequester_MembersInjector.injectApiResponseParser(requester,
          new ClubAppSettingsApiResponseParser());
      return requester;
    }

    /**
     * Like the user-settings requester, this one receives both apiClient and, through its members
     * injector, retrofitApiClient.
     */
    public final MessageRequester getMessageRequester() {
      MessageRequester requester = MessageRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      MessageRequester_MembersInjector.injectMessageMapper(requester, new MessageMapper());
      MessageRequester_MembersInjector.injectUserDetails(requester, createUserDetails());
      MessageRequester_MembersInjector.injectRetrofitApiClient(requester, createRetrofitApiClient());
      return requester;
    }

    public final UserRequester createUserRequester() {
      UserRequester requester = UserRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      UserRequester_MembersInjector.injectApiResponseParser(requester, new UserCurrentApiResponseParser());
      UserRequester_MembersInjector.injectUserMapper(requester, createUserMapper());
      // appPackage comes from applicationComponent and is checked before injection, the same
      // pattern used for colors and contexts.
      AppPackage appPackage = applicationComponent.appPackage();
      Preconditions.checkNotNullFromComponent(appPackage);
      UserRequester_MembersInjector.injectAppPackage(requester, appPackage);
      return requester;
    }

    @Override
    public final void inject(NeoHealthOnyxSettingsActivity activity) {
      NeoHealthOnyxSettingsPresenter presenter = new NeoHealthOnyxSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // This checked context is discarded. The model gets createUserDetails(), createNeoHealthOnyx() and the
      // other builder results instead.
      Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      NeoHealthOnyxSettingsModel model = new NeoHealthOnyxSettingsModel();
      model.userDetails = createUserDetails();
      model.neoHealthOnyx = createNeoHealthOnyx();
      model.coachClientRepository = provideCoachClientRepository();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      model.resourceRetriever = retriever;
      presenter.model = model;
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      presenter.settingsBus = new NeoHealthSettingsBus();
      // This createAnalyticsInteractor() result is not stored on the presenter.
      createAnalyticsInteractor();
      presenter.bluetoothDeviceBondInteractor = provideBluetoothDeviceBondInteractor();
      presenter.neoHealthOnyxSe = createNeoHealthOnyxSe();
      // The presenter and the activity each receive separate createNeoHealthOnyxSe() results.
      presenter.neoHealthOnyx = createNeoHealthOnyx();
      activity.presenter = presenter;
      // primaryColor is checked but not assigned. Only accentColor is stored on this activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.dateFormatter = new DateFormatter();
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      activity.neoHealthOnyxSe = createNeoHealthOnyxSe();
    }

    /**
     * Wires the notification center. The presenter gets its own NotificationRepository with a
     * fresh NotificationMapper. Nothing is shared with the repository built for the group
     * overview screen.
     */
    @Override
    public final void injectNotificationCenterActivity(
      NotificationCenterActivity notificationCenterActivity) {
      NotificationCenterPresenter presenter = new NotificationCenterPresenter();
      // The lifecycle is fetched per presenter, so every presenter in this class reads it
      // from the same provider.
      presenter.lifecycle = lifecycleProvider.get();
      NotificationRepository notificationRepository = new NotificationRepository();
      notificationRepository.mapper = new NotificationMapper();
      presenter.notificationRepository = notificationRepository;
      presenter.notificationDataMapper = new NotificationDataMapper();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      notificationCenterActivity.presenter = presenter;
      notificationCenterActivity.adapter = new NotificationCenterAdapter();
    }

    /**
     * The presenter and the activity each receive a separate createAudioPreferences() result.
     * Code that expects them to be one object must not rely on this wiring.
     */
    @Override
    public final void injectTrainingSettingsActivity(
      TrainingSettingsActivity trainingSettingsActivity) {
      TrainingSettingsPresenter presenter = new TrainingSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.audioPreferences = createAudioPreferences();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.densitySelectionInteractor = createTrainingSettingsDisplayDensityInteractor();
      trainingSettingsActivity.presenter = presenter;
      trainingSettingsActivity.audioPreferences = createAudioPreferences();
    }

    /**
     * Mapper for club detail items. The platform URL comes from the application component and
     * passes through Preconditions.checkNotNullFromComponent before it is stored. Club features and user details are
     * new instances per call.
     */
    public final ClubDetailItemMapper provideClubDetailItemMapper() {
      ClubDetailItemMapper clubDetailItemMapper = new ClubDetailItemMapper();
      PlatformUrl platformUrl = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(platformUrl);
      clubDetailItemMapper.platformUrl = platformUrl;
      clubDetailItemMapper.clubFeatures = provideClubFeatures();
      clubDetailItemMapper.imageLoader = createImageLoader();
      clubDetailItemMapper.userMapper = createUserMapper();
      clubDetailItemMapper.userDetails = createUserDetails();
      return clubDetailItemMapper;
    }

    /**
     * Networking factory for microservices. It uses applicationContext(), not context(), so it
     * holds the application-level context rather than an activity one. Certificate
     * transparency and app information providers are created new for each factory.
     */
    public final MicroservicesNetworkingFactory provideMicroservicesNetworkingFactory() {
      MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
      factory.userDetails = createUserDetails();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      factory.userCredentialsProvider = createUserCredentialsProvider();
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      factory.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      return factory;
    }

    /**
     * Assembles the video workout retrieve interactor from three freshly built parts: a VOD
     * filter interactor, a VOD item mapper and a club item mapper. Each part asks the
     * application component for its own resource retriever.
     */
    public final VideoWorkoutRetrieveInteractor provideVideoWorkoutRetrieveInteractor() {
      VideoWorkoutRetrieveInteractor videoWorkoutRetrieveInteractor = new VideoWorkoutRetrieveInteractor();
      VideoWorkoutVodFilterInteractor videoWorkoutVodFilterInteractor = new VideoWorkoutVodFilterInteractor();
      // Local copy so that the repeated application component lookups below read one
      // reference.
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever filterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(filterResourceRetriever);
      videoWorkoutVodFilterInteractor.resourceRetriever = filterResourceRetriever;
      videoWorkoutRetrieveInteractor.vodFilterInteractor = videoWorkoutVodFilterInteractor;
      VideoWorkoutVodItemMapper videoWorkoutVodItemMapper = new VideoWorkoutVodItemMapper();
      videoWorkoutVodItemMapper.clubFeatures = provideClubFeatures();
      videoWorkoutVodItemMapper.userDetails = createUserDetails();
      ResourceRetriever vodResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(vodResourceRetriever);
      videoWorkoutVodItemMapper.resourceRetriever = vodResourceRetriever;
      videoWorkoutRetrieveInteractor.vodItemMapper = videoWorkoutVodItemMapper;
      VideoWorkoutClubItemMapper videoWorkoutClubItemMapper = new VideoWorkoutClubItemMapper();
      ResourceRetriever clubResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(clubResourceRetriever);
      videoWorkoutClubItemMapper.resourceRetriever = clubResourceRetriever;
      videoWorkoutClubItemMapper.userDetails = createUserDetails();
      videoWorkoutClubItemMapper.durationFormatter = createDurationFormatter();
      videoWorkoutClubItemMapper.imageLoader = createImageLoader();
      videoWorkoutClubItemMapper.activityCalorieCalculator = createActivityCalorieCalculator();
      videoWorkoutRetrieveInteractor.clubItemMapper = videoWorkoutClubItemMapper;
      return videoWorkoutRetrieveInteractor;
    }

    /**
     * Builds the activity history chain from the inside out: item mapper, then repository,
     * then retrieve interactor, then presenter. Each part is complete before it is handed to
     * its owner.
     */
    @Override
    public final void injectActivityHistoryActivity(ActivityHistoryActivity activityHistoryActivity) {
      ActivityHistoryPresenter presenter = new ActivityHistoryPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ActivityHistoryRetrieveInteractor activityHistoryRetrieveInteractor = new ActivityHistoryRetrieveInteractor();
      activityHistoryRetrieveInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
      ActivityHistoryRepository activityHistoryRepository = new ActivityHistoryRepository();
      activityHistoryRepository.userDetails = createUserDetails();
      ActivityHistoryItemMapper activityHistoryItemMapper = new ActivityHistoryItemMapper();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // Speed and distance units are read from the application component when the screen is
      // injected, so the mapper holds the values current at that moment.
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      activityHistoryItemMapper.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      activityHistoryItemMapper.distanceUnit = distanceUnit;
      activityHistoryItemMapper.durationFormatter = createDurationFormatter();
      activityHistoryRepository.mapper = activityHistoryItemMapper;
      activityHistoryRetrieveInteractor.repository = activityHistoryRepository;
      presenter.retrieveInteractor = activityHistoryRetrieveInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activityHistoryActivity.presenter = presenter;
      activityHistoryActivity.bus = new ActivityHistoryBus();
    }

    /**
     * Wires the workout overview. Several collaborators are requested more than once, for
     * example createPlanDefinitionRepository() four times and provideClubFeatures() three
     * times. Each request yields its own object, so the filter, collection, equipment and
     * duration parts each hold a separate instance.
     */
    @Override
    public final void injectWorkoutOverviewActivity(WorkoutOverviewActivity workoutOverviewActivity) {
      WorkoutOverviewPresenter presenter = new WorkoutOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.workoutBus = new WorkoutBus();
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      WorkoutInteractor workoutInteractor = new WorkoutInteractor();
      workoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
      workoutInteractor.planDefinitionRepository = createPlanDefinitionRepository();
      presenter.workoutInteractor = workoutInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // This filter retrieve interactor is separate from the one built further down for the
      // duration filter. Each has its own plan definition repository.
      WorkoutFilterRetrieveInteractor filterRetrieveInteractor = new WorkoutFilterRetrieveInteractor();
      filterRetrieveInteractor.planDefinitionRepository = createPlanDefinitionRepository();
      presenter.filterRetrieveInteractor = filterRetrieveInteractor;
      WorkoutCollectionRetrieveInteractor collectionRetrieveInteractor = new WorkoutCollectionRetrieveInteractor();
      collectionRetrieveInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      // The collection interactor and the presenter each receive a separate
      // createWorkoutPreviewRetrieveInteractor() result.
      collectionRetrieveInteractor.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever collectionResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(collectionResourceRetriever);
      collectionRetrieveInteractor.resourceRetriever = collectionResourceRetriever;
      collectionRetrieveInteractor.clubFeatures = provideClubFeatures();
      presenter.collectionRetrieveInteractor = collectionRetrieveInteractor;
      presenter.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
      // The equipment repository takes its context from the activity-scoped contextProvider,
      // not from the application component.
      WorkoutFilterEquipmentItemRepository equipmentItemRepository = new WorkoutFilterEquipmentItemRepository();
      equipmentItemRepository.context = contextProvider.get();
      equipmentItemRepository.planDefinitionRepository = createPlanDefinitionRepository();
      new WorkoutFilterEquipmentItemMapper();
      provideClubFeatures();
      createUserDetails();
      ClubSubscribedContentRepository clubSubscribedContentRepository = new ClubSubscribedContentRepository();
      ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
      createUserDetails();
      clubSubscribedContentRepository.mapper = clubSubscribedContentMapper;
      clubSubscribedContentRepository.userDetails = createUserDetails();
      // Only the equipment repository is attached to the presenter among the objects built
      // from this point upward.
      presenter.equipmentItemRepository = equipmentItemRepository;
      presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
      ResourceRetriever presenterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(presenterResourceRetriever);
      presenter.resourceRetriever = presenterResourceRetriever;
      // The duration filter gets its own WorkoutFilterRetrieveInteractor, separate from
      // presenter.filterRetrieveInteractor.
      WorkoutDurationFilterInteractor durationFilterInteractor = new WorkoutDurationFilterInteractor();
      ResourceRetriever durationResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(durationResourceRetriever);
      durationFilterInteractor.resourceRetriever = durationResourceRetriever;
      WorkoutFilterRetrieveInteractor durationFilterRetrieveInteractor = new WorkoutFilterRetrieveInteractor();
      durationFilterRetrieveInteractor.planDefinitionRepository = createPlanDefinitionRepository();
      durationFilterInteractor.filterRetrieveInteractor = durationFilterRetrieveInteractor;
      presenter.durationFilterInteractor = durationFilterInteractor;
      presenter.clubFeatures = provideClubFeatures();
      // The presenter is fully wired before it is assigned, so the activity never sees a
      // partly built presenter.
      workoutOverviewActivity.presenter = presenter;
      createDialogFactory();
      workoutOverviewActivity.becomeProController = provideBecomeProController();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      workoutOverviewActivity.navigator = createNavigator();
      createUserDetails();
    }

    /**
     * Wires the habit detail screen directly onto the activity, without a presenter.
     * HabitSettingsInteractor and the activity each call createHabitInteractor(), so they hold
     * different instances.
     */
    @Override
    public final void injectHabitDetailActivity(HabitDetailActivity habitDetailActivity) {
      habitDetailActivity.dateFormatter = new DateFormatter();
      HabitSettingsInteractor habitSettingsInteractor = new HabitSettingsInteractor();
      habitSettingsInteractor.habitInteractor = createHabitInteractor();
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      habitSettingsInteractor.resourceRetriever = resourceRetriever;
      habitDetailActivity.habitSettingsInteractor = habitSettingsInteractor;
      habitDetailActivity.navigatorHabits = getNavigatorHabits();
      habitDetailActivity.habitWeekInteractor = provideHabitWeekInteractor();
      // The accent colour is read once and stored, so the activity keeps the colour in
      // effect at injection time.
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      habitDetailActivity.accentColor = accentColor;
      habitDetailActivity.habitStreakInteractor = provideHabitStreakInteractor();
      Navigator navigator = createNavigator();
      habitDetailActivity.navigator = navigator;
      habitDetailActivity.habitSettingsDetailInteractor = new HabitSettingsDetailInteractor();
      habitDetailActivity.neoHealthGo = createNeoHealthGo();
      habitDetailActivity.googleFit = createGoogleFit();
      habitDetailActivity.healthConnect = provideHealthConnect();
      habitDetailActivity.clubFeatures = provideClubFeatures();
      habitDetailActivity.analyticsInteractor = createAnalyticsInteractor();
      habitDetailActivity.userDetails = createUserDetails();
      habitDetailActivity.progressLoggingInteractor = createProgressLoggingInteractor();
      habitDetailActivity.bodyMetricRepository = createBodyMetricRepository();
      habitDetailActivity.bodyMetricDataMapper = createBodyMetricDataMapper();
      habitDetailActivity.habitInteractor = createHabitInteractor();
      habitDetailActivity.habitCompletedBottomSheetInteractor = habitCompletedBottomSheetInteractor();
      habitDetailActivity.activityBrowserResultHelper = createActivityBrowserResultSimpleHelper();
      habitDetailActivity.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
    }

    /**
     * Club features built from the application component's context() plus new user details.
     * Every caller gets a new ClubFeatures, so any state kept on one instance is not seen by
     * others.
     */
    public final ClubFeatures provideClubFeatures() {
      ClubFeatures clubFeatures = new ClubFeatures();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      clubFeatures.context = context;
      clubFeatures.userDetails = createUserDetails();
      return clubFeatures;
    }

    /**
     * Retrofit factory for the monolith API. It is wired like the microservices factory but
     * also takes the platform URL. It too stores applicationContext() rather than context().
     */
    public final MonolithRetrofitFactory provideMonolithRetrofitFactory() {
      MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PlatformUrl platformUrl = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(platformUrl);
      factory.platformUrl = platformUrl;
      factory.userCredentialsProvider = createUserCredentialsProvider();
      factory.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      return factory;
    }

    /**
     * Web page presenter factory. The lifecycle is taken from lifecycleProvider when this
     * method is called, so the presenter is bound to that value.
     */
    public final WebPagePresenter provideWebPagePresenter() {
      WebPagePresenter presenter = new WebPagePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.externalActionHandler = createExternalActionHandler();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userDetails = createUserDetails();
      return presenter;
    }

    /**
     * The progress logging presenter comes from a helper. The activity also gets its own
     * DateFormatter, dialog factory and club features.
     */
    @Override
    public final void injectProgressLoggingActivity(ProgressLoggingActivity progressLoggingActivity) {
      progressLoggingActivity.presenter = createProgressLoggingPresenter();
      progressLoggingActivity.dateFormatter = new DateFormatter();
      progressLoggingActivity.dialogFactory = createDialogFactory();
      progressLoggingActivity.clubFeatures = provideClubFeatures();
    }

    /**
     * Wires the connection overview. It contains three child presenters (Google Fit, user
     * connections and NeoHealth), each with its own lifecycle lookup and its own
     * collaborators, before they are attached to the parent presenter.
     */
    @Override
    public final void injectConnectionOverviewActivity(
      ConnectionOverviewActivity connectionOverviewActivity) {
      ConnectionOverviewPresenter presenter = new ConnectionOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.connectionOverviewModel = createConnectionOverviewModel();
      GoogleFitConnectionOverviewPresenter googleFitPresenter = new GoogleFitConnectionOverviewPresenter();
      googleFitPresenter.lifecycle = lifecycleProvider.get();
      GoogleFitInteractor googleFitInteractor = new GoogleFitInteractor();
      googleFitInteractor.googleFit = createGoogleFit();
      // The Google Fit interactor holds the current activity from activityProvider. It is
      // tied to this activity instance and must not outlive it.
      googleFitInteractor.activity = activityProvider.get();
      googleFitInteractor.permissionRequester = createPermissionRequester();
      googleFitInteractor.permissionChecker = createPermissionChecker();
      createDialogFactory();
      GoogleFitClient googleFitClient = new GoogleFitClient();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // The Google Fit client uses context() from the application component. The NeoHealth
      // presenter below instead uses contextProvider.
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      googleFitClient.context = context;
      googleFitInteractor.googleFitClient = googleFitClient;
      createExternalActionHandler();
      ResourceRetriever googleFitResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(googleFitResourceRetriever);
      googleFitInteractor.resourceRetriever = googleFitResourceRetriever;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      googleFitInteractor.primaryColor = primaryColor;
      googleFitPresenter.googleFitInteractor = googleFitInteractor;
      googleFitPresenter.googleFitActivityInteractor = createGoogleFitActivityInteractor();
      presenter.googleFitPresenter = googleFitPresenter;
      UserConnectionOverviewPresenter userConnectionPresenter = new UserConnectionOverviewPresenter();
      userConnectionPresenter.lifecycle = lifecycleProvider.get();
      userConnectionPresenter.fitbit = createFitbit();
      userConnectionPresenter.lifeFitness = createLifeFitness();
      // The user connection requester talks to the API through a new monolith Retrofit
      // factory made only for this client.
      UserConnectionApiRequester userConnectionApiRequester = new UserConnectionApiRequester();
      ExternalConnectionApiClient externalConnectionApiClient = new ExternalConnectionApiClient();
      externalConnectionApiClient.retrofitFactory = provideMonolithRetrofitFactory();
      userConnectionApiRequester.apiClient = externalConnectionApiClient;
      userConnectionPresenter.userConnectionApiRequester = userConnectionApiRequester;
      userConnectionPresenter.autologinUrlGenerator = createAutologinUrlGenerator();
      userConnectionPresenter.navigator = createNavigator();
      presenter.userConnectionPresenter = userConnectionPresenter;
      NeoHealthConnectionOverviewPresenter neoHealthPresenter = new NeoHealthConnectionOverviewPresenter();
      neoHealthPresenter.lifecycle = lifecycleProvider.get();
      neoHealthPresenter.connectionDeviceOverviewModel = createConnectionDeviceOverviewModel();
      neoHealthPresenter.navigator = createNavigator();
      neoHealthPresenter.externalDevicesNavigator = createNavigatorExternalDevices();
      provideClubFeatures();
      neoHealthPresenter.userDetails = createUserDetails();
      neoHealthPresenter.permissionRequester = createPermissionRequester();
      // The NeoHealth presenter and the parent presenter each get a new NeoHealthBus, so the
      // two fields refer to different bus objects.
      neoHealthPresenter.neoHealthBus = new NeoHealthBus();
      ResourceRetriever neoHealthResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(neoHealthResourceRetriever);
      neoHealthPresenter.resourceRetriever = neoHealthResourceRetriever;
      neoHealthPresenter.context = contextProvider.get();
      presenter.neoHealthPresenter = neoHealthPresenter;
      presenter.neoHealthGoServiceBus = new NeoHealthGoServiceBus();
      presenter.neoHealthBus = new NeoHealthBus();
      Preconditions.checkNotNullFromComponent(applicationComponent.packageManager());
      presenter.analyticsInteractor = createAnalyticsInteractor();
      createHealthConnectActivityInteractor();
      presenter.externalActionHandler = createExternalActionHandler();
      // The parent presenter and the activity each receive a separate provideHealthConnect()
      // result and a separate Health Connect permission interactor.
      presenter.healthConnect = provideHealthConnect();
      presenter.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
      presenter.clubFeatures = provideClubFeatures();
      presenter.activityDataMapper = createActivityDataMapper();
      connectionOverviewActivity.presenter = presenter;
      connectionOverviewActivity.dialogFactory = createDialogFactory();
      // The list adapter is composed of one delegate adapter per row kind. Only the device
      // delegate needs the accent colour.
      ConnectionOverviewAdapter adapter = new ConnectionOverviewAdapter();
      ConnectionDeviceItemDelegateAdapter deviceItemDelegateAdapter = new ConnectionDeviceItemDelegateAdapter();
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      deviceItemDelegateAdapter.accentColor = accentColor;
      adapter.deviceItemDelegateAdapter = deviceItemDelegateAdapter;
      adapter.supportedDevicesItemDelegateAdapter = new ConnectionSupportedDevicesItemDelegateAdapter();
      adapter.googleFitItemDelegateAdapter = new GoogleFitConnectionItemDelegateAdapter();
      adapter.healthConnectItemDelegateAdapter = new HealthConnectConnectionItemDelegateAdapter();
      adapter.userConnectionItemDelegateAdapter = new UserConnectionItemDelegateAdapter();
      connectionOverviewActivity.adapter = adapter;
      connectionOverviewActivity.externalActionHandler = createExternalActionHandler();
      connectionOverviewActivity.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
      connectionOverviewActivity.healthConnect = provideHealthConnect();
      connectionOverviewActivity.googleFit = createGoogleFit();
    }

    /**
     * Group overview wiring. Its NotificationRepository is a new instance with its own mapper,
     * separate from the notification center's repository.
     */
    @Override
    public final void injectGroupOverviewActivity(GroupOverviewActivity groupOverviewActivity) {
      GroupOverviewPresenter presenter = new GroupOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      GroupOverviewItemRepository groupOverviewItemRepository = new GroupOverviewItemRepository();
      groupOverviewItemRepository.mapper = new GroupOverviewItemMapper();
      presenter.groupOverviewItemRepository = groupOverviewItemRepository;
      presenter.groupOverviewBus = new GroupOverviewBus();
      presenter.navigator = createNavigator();
      presenter.syncWorkerManager = createSyncWorkerManager();
      new SyncBus();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.retrofitApiClient = createRetrofitApiClient();
      presenter.userDetails = createUserDetails();
      presenter.groupMapper = new GroupMapper();
      NotificationRepository notificationRepository = new NotificationRepository();
      notificationRepository.mapper = new NotificationMapper();
      presenter.notificationRepository = notificationRepository;
      groupOverviewActivity.presenter = presenter;
    }

    /**
     * Club member repository with new user details and a new mapper on each call.
     */
    public final ClubMemberRepository provideClubMemberRepository() {
      ClubMemberRepository clubMemberRepository = new ClubMemberRepository();
      clubMemberRepository.userDetails = createUserDetails();
      clubMemberRepository.mapper = new ClubMemberMapper();
      return clubMemberRepository;
    }

    /**
     * Myzone device support depends on the package manager. Club features and user details are
     * new instances per call.
     */
    public final MyzoneDevice provideMyzoneDevice() {
      MyzoneDevice myzoneDevice = new MyzoneDevice();
      myzoneDevice.clubFeatures = provideClubFeatures();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PackageManager packageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(packageManager);
      myzoneDevice.packageManager = packageManager;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      myzoneDevice.resourceRetriever = resourceRetriever;
      myzoneDevice.userDetails = createUserDetails();
      return myzoneDevice;
    }

    /**
     * Workout editor repository. The mapper is fully configured before it is attached, and it
     * asks the application component for its own resource retriever.
     */
    public final WorkoutEditorItemRepository provideWorkoutEditorItemRepository() {
      WorkoutEditorItemRepository workoutEditorItemRepository = new WorkoutEditorItemRepository();
      WorkoutEditorItemMapper workoutEditorItemMapper = new WorkoutEditorItemMapper();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      workoutEditorItemMapper.resourceRetriever = resourceRetriever;
      workoutEditorItemMapper.userDetails = createUserDetails();
      workoutEditorItemMapper.durationFormatter = createDurationFormatter();
      workoutEditorItemMapper.activityMapper = createActivityMapper();
      workoutEditorItemRepository.mapper = workoutEditorItemMapper;
      return workoutEditorItemRepository;
    }

    /**
     * This screen receives only an analytics interactor.
     */
    @Override
    public final void injectMyPlanActivity(MyPlanActivity myPlanActivity) {
      myPlanActivity.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * The club detail presenter receives a new item mapper from provideClubDetailItemMapper().
     * That mapper's user details are separate from presenter.userDetails.
     */
    @Override
    public final void injectClubDetailActivity(ClubDetailActivity clubDetailActivity) {
      clubDetailActivity.dialogFactory = createDialogFactory();
      ClubDetailPresenter presenter = new ClubDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      presenter.clubRepository = createClubRepository();
      presenter.clubRequester = createClubRequester();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.switchClub = getSwitchClub();
      presenter.networkDetector = createNetworkDetector();
      presenter.itemMapper = provideClubDetailItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.navigator = createNavigator();
      clubDetailActivity.presenter = presenter;
    }

    /**
     * The header image screen needs only an image loader and user details.
     */
    @Override
    public final void injectHeaderImageViewActivity(HeaderImageViewActivity headerImageViewActivity) {
      headerImageViewActivity.imageLoader = createImageLoader();
      headerImageViewActivity.userDetails = createUserDetails();
    }

    /**
     * Builds a repository whose club mapper is wired with its own feature and
     * subscribed-content mappers; both must be set before the repository is handed out.
     */
    public final ClubRepository createClubRepository() {
      ClubRepository repository = new ClubRepository();
      ClubMapper mapper = new ClubMapper();
      mapper.clubFeatureMapper = new ClubFeatureMapper();
      ClubSubscribedContentMapper mapper1 = new ClubSubscribedContentMapper();
      createUserDetails();
      mapper.clubSubscribedContentMapper = mapper1;
      repository.clubMapper = mapper;
      return repository;
    }

    /**
     * The interactor receives user details and club features; the network connection is
     * fetched and passed to Preconditions.checkNotNullFromComponent but is not stored on the interactor.
     */
    public final NavigationFabInteractor getNavigationFabInteractor() {
      NavigationFabInteractor interactor = new NavigationFabInteractor();
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = provideClubFeatures();
      Preconditions.checkNotNullFromComponent(applicationComponent.networkConnection());
      return interactor;
    }

    /**
     * The list item mapper gets its resource retriever before it is attached to the
     * interactor, so the interactor never holds a half-wired mapper.
     */
    public final WorkoutPreviewRetrieveInteractor createWorkoutPreviewRetrieveInteractor() {
      WorkoutPreviewRetrieveInteractor interactor = new WorkoutPreviewRetrieveInteractor();
      interactor.planDefinitionRepository = createPlanDefinitionRepository();
      WorkoutPreviewListItemMapper mapper = new WorkoutPreviewListItemMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      interactor.listItemMapper = mapper;
      interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      return interactor;
    }

    @Override
    public final void inject(GroupSearchActivity activity) {
      // A fresh search bus is created per injection, so events posted on it reach only this
      // presenter's graph.
      GroupSearchPresenter presenter = new GroupSearchPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.searchGroupsBus = new SearchGroupsBus();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    @Override
    public final void inject(QrCodeGeneratorActivity activity) {
      // The presenter and its retrieve interactor each get their own resource retriever
      // lookup and their own user details instance from separate getter calls.
      QrCodeGeneratorPresenter presenter = new QrCodeGeneratorPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.clubRepository = createClubRepository();
      provideClubMemberRepository();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      presenter.primaryColor = color;
      presenter.userDetails = createUserDetails();
      presenter.sessionManager = applicationComponent.sessionManager();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The retrieve interactor is fully wired with resources, credentials and user details
      // before being set on the presenter.
      QrCodeGeneratorRetrieveInteractor interactor = new QrCodeGeneratorRetrieveInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      interactor.userCredentialsProvider = createUserCredentialsProvider();
      interactor.userDetails = createUserDetails();
      presenter.retrieveInteractor = interactor;
      ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever1);
      presenter.resourceRetriever = retriever1;
      activity.presenter = presenter;
      // A new generator is created per activity injection rather than shared.
      activity.qrCodeGenerator = new QrCodeGenerator();
      activity.imageLoader = createImageLoader();
      activity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void inject(CheckInCheckInBarcodeCreateActivity activity) {
      CheckInBarcodeCreatePresenter presenter = new CheckInBarcodeCreatePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // The barcode interactor owns its own data mapper and validator; neither is shared
      // with other screens.
      CheckInBarcodeCreateInteractor interactor = new CheckInBarcodeCreateInteractor();
      interactor.checkInBarcodeDataMapper = new CheckInBarcodeDataMapper();
      interactor.barcodeValidator = new BarcodeValidator();
      presenter.interactor = interactor;
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    public final ClubRequester createClubRequester() {
      // Created through the generated factory, then filled in through the members injector,
      // so every injected field is set before the requester is returned.
      ClubRequester requester = ClubRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      ClubRequester_MembersInjector.injectApiResponseParser(requester, new ClubV0ApiResponseParser());
      ClubRequester_MembersInjector.injectApiResponseParserSingle(requester, new ClubV0SingleApiResponseParser());
      // The club mapper is built here separately from the one in createClubRepository, so
      // requester and repository never share a mapper instance.
      ClubMapper mapper = new ClubMapper();
      mapper.clubFeatureMapper = new ClubFeatureMapper();
      ClubSubscribedContentMapper mapper1 = new ClubSubscribedContentMapper();
      createUserDetails();
      mapper.clubSubscribedContentMapper = mapper1;
      ClubRequester_MembersInjector.injectClubMapper(requester, mapper);
      // User details are fetched again here; this instance is distinct from the one obtained
      // a few lines above.
      ClubRequester_MembersInjector.injectUserDetails(requester, createUserDetails());
      return requester;
    }

    /**
     * The navigator and its embedded video workout navigator each call the activity provider
     * separately.
     */
    public final Navigator createNavigator() {
      Navigator navigator = new Navigator();
      navigator.activity = activityProvider.get();
      navigator.userDetails = createUserDetails();
      navigator.externalActionHandler = createExternalActionHandler();
      // Primary and accent colors are fetched and passed to Preconditions.checkNotNullFromComponent but are not
      // stored on the navigator.
      ApplicationComponent applicationComponent = this.applicationComponent;
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      navigator.trainingSettingsDisplayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
      // The video workout navigator needs its activity set before it is attached, since it
      // is not wired elsewhere.
      NavigatorVideoWorkout workout = new NavigatorVideoWorkout();
      workout.activity = activityProvider.get();
      navigator.workout = workout;
      new FirebaseRemoteConfigInteractor();
      provideClubFeatures();
      navigator.autologinUrlGenerator = createAutologinUrlGenerator();
      return navigator;
    }

    @Override
    public final void inject(FitnessDeleteAccountActivity activity) {
      // Fields are assigned directly on the activity, without a presenter in between.
      activity.fitnessApiClient = createFitnessApiClient();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // The session handler is passed to Preconditions.checkNotNullFromComponent before assignment, in the same
      // pattern used for the colors below.
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
    }

    @Override
    public final void inject(HabitLibraryActivity activity) {
      // Habit navigation is built through getNavigatorHabits, which creates its own
      // Navigator in addition to any other navigator on this screen.
      activity.habitInteractor = createHabitInteractor();
      activity.navigatorHabits = getNavigatorHabits();
      activity.analyticsInteractor = createAnalyticsInteractor();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.userDetails = createUserDetails();
    }

    @Override
    public final void inject(PostDetailActivity activity) {
      // Colors are read first, then the long list of repositories and helpers; each getter
      // call returns a new object.
      ApplicationComponent applicationComponent = this.applicationComponent;
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      AccentColor color1 = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color1);
      activity.accentColor = color1;
      activity.userDetails = createUserDetails();
      activity.socialUpdateApiRepository = getSocialUpdateApiRepository();
      // The comment repository is built through its factory and members injector, with a
      // fresh comment mapper.
      CommentRepository repository = CommentRepository_Factory.newInstance();
      CommentRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      CommentRepository_MembersInjector.injectCommentMapper(repository, new CommentMapper());
      activity.commentRepository = repository;
      activity.userCompactApiRepository = createUserCompactApiRepository();
      activity.messageApiRepository = getMessageApiRepository();
      activity.imageLoader = createImageLoader();
      activity.reportPresenter = createReportPresenter();
      // The likers interactor gets its own user details and user compact repository,
      // separate from the instances set on the activity.
      StreamItemLikersInteractor interactor = new StreamItemLikersInteractor();
      interactor.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      getMessageRequester();
      interactor.userCompactApiRepository = createUserCompactApiRepository();
      activity.streamItemLikersInteractor = interactor;
      activity.deeplinkHandler = createDeeplinkHandler();
      activity.externalActionHandler = createExternalActionHandler();
      activity.fitnessImageInteractor = createFitnessImageInteractor();
      activity.permissionRequester = createPermissionRequester();
      // The image upload requester only needs an API client; it is created per injection.
      ImageUploadRequester requester1 = ImageUploadRequester_Factory.newInstance();
      requester1.apiClient = createApiClient();
      activity.imageUploadRequester = requester1;
      activity.navigator = createNavigator();
      // Defaults are applied through the HttpRequester members injector because this
      // requester is filled in the same way as a plain HttpRequester.
      VimeoMetaDetailRequester requester2 = new VimeoMetaDetailRequester();
      HttpRequester_MembersInjector.injectDefaults(requester2);
      activity.vimeoMetaDetailRequester = requester2;
      activity.durationFormatter = createDurationFormatter();
      activity.baseApiClient = createBaseApiClient();
    }

    /**
     * The presenter gets two separate HttpRequester instances: one inside the access requester
     * and one held directly, each with defaults applied.
     */
    public final CmaCustomAccessPresenter getCmaCustomAccessPresenter() {
      CmaCustomAccessPresenter presenter = new CmaCustomAccessPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.accessView = createAccessView();
      presenter.accessPresenter = createAccessPresenter();
      // The club member requester gets only an API client before being handed to the
      // presenter.
      ClubMemberRequester requester = ClubMemberRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      presenter.clubMemberRequester = requester;
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.switchClub = getSwitchClub();
      presenter.clubMemberRepository = provideClubMemberRepository();
      // All members of the access requester, including parser, mapper, app package, HTTP
      // requester and resources, are injected before it is assigned to the presenter.
      AccessRequester requester1 = AccessRequester_Factory.newInstance();
      requester1.apiClient = createApiClient();
      AccessRequester_MembersInjector.injectApiResponseParser(requester1, new UserCurrentApiResponseParser());
      AccessRequester_MembersInjector.injectUserMapper(requester1, createUserMapper());
      AppPackage appPackage = applicationComponent.appPackage();
      Preconditions.checkNotNullFromComponent(appPackage);
      AccessRequester_MembersInjector.injectAppPackage(requester1, appPackage);
      // Defaults must be injected before this requester is passed on, or it would reach the
      // access requester unconfigured.
      HttpRequester requester2 = new HttpRequester();
      HttpRequester_MembersInjector.injectDefaults(requester2);
      AccessRequester_MembersInjector.injectHttpRequester(requester1, requester2);
      ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever1);
      AccessRequester_MembersInjector.injectResourceRetriever(requester1, retriever1);
      presenter.accessRequester = requester1;
      // This second HttpRequester is separate from the one inside the access requester, so
      // their state is not shared.
      HttpRequester requester3 = new HttpRequester();
      HttpRequester_MembersInjector.injectDefaults(requester3);
      presenter.httpRequester = requester3;
      presenter.sessionManager = applicationComponent.sessionManager();
      return presenter;
    }

    /**
     * External devices navigation depends only on club features and the external action
     * handler.
     */
    public final NavigatorExternalDevices createNavigatorExternalDevices() {
      NavigatorExternalDevices devices = new NavigatorExternalDevices();
      devices.clubFeatures = provideClubFeatures();
      devices.externalActionHandler = createExternalActionHandler();
      return devices;
    }

    @Override
    public final void inject(CoachClientDetailActivity activity) {
      activity.imageLoader = createImageLoader();
      // The detail presenter and the activate presenter below are separate objects, each
      // with its own lifecycle lookup, navigator, repositories and sync worker manager.
      CoachClientDetailPresenter presenter = new CoachClientDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      new SyncBus();
      presenter.navigator = createNavigator();
      presenter.externalActionHandler = createExternalActionHandler();
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.clubFeatures = provideClubFeatures();
      presenter.imagePickerController = imagePickerController();
      presenter.activity = appCompatActivityProvider.get();
      presenter.bitmapResizer = new BitmapResizer();
      // The member picture interactor owns its upload requester, repository and data mapper.
      MemberPictureInteractor interactor = new MemberPictureInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      interactor.imageUploadRequester = requester;
      interactor.coachClientRepository = provideCoachClientRepository();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      presenter.memberPictureInteractor = interactor;
      presenter.memberPermissionsRepository = new MemberPermissionsRepository();
      presenter.userDetails = createUserDetails();
      presenter.networkDetector = createNetworkDetector();
      provideCoachClientDataMapper();
      // The goal interactor combines medical info and goal retrieval; it is built before
      // being set on the presenter.
      CoachClientGoalInteractor interactor1 = new CoachClientGoalInteractor();
      interactor1.medicalInfoRepository = provideMedicalInfoRepository();
      interactor1.goalRetrieveInteractor = createGoalRetrieveInteractor();
      presenter.coachClientGoalInteractor = interactor1;
      presenter.coachClientRepository = provideCoachClientRepository();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.navigationFabInteractor = getNavigationFabInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      activity.presenter = presenter;
      createUserDetails();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      PrimaryColor color1 = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color1);
      activity.primaryColor = color1;
      // The coach client config is only passed to Preconditions.checkNotNullFromComponent here and is not stored on
      // the activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.coachClientConfig());
      activity.dialogFactory = createDialogFactory();
      // The activation presenter is wired after the detail presenter and assigned last.
      ActivateCoachClientPresenter presenter1 = new ActivateCoachClientPresenter();
      presenter1.lifecycle = lifecycleProvider.get();
      presenter1.userDetails = createUserDetails();
      presenter1.coachClientRepository = provideCoachClientRepository();
      // The activation interactor uses its own club member requester instead of one shared
      // with other objects.
      CoachClientActivationInteractor interactor2 = new CoachClientActivationInteractor();
      ClubMemberRequester requester1 = ClubMemberRequester_Factory.newInstance();
      requester1.apiClient = createApiClient();
      interactor2.clubMemberRequester = requester1;
      interactor2.coachClientDataMapper = provideCoachClientDataMapper();
      interactor2.userDetails = createUserDetails();
      presenter1.coachClientActivationInteractor = interactor2;
      presenter1.navigator = createNavigator();
      // A new sync bus and activate client bus are created here, so only this presenter
      // holds these instances.
      presenter1.syncBus = new SyncBus();
      presenter1.networkDetector = createNetworkDetector();
      presenter1.activateClientBus = new ActivateClientBus();
      presenter1.syncWorkerManager = createSyncWorkerManager();
      presenter1.analyticsInteractor = createAnalyticsInteractor();
      activity.activateCoachClientPresenter = presenter1;
    }

    @Override
    public final void inject(GroupDetailActivity activity) {
      createDialogFactory();
      activity.getClass();
      ApplicationComponent applicationComponent = this.applicationComponent;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      PrimaryColor color1 = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color1);
      activity.primaryColor = color1;
      activity.networkDetector = createNetworkDetector();
      // The API repository used by the activity and the local group repository inside the
      // interactor each get their own GroupMapper.
      GroupApiRepository repository = GroupApiRepository_Factory.newInstance();
      GroupApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      GroupApiRepository_MembersInjector.injectGroupMapper(repository, new GroupMapper());
      activity.groupApiRepository = repository;
      // The interactor is built with a local repository, message requester, mapper, API
      // client and user details before it is assigned.
      GroupDetailInteractor interactor = new GroupDetailInteractor();
      GroupRepository repository1 = new GroupRepository();
      repository1.groupMapper = new GroupMapper();
      interactor.groupRepository = repository1;
      interactor.messageRequester = getMessageRequester();
      interactor.groupMapper = new GroupMapper();
      new GroupDataMapper();
      interactor.apiClient = createRetrofitApiClient();
      interactor.userDetails = createUserDetails();
      activity.groupDetailInteractor = interactor;
      activity.userCompactMapper = new UserCompactMapper();
      activity.navigator = createNavigator();
      activity.deeplinkHandler = createDeeplinkHandler();
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.messageApiRepository = getMessageApiRepository();
      activity.userDetails = createUserDetails();
      activity.imageLoader = createImageLoader();
      // The block interactor is created with no dependencies set.
      activity.blockUserInteractor = new BlockUserInteractor();
      VimeoMetaDetailRequester requester = new VimeoMetaDetailRequester();
      HttpRequester_MembersInjector.injectDefaults(requester);
      activity.vimeoMetaDetailRequester = requester;
      activity.durationFormatter = createDurationFormatter();
      activity.socialUpdateApiRepository = getSocialUpdateApiRepository();
      activity.baseApiClient = createBaseApiClient();
    }

    @Override
    public final void inject(ChallengeOverviewActivity activity) {
      createImageLoader();
      activity.getClass();
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      activity.navigator = createNavigator();
      activity.networkDetector = createNetworkDetector();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Preconditions.checkNotNullFromComponent(applicationComponent.challengeConfig());
      // The presenter and the challenge card model each get their own challenge requester
      // and user details.
      ChallengeOverviewPresenter presenter = new ChallengeOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      presenter.userDetails = createUserDetails();
      ChallengeOverviewRetrieveInteractor interactor = new ChallengeOverviewRetrieveInteractor();
      interactor.challengeRequester = createChallengeRequester();
      interactor.userDetails = createUserDetails();
      presenter.challengeOverviewRetrieveInteractor = interactor;
      new SyncBus();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.navigator = createNavigator();
      presenter.syncWorkerManager = createSyncWorkerManager();
      // The card model is wired fully before it is attached to the presenter.
      ChallengeCardModel model = new ChallengeCardModel();
      model.userDetails = createUserDetails();
      model.challengeRequester = createChallengeRequester();
      presenter.challengeCardModel = model;
      activity.presenter = presenter;
      createDialogFactory();
    }

    /**
     * The client gets a fresh monolith Retrofit factory on every call.
     */
    public final CoachApiClient createCoachApiClient() {
      CoachApiClient client = new CoachApiClient();
      client.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      return client;
    }

    /**
     * createNavigator is called here, so each NavigatorHabits holds its own Navigator.
     */
    public final NavigatorHabits getNavigatorHabits() {
      NavigatorHabits habits = new NavigatorHabits();
      habits.activity = this.activityProvider.get();
      Navigator navigator = createNavigator();
      navigationModule.getClass();
      habits.navigator = navigator;
      return habits;
    }

    @Override
    public final void inject(EditClientBasicInfoActivity activity) {
      // The config and session handler are read from the application component before the
      // presenter is built.
      ApplicationComponent applicationComponent = this.applicationComponent;
      Preconditions.checkNotNullFromComponent(applicationComponent.coachClientConfig());
      activity.getClass();
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      EditClientBasicInfoPresenter presenter = new EditClientBasicInfoPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      // A new date formatter is created per presenter.
      presenter.dateFormatter = new DateFormatter();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.clubFeatures = provideClubFeatures();
      activity.presenter = presenter;
      // A fresh keyboard helper is created for each injected activity.
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Builds a new NeoHealthBeat on each call. Its clubFeatures and userDetails are fresh
     * objects and are not shared with the caller's other fields.
     */
    public final NeoHealthBeat createNeoHealthBeat() {
      NeoHealthBeat neoHealthBeat = new NeoHealthBeat();
      neoHealthBeat.clubFeatures = provideClubFeatures();
      PackageManager packageManager = this.applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(packageManager);
      neoHealthBeat.packageManager = packageManager;
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      neoHealthBeat.resourceRetriever = resourceRetriever;
      neoHealthBeat.userDetails = createUserDetails();
      return neoHealthBeat;
    }

    /**
     * The IabInteractor is created here and kept only inside this CoachIabInteractor. Two
     * calls give two separate billing interactors, each with its own builder from the
     * provider.
     */
    public final CoachIabInteractor createCoachIabInteractor() {
      CoachIabInteractor coachIabInteractor = new CoachIabInteractor();
      IabInteractor iabInteractor = new IabInteractor();
      iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
      coachIabInteractor.iabInteractor = iabInteractor;
      coachIabInteractor.coachMembershipInteractor = new CoachMembershipInteractor();
      coachIabInteractor.userDetails = createUserDetails();
      coachIabInteractor.paymentDataMapper = new IABPaymentDataMapper();
      return coachIabInteractor;
    }

    /**
     * The mapper gets its own userDetails instance, separate from anything else the caller
     * holds.
     */
    public final CoachProfileRequester createCoachProfileRequester() {
      CoachProfileRequester coachProfileRequester = new CoachProfileRequester();
      coachProfileRequester.coachApiClient = createCoachApiClient();
      CoachProfileMapper coachProfileMapper = new CoachProfileMapper();
      coachProfileMapper.userDetails = createUserDetails();
      coachProfileRequester.mapper = coachProfileMapper;
      return coachProfileRequester;
    }

    /**
     * Same dependencies as createNeoHealthBeat, but the userDetails and resourceRetriever
     * steps run in the other order. Both are plain field writes, so the result is the same.
     */
    public final NeoHealthGo createNeoHealthGo() {
      NeoHealthGo neoHealthGo = new NeoHealthGo();
      neoHealthGo.clubFeatures = provideClubFeatures();
      PackageManager packageManager = this.applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(packageManager);
      neoHealthGo.packageManager = packageManager;
      neoHealthGo.userDetails = createUserDetails();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      neoHealthGo.resourceRetriever = resourceRetriever;
      return neoHealthGo;
    }

    /**
     * The controller gets a new NeoHealthGo from createNeoHealthGo. It is not the instance
     * held by any other field, so device state kept in one is not visible through the other.
     */
    public final NeoHealthGoController createNeoHealthGoController() {
      NeoHealthGoController neoHealthGoController = new NeoHealthGoController();
      NeoHealthGoCommandFactory neoHealthGoCommandFactory = new NeoHealthGoCommandFactory();
      // The command factory uses applicationContext(). The CoachAntSessionPresenter uses
      // context(), so the two must not be swapped without checking which lifetime each
      // needs.
      Context context = this.applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      neoHealthGoCommandFactory.context = context;
      neoHealthGoController.commandFactory = neoHealthGoCommandFactory;
      neoHealthGoController.neoHealthGo = createNeoHealthGo();
      return neoHealthGoController;
    }

    @Override
    public final void injectClubFinderActivity(ClubFinderActivity obj) {
      obj.permissionRequester = createPermissionRequester();
      obj.clubRepository = createClubRepository();
      obj.navigator = createNavigator();
      obj.clubDetailItemMapper = provideClubDetailItemMapper();
      obj.userDetails = createUserDetails();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      obj.accentColor = accentColor;
      // Both buses are new per injection. Only objects wired in this call share them, and
      // another screen's bus is a different instance.
      obj.clubFinderBus = new ClubFinderBus();
      obj.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
      obj.retrofitApiClient = createRetrofitApiClient();
      obj.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void injectCoachAntSessionActivity(CoachAntSessionActivity obj) {
      obj.imageLoader = createImageLoader();
      PrimaryColor primaryColor = this.applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      obj.primaryColor = primaryColor;
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      obj.accentColor = accentColor;
      // This result is discarded. The presenter below gets its own clubFeatures from a
      // separate call.
      provideClubFeatures();
      obj.autologinUrlGenerator = createAutologinUrlGenerator();
      // The presenter is fully wired before it is assigned to obj.presenter, so the
      // activity's field is set only once all presenter fields are in place.
      CoachAntSessionPresenter coachAntSessionPresenter = new CoachAntSessionPresenter();
      coachAntSessionPresenter.lifecycle = lifecycleProvider.get();
      // Uses context() rather than applicationContext(), unlike the NeoHealthGo command
      // factory.
      Context context = this.applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      coachAntSessionPresenter.context = context;
      coachAntSessionPresenter.clubFeatures = provideClubFeatures();
      coachAntSessionPresenter.navigator = createNavigator();
      coachAntSessionPresenter.networkDetector = createNetworkDetector();
      coachAntSessionPresenter.userDetails = createUserDetails();
      coachAntSessionPresenter.activityDefinitionRepository = createActivityDefinitionRepository();
      obj.presenter = coachAntSessionPresenter;
      obj.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectCmaCustomRegistrationActivity(CmaCustomRegistrationActivity obj) {
      CmaCustomRegistrationPresenter cmaCustomRegistrationPresenter = new CmaCustomRegistrationPresenter();
      cmaCustomRegistrationPresenter.lifecycle = lifecycleProvider.get();
      cmaCustomRegistrationPresenter.navigator = createNavigator();
      cmaCustomRegistrationPresenter.networkDetector = createNetworkDetector();
      cmaCustomRegistrationPresenter.customAccessPresenter = getCmaCustomAccessPresenter();
      cmaCustomRegistrationPresenter.analyticsInteractor = createAnalyticsInteractor();
      cmaCustomRegistrationPresenter.dateFormatter = new DateFormatter();
      obj.presenter = cmaCustomRegistrationPresenter;
      // Both values here are created or checked but not stored. Only the call to
      // Preconditions.checkNotNullFromComponent on registrationConfig() reaches the component.
      createUserDetails();
      Preconditions.checkNotNullFromComponent(this.applicationComponent.registrationConfig());
      obj.dialogFactory = createDialogFactory();
      obj.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    @Override
    public final void injectCoachOverviewActivity(CoachOverviewActivity obj) {
      CoachOverviewPresenter coachOverviewPresenter = new CoachOverviewPresenter();
      coachOverviewPresenter.lifecycle = lifecycleProvider.get();
      coachOverviewPresenter.networkDetector = createNetworkDetector();
      coachOverviewPresenter.userDetails = createUserDetails();
      coachOverviewPresenter.analyticsInteractor = createAnalyticsInteractor();
      // The coaches requester and the coach profile requester each get their own coach API
      // client from separate create calls.
      ClubMemberCoachesRequester clubMemberCoachesRequester = new ClubMemberCoachesRequester();
      clubMemberCoachesRequester.coachApiClient = createCoachApiClient();
      coachOverviewPresenter.requester = clubMemberCoachesRequester;
      coachOverviewPresenter.coachProfileRequester = createCoachProfileRequester();
      obj.presenter = coachOverviewPresenter;
      obj.navigator = createNavigator();
      createUserDetails();
    }

    @Override
    public final void injectEditMedicalInfoActivity(EditMedicalInfoActivity obj) {
      MedicalInfoPresenter medicalInfoPresenter = new MedicalInfoPresenter();
      medicalInfoPresenter.lifecycle = lifecycleProvider.get();
      MedicalInfoModel medicalInfoModel = new MedicalInfoModel();
      // The repository comes from a provide method, not a create method, so it may be
      // scoped. The data mapper and the factory below each call provideCoachClientRepository
      // separately.
      medicalInfoModel.medicalInfoRepository = provideMedicalInfoRepository();
      MedicalInfoDataMapper medicalInfoDataMapper = new MedicalInfoDataMapper();
      medicalInfoDataMapper.coachClientRepository = provideCoachClientRepository();
      medicalInfoDataMapper.medicalInfoMapper = new MedicalInfoMapper();
      medicalInfoModel.dataMapper = medicalInfoDataMapper;
      createUserDetails();
      medicalInfoPresenter.model = medicalInfoModel;
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      medicalInfoPresenter.resourceRetriever = resourceRetriever;
      medicalInfoPresenter.navigator = createNavigator();
      MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
      medicalInfoFactory.coachClientRepository = provideCoachClientRepository();
      medicalInfoPresenter.factory = medicalInfoFactory;
      medicalInfoPresenter.externalActionHandler = createExternalActionHandler();
      medicalInfoPresenter.analyticsInteractor = createAnalyticsInteractor();
      obj.presenter = medicalInfoPresenter;
    }

    @Override
    public final void injectExploreSearchActivity(ExploreSearchActivity obj) {
      // The activity and its presenter tree take sessionHandler and resourceRetriever from
      // repeated getter calls. Each result is passed to Preconditions.checkNotNullFromComponent on its own.
      SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      obj.sessionHandler = sessionHandler;
      obj.navigator = createNavigator();
      obj.reviewDialogPresenter = createReviewDialogPresenter();
      obj.syncBus = new SyncBus();
      obj.userDetails = createUserDetails();
      obj.externalActionHandler = createExternalActionHandler();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      obj.resourceRetriever = resourceRetriever;
      ExploreSearchPresenter exploreSearchPresenter = new ExploreSearchPresenter();
      exploreSearchPresenter.lifecycle = lifecycleProvider.get();
      ExploreSearchInteractor exploreSearchInteractor = new ExploreSearchInteractor();
      exploreSearchInteractor.activityBrowserItemRepository = createActivityBrowserItemRepository();
      exploreSearchInteractor.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
      exploreSearchInteractor.challengeRequester = createChallengeRequester();
      exploreSearchInteractor.userDetails = createUserDetails();
      ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever2);
      exploreSearchInteractor.resourceRetriever = resourceRetriever2;
      exploreSearchInteractor.clubFeatures = provideClubFeatures();
      // Its result is discarded. The event interactor below calls
      // createScheduleRetrieveInteractor again for the instance it keeps.
      createScheduleRetrieveInteractor();
      EventExploreItemInteractor eventExploreItemInteractor = new EventExploreItemInteractor();
      eventExploreItemInteractor.scheduleRetrieveInteractor = createScheduleRetrieveInteractor();
      eventExploreItemInteractor.scheduleEventMapper = scheduleEventMapper();
      eventExploreItemInteractor.userDetails = createUserDetails();
      eventExploreItemInteractor.clubFeatures = provideClubFeatures();
      exploreSearchInteractor.eventExploreItemInteractor = eventExploreItemInteractor;
      exploreSearchInteractor.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
      exploreSearchInteractor.imageLoader = createImageLoader();
      exploreSearchPresenter.exploreSearchInteractor = exploreSearchInteractor;
      exploreSearchPresenter.navigator = createNavigator();
      exploreSearchPresenter.userDetails = createUserDetails();
      exploreSearchPresenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
      exploreSearchPresenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      exploreSearchPresenter.analyticsInteractor = createAnalyticsInteractor();
      // The repository and the interactor each get a separate RecentSearchMapper, each with
      // its own userDetails. State in one mapper is not seen by the other.
      RecentSearchInteractor recentSearchInteractor = new RecentSearchInteractor();
      RecentSearchRepository recentSearchRepository = new RecentSearchRepository();
      RecentSearchMapper recentSearchMapper = new RecentSearchMapper();
      recentSearchMapper.userDetails = createUserDetails();
      recentSearchRepository.mapper = recentSearchMapper;
      recentSearchRepository.userDetails = createUserDetails();
      recentSearchInteractor.repository = recentSearchRepository;
      recentSearchInteractor.dataMapper = new RecentSearchDataMapper();
      RecentSearchMapper recentSearchMapper2 = new RecentSearchMapper();
      recentSearchMapper2.userDetails = createUserDetails();
      recentSearchInteractor.mapper = recentSearchMapper2;
      recentSearchInteractor.userDetails = createUserDetails();
      recentSearchInteractor.clubFeatures = provideClubFeatures();
      ResourceRetriever resourceRetriever3 = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever3);
      recentSearchInteractor.resourceRetriever = resourceRetriever3;
      exploreSearchPresenter.recentSearchInteractor = recentSearchInteractor;
      exploreSearchPresenter.planDefinitionRepository = createPlanDefinitionRepository();
      exploreSearchPresenter.challengeRequester = createChallengeRequester();
      exploreSearchPresenter.activityDefinitionRepository = createActivityDefinitionRepository();
      obj.presenter = exploreSearchPresenter;
      // provideBecomeProController uses the provide prefix, as do the other provide methods,
      // unlike the per-call create methods.
      obj.becomeProController = provideBecomeProController();
      provideClubFeatures();
    }

    @Override
    public final void injectFitnessProgressTrackerDetailActivity(FitnessProgressTrackerDetailActivity obj) {
      // The activity holds two presenters. obj.presenter comes from
      // createProgressTrackerDetailPresenter, and obj.fitnessPresenter is a separate
      // FitnessProgressTrackerDetailPresenter built below.
      obj.presenter = createProgressTrackerDetailPresenter();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      obj.accentColor = accentColor;
      // These two results are discarded. Nothing here keeps the dialog factory or the body
      // metric repository.
      createDialogFactory();
      createBodyMetricDefinitionRepository();
      obj.userDetails = createUserDetails();
      obj.becomeProController = provideBecomeProController();
      FitnessProgressTrackerDetailPresenter fitnessProgressTrackerDetailPresenter = new FitnessProgressTrackerDetailPresenter();
      fitnessProgressTrackerDetailPresenter.lifecycle = lifecycleProvider.get();
      fitnessProgressTrackerDetailPresenter.navigator = createNavigator();
      fitnessProgressTrackerDetailPresenter.measurementInteractor = createNeoHealthMeasurementInteractor();
      fitnessProgressTrackerDetailPresenter.syncInteractor = createNeoHealthSyncInteractor();
      obj.fitnessPresenter = fitnessProgressTrackerDetailPresenter;
    }

    @Override
    public final void injectFlexibleScheduleWebviewActivity(FlexibleScheduleWebviewActivity obj) {
      // dimensionConverter() is fetched only to be passed to Preconditions.checkNotNullFromComponent. This activity
      // gets no dimensionConverter field from here.
      Preconditions.checkNotNullFromComponent(this.applicationComponent.dimensionConverter());
      SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      obj.sessionHandler = sessionHandler;
      obj.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void injectSettingsActivity(SettingsActivity obj) {
      SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      obj.sessionHandler = sessionHandler;
      obj.navigator = createNavigator();
      obj.reviewDialogPresenter = createReviewDialogPresenter();
      obj.syncBus = new SyncBus();
      obj.userDetails = createUserDetails();
      obj.externalActionHandler = createExternalActionHandler();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      obj.resourceRetriever = resourceRetriever;
      SettingsPresenter settingsPresenter = new SettingsPresenter();
      settingsPresenter.lifecycle = lifecycleProvider.get();
      settingsPresenter.navigator = createNavigator();
      settingsPresenter.networkDetector = createNetworkDetector();
      // The presenter's sessionHandler comes from its own getter call, separate from the one
      // stored on the activity above.
      SessionHandler sessionHandler2 = this.applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler2);
      settingsPresenter.sessionHandler = sessionHandler2;
      settingsPresenter.analyticsInteractor = createAnalyticsInteractor();
      // applicationContext() is only checked here, just before createSyncWorkerManager. The
      // value itself is not stored.
      Preconditions.checkNotNullFromComponent(this.applicationComponent.applicationContext());
      settingsPresenter.syncWorkerManager = createSyncWorkerManager();
      settingsPresenter.externalActionHandler = createExternalActionHandler();
      ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever2);
      settingsPresenter.resourceRetriever = resourceRetriever2;
      obj.presenter = settingsPresenter;
      obj.clubFeatures = provideClubFeatures();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      obj.accentColor = accentColor;
      obj.dialogFactory = createDialogFactory();
      obj.connectionOverviewModel = createConnectionOverviewModel();
    }

    @Override
    public final void injectTrainingDetailsActivity(TrainingDetailsActivity obj) {
      TrainingDetailsPresenter trainingDetailsPresenter = new TrainingDetailsPresenter();
      trainingDetailsPresenter.lifecycle = lifecycleProvider.get();
      trainingDetailsPresenter.activityDiaryDayBus = new ActivityDiaryDayBus();
      trainingDetailsPresenter.syncWorkerManager = createSyncWorkerManager();
      // The move interactor on the presenter is a bare new instance. The
      // MoveActivitiesInteractor wired below goes to the select interactor, and the two are
      // different classes and objects.
      trainingDetailsPresenter.activityDiaryDayMoveInteractor = new ActivityDiaryDayMoveInteractor();
      ActivityDiaryDayInteractor activityDiaryDayInteractor = new ActivityDiaryDayInteractor();
      ActivityDiaryDayItemRepository activityDiaryDayItemRepository = new ActivityDiaryDayItemRepository();
      ActivityDiaryDayItemMapper activityDiaryDayItemMapper = new ActivityDiaryDayItemMapper();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      activityDiaryDayItemMapper.resourceRetriever = resourceRetriever;
      activityDiaryDayItemMapper.userDetails = createUserDetails();
      activityDiaryDayItemMapper.durationCalculator = createDurationFormatter();
      activityDiaryDayItemMapper.activityMapper = createActivityMapper();
      activityDiaryDayItemMapper.trainingSettingsDisplayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
      activityDiaryDayItemMapper.clubFeatures = provideClubFeatures();
      activityDiaryDayItemRepository.mapper = activityDiaryDayItemMapper;
      activityDiaryDayItemRepository.userDetails = createUserDetails();
      activityDiaryDayInteractor.repository = activityDiaryDayItemRepository;
      activityDiaryDayInteractor.activityRepository = createActivityRepository();
      ActivityDiaryDayListItemPlanGrouper activityDiaryDayListItemPlanGrouper = new ActivityDiaryDayListItemPlanGrouper();
      ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever2);
      activityDiaryDayListItemPlanGrouper.resourceRetriever = resourceRetriever2;
      activityDiaryDayInteractor.planGrouper = activityDiaryDayListItemPlanGrouper;
      activityDiaryDayInteractor.linkedActivitiesGrouper = new LinkedActivitiesListItemGrouper();
      activityDiaryDayInteractor.userDetails = createUserDetails();
      trainingDetailsPresenter.interactor = activityDiaryDayInteractor;
      trainingDetailsPresenter.navigator = createNavigator();
      trainingDetailsPresenter.externalDevicesNavigator = createNavigatorExternalDevices();
      ActivityDiaryDaySelectInteractor activityDiaryDaySelectInteractor = new ActivityDiaryDaySelectInteractor();
      activityDiaryDaySelectInteractor.activityInfoInteractor = createActivityInfoInteractor();
      activityDiaryDaySelectInteractor.activityInfoRepository = createActivityInfoRepository();
      activityDiaryDaySelectInteractor.activityRepository = createActivityRepository();
      activityDiaryDaySelectInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
      activityDiaryDaySelectInteractor.activityDataMapper = createActivityDataMapper();
      activityDiaryDaySelectInteractor.selector = new ActivityDiaryDaySelector();
      // These two results are discarded. The bottom menu gets its own
      // SelectionLinkableValidator, and the plan duration interactor calls
      // providePlanInstanceRepository again.
      new SelectionLinkableValidator();
      providePlanInstanceRepository();
      activityDiaryDaySelectInteractor.copyActivitiesInteractor = createCopyActivitiesInteractor();
      MoveActivitiesInteractor moveActivitiesInteractor = new MoveActivitiesInteractor();
      // The database is held only by the move interactor in this tree. It is passed to
      // Preconditions.checkNotNullFromComponent before assignment, like the other application values.
      SQLiteDatabase database = this.applicationComponent.database();
      Preconditions.checkNotNullFromComponent(database);
      moveActivitiesInteractor.database = database;
      moveActivitiesInteractor.activityInfoRepository = createActivityInfoRepository();
      moveActivitiesInteractor.activityCalorieCalculator = createActivityCalorieCalculator();
      moveActivitiesInteractor.activityDataMapper = createActivityDataMapper();
      // These results are discarded. They do not reach the move interactor.
      createUserDetails();
      createActivityRepository();
      activityDiaryDaySelectInteractor.moveInteractor = moveActivitiesInteractor;
      trainingDetailsPresenter.selectInteractor = activityDiaryDaySelectInteractor;
      // The presenter's order interactor and the one inside the link interactor are separate
      // instances, each with its own repository and data mapper.
      ActivityListItemOrderInteractor activityListItemOrderInteractor = new ActivityListItemOrderInteractor();
      activityListItemOrderInteractor.activityRepository = createActivityRepository();
      activityListItemOrderInteractor.activityDataMapper = createActivityDataMapper();
      trainingDetailsPresenter.orderInteractor = activityListItemOrderInteractor;
      trainingDetailsPresenter.qrScannerResultHandler = createQrScannerResultHandler();
      ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
      ResourceRetriever resourceRetriever3 = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever3);
      confirmationTextFactory.resourceRetriever = resourceRetriever3;
      trainingDetailsPresenter.confirmationTextFactory = confirmationTextFactory;
      PlanInstanceDurationInteractor planInstanceDurationInteractor = new PlanInstanceDurationInteractor();
      planInstanceDurationInteractor.planInstanceRepository = providePlanInstanceRepository();
      planInstanceDurationInteractor.dataMapper = new PlanInstanceDataMapper();
      // The result is discarded. PlanInstanceDurationInteractor gets only the repository and
      // the PlanInstanceDataMapper above.
      createActivityDataMapper();
      trainingDetailsPresenter.planDurationInteractor = planInstanceDurationInteractor;
      trainingDetailsPresenter.clubFeatures = provideClubFeatures();
      trainingDetailsPresenter.userDetails = createUserDetails();
      trainingDetailsPresenter.habitInteractor = createHabitInteractor();
      trainingDetailsPresenter.habitWeekInteractor = provideHabitWeekInteractor();
      trainingDetailsPresenter.analyticsInteractor = createAnalyticsInteractor();
      trainingDetailsPresenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      trainingDetailsPresenter.activityMultipleSaveInteractor = createActivityMultipleSaveInteractor();
      // The result is discarded. No field here receives an activity factory.
      createActivityFactory();
      ActivityDiaryDayFuturePlanDayRemoveInteractor activityDiaryDayFuturePlanDayRemoveInteractor = new ActivityDiaryDayFuturePlanDayRemoveInteractor();
      activityDiaryDayFuturePlanDayRemoveInteractor.activityRepository = createActivityRepository();
      activityDiaryDayFuturePlanDayRemoveInteractor.userDetails = createUserDetails();
      activityDiaryDayFuturePlanDayRemoveInteractor.activityDataMapper = createActivityDataMapper();
      trainingDetailsPresenter.removeInteractor = activityDiaryDayFuturePlanDayRemoveInteractor;
      ActivityStatisticsInteractor activityStatisticsInteractor = new ActivityStatisticsInteractor();
      activityStatisticsInteractor.durationCalculator = new ActivityDurationCalculator();
      trainingDetailsPresenter.statisticsInteractor = activityStatisticsInteractor;
      // The FragmentActivity and Activity providers are read here at injection time, so the
      // presenter and the heart rate helper hold the instances current at that point.
      trainingDetailsPresenter.fragmentActivity = fragmentActivityProvider.get();
      TrainingDetailBottomMenuPresenter trainingDetailBottomMenuPresenter = new TrainingDetailBottomMenuPresenter();
      trainingDetailBottomMenuPresenter.linkableValidator = new SelectionLinkableValidator();
      ResourceRetriever resourceRetriever4 = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever4);
      trainingDetailBottomMenuPresenter.resourceRetriever = resourceRetriever4;
      trainingDetailsPresenter.bottomMenuPresenter = trainingDetailBottomMenuPresenter;
      ActivityListItemLinkInteractor activityListItemLinkInteractor = new ActivityListItemLinkInteractor();
      activityListItemLinkInteractor.activityRepository = createActivityRepository();
      activityListItemLinkInteractor.activityDataMapper = createActivityDataMapper();
      ActivityListItemOrderInteractor activityListItemOrderInteractor2 = new ActivityListItemOrderInteractor();
      activityListItemOrderInteractor2.activityRepository = createActivityRepository();
      activityListItemOrderInteractor2.activityDataMapper = createActivityDataMapper();
      activityListItemLinkInteractor.orderInteractor = activityListItemOrderInteractor2;
      trainingDetailsPresenter.linkInteractor = activityListItemLinkInteractor;
      ActivityPlayerPageModel activityPlayerPageModel = new ActivityPlayerPageModel();
      activityPlayerPageModel.activityInfoRepository = createActivityInfoRepository();
      activityPlayerPageModel.activityDataMapper = createActivityDataMapper();
      activityPlayerPageModel.activityRepository = createActivityRepository();
      trainingDetailsPresenter.playerPageModel = activityPlayerPageModel;
      trainingDetailsPresenter.trainingSettingsDisplayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
      trainingDetailsPresenter.deviceSessionInteractor = createDeviceSessionInteractor();
      trainingDetailsPresenter.copyActivitiesInteractor = createCopyActivitiesInteractor();
      trainingDetailsPresenter.bluetoothDeviceInteractor = createBluetoothDeviceInteractor();
      trainingDetailsPresenter.activityCalorieCalculator = createActivityCalorieCalculator();
      trainingDetailsPresenter.imageLoader = createImageLoader();
      trainingDetailsPresenter.heartRateCardioInteractor = createHeartRateCardioSessionInteractor();
      trainingDetailsPresenter.bluetoothHeartRateInteractor = provideBluetoothDeviceHeartRateInteractor();
      HeartRateSessionStateHelper heartRateSessionStateHelper = new HeartRateSessionStateHelper();
      heartRateSessionStateHelper.activity = activityProvider.get();
      trainingDetailsPresenter.heartRateSessionStateHelper = heartRateSessionStateHelper;
      trainingDetailsPresenter.durationFormatter = createDurationFormatter();
      trainingDetailsPresenter.permissionChecker = createPermissionChecker();
      trainingDetailsPresenter.planInstanceRepository = providePlanInstanceRepository();
      // This is a new NeoHealthBeat per injection, built by createNeoHealthBeat above, and
      // it is not shared with other screens.
      trainingDetailsPresenter.neoHealthBeat = createNeoHealthBeat();
      trainingDetailsPresenter.habitStreakInteractor = provideHabitStreakInteractor();
      trainingDetailsPresenter.streakUpdateDataMapper = new HabitStreakUpdateDataMapper();
      // The presenter is assigned only after all its fields are set. The activity's own
      // fields follow.
      obj.presenter = trainingDetailsPresenter;
      obj.navigator = createNavigator();
      obj.dateFormatter = new DateFormatter();
      obj.dialogFactory = createDialogFactory();
      DimensionConverter dimensionConverter = this.applicationComponent.dimensionConverter();
      Preconditions.checkNotNullFromComponent(dimensionConverter);
      obj.dimensionConverter = dimensionConverter;
      obj.imageLoader = createImageLoader();
      obj.userDetails = createUserDetails();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      obj.accentColor = accentColor;
      PrimaryColor primaryColor = this.applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      obj.primaryColor = primaryColor;
      obj.analyticsInteractor = createAnalyticsInteractor();
      obj.permissionRequester = createPermissionRequester();
    }

    @Override
    public final void injectYoutubeVideoActivity(YoutubeVideoActivity obj) {
      obj.networkDetector = createNetworkDetector();
      // The dialog factory result is discarded. Only networkDetector is stored on this
      // activity.
      createDialogFactory();
    }

    /**
     * Builds the device model from club features, package manager, user details and resources.
     * It is called from several places, and each call returns a separate instance.
     */
    public final NeoHealthOnyx createNeoHealthOnyx() {
      NeoHealthOnyx instance = new NeoHealthOnyx();
      instance.clubFeatures = provideClubFeatures();
      // Preconditions.checkNotNullFromComponent turns a null binding from the application component into an
      // immediate failure instead of a null field found later.
      instance.packageManager = Preconditions.checkNotNullFromComponent(applicationComponent.packageManager());
      instance.userDetails = createUserDetails();
      instance.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      return instance;
    }

    @Override
    public final void injectUserFollowersActivity(UserFollowersActivity userFollowersActivity) {
      UserFollowersPresenter userFollowersPresenter = new UserFollowersPresenter();
      userFollowersPresenter.lifecycle = lifecycleProvider.get();
      userFollowersPresenter.navigator = createNavigator();
      // A new bus per injection means events on it reach only objects holding this same
      // instance. Nothing else created here shares it.
      userFollowersPresenter.userListBus = new UserListBus();
      userFollowersPresenter.networkDetector = createNetworkDetector();
      userFollowersPresenter.userListItemMapper = new UserListItemMapper();
      userFollowersPresenter.analyticsInteractor = createAnalyticsInteractor();
      userFollowersPresenter.userCompactApiRepository = createUserCompactApiRepository();
      userFollowersActivity.presenter = userFollowersPresenter;
    }

    @Override
    public final void injectCoachOnboardingActivity(CoachOnboardingActivity coachOnboardingActivity) {
      CoachOnboardingPresenter coachOnboardingPresenter = new CoachOnboardingPresenter();
      coachOnboardingPresenter.lifecycle = lifecycleProvider.get();
      coachOnboardingPresenter.navigator = createNavigator();
      // This bus instance is separate from the one given to the register presenter further
      // down.
      coachOnboardingPresenter.registerNewCoachBus = new RegisterNewCoachBus();
      coachOnboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
      coachOnboardingActivity.coachOnboardingPresenter = coachOnboardingPresenter;
      RegisterNewCoachPresenter registerNewCoachPresenter = new RegisterNewCoachPresenter();
      registerNewCoachPresenter.lifecycle = lifecycleProvider.get();
      RegisterNewCoachInteractor registerNewCoachInteractor = new RegisterNewCoachInteractor();
      registerNewCoachInteractor.emailAccessRequester = createEmailAccessRequester();
      registerNewCoachInteractor.userRequester = createUserRequester();
      registerNewCoachInteractor.fitnessPreloader = createFitnessPreloader();
      PortalRequester portalRequester = new PortalRequester();
      portalRequester.apiClient = createApiClient();
      registerNewCoachInteractor.portalRequester = portalRequester;
      // Return value discarded. The call has effect only through any side effects of
      // building user details, and removing it must keep those if they matter.
      createUserDetails();
      registerNewCoachInteractor.userMapper = createUserMapper();
      registerNewCoachPresenter.interactor = registerNewCoachInteractor;
      registerNewCoachPresenter.syncWorkerManager = createSyncWorkerManager();
      registerNewCoachPresenter.sessionHandler = Preconditions.checkNotNullFromComponent(applicationComponent.sessionHandler());
      registerNewCoachPresenter.syncBus = new SyncBus();
      // A second, distinct bus instance. Code that relies on both presenters seeing the same
      // events would need a shared binding.
      registerNewCoachPresenter.registerNewCoachBus = new RegisterNewCoachBus();
      registerNewCoachPresenter.userDetails = createUserDetails();
      registerNewCoachPresenter.switchClubCoach = createSwitchClubCoach();
      registerNewCoachPresenter.analyticsInteractor = createAnalyticsInteractor();
      coachOnboardingActivity.registerNewCoachPresenter = registerNewCoachPresenter;
      // Preconditions.checkNotNullFromComponent fails fast here if the application component has no dimension
      // converter value.
      coachOnboardingActivity.dimensionConverter = Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      coachOnboardingActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      coachOnboardingActivity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectComposePostActivity(ComposePostActivity composePostActivity) {
      composePostActivity.sessionHandler = Preconditions.checkNotNullFromComponent(applicationComponent.sessionHandler());
      composePostActivity.navigator = createNavigator();
      composePostActivity.reviewDialogPresenter = createReviewDialogPresenter();
      composePostActivity.syncBus = new SyncBus();
      composePostActivity.userDetails = createUserDetails();
      composePostActivity.externalActionHandler = createExternalActionHandler();
      composePostActivity.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      // The requester comes from its generated factory and then has its API client set by
      // field, because the factory builds it without arguments.
      ImageUploadRequester imageUploadRequester = ImageUploadRequester_Factory.newInstance();
      imageUploadRequester.apiClient = createApiClient();
      composePostActivity.imageUploadRequester = imageUploadRequester;
      composePostActivity.imageLoader = createImageLoader();
      composePostActivity.permissionRequester = createPermissionRequester();
      composePostActivity.fitnessImageInteractor = createFitnessImageInteractor();
      composePostActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      composePostActivity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      composePostActivity.clubFeatures = provideClubFeatures();
      // This handler is a separate instance from externalActionHandler above, even though
      // both come from the same helper.
      composePostActivity.postExternalActionHandler = createExternalActionHandler();
      // A separate navigator instance from the navigator field set earlier.
      composePostActivity.postNavigator = createNavigator();
      // The state provider gets its own user details instance, not the one assigned to the
      // activity.
      ComposePostStateProvider composePostStateProvider = new ComposePostStateProvider();
      composePostStateProvider.userDetails = createUserDetails();
      composePostActivity.stateProvider = composePostStateProvider;
      composePostActivity.analyticsInteractor = createAnalyticsInteractor();
      composePostActivity.messageApiRepository = getMessageApiRepository();
      composePostActivity.baseApiClient = createBaseApiClient();
    }

    /**
     * Assembles the device list model with one newly built object per supported device.
     */
    public final ConnectionDeviceOverviewModel createConnectionDeviceOverviewModel() {
      ConnectionDeviceOverviewModel instance = new ConnectionDeviceOverviewModel();
      // Return value discarded. Only side effects of building user details remain.
      createUserDetails();
      instance.neoHealthOnyx = createNeoHealthOnyx();
      instance.neoHealthOnyxSe = createNeoHealthOnyxSe();
      instance.neoHealthGo = createNeoHealthGo();
      instance.neoHealthBeat = createNeoHealthBeat();
      instance.neoHealthPulse = createNeoHealthPulse();
      instance.polarDevice = createPolarDevice();
      instance.garminDevice = createGarminDevice();
      instance.myzoneDevice = provideMyzoneDevice();
      instance.otherOpenBluetoothDevice = createOtherOpenBluetoothDevice();
      // Result unused. The call keeps whatever side effects creating club features has.
      provideClubFeatures();
      instance.bluetoothDeviceBondInteractor = provideBluetoothDeviceBondInteractor();
      // Evaluated only for the null check. The value is not stored, so a missing device
      // manager still fails here.
      Preconditions.checkNotNullFromComponent(applicationComponent.bluetoothDeviceManager());
      return instance;
    }

    /**
     * The controller and its profile packet factory each receive their own NeoHealthOnyx from
     * separate create calls, so state written to one device model is not seen through the
     * other.
     */
    public final NeoHealthOnyxController createNeoHealthOnyxController() {
      NeoHealthOnyxController instance = new NeoHealthOnyxController();
      instance.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      instance.neoHealthOnyx = createNeoHealthOnyx();
      NeoHealthOnyxUserProfilePacketFactory neoHealthOnyxUserProfilePacketFactory = new NeoHealthOnyxUserProfilePacketFactory();
      neoHealthOnyxUserProfilePacketFactory.weightUnitSystem = Preconditions.checkNotNullFromComponent(applicationComponent.weightUnitSystem());
      // A second NeoHealthOnyx instance, distinct from instance.neoHealthOnyx.
      neoHealthOnyxUserProfilePacketFactory.neoHealthOnyx = createNeoHealthOnyx();
      instance.userProfilePacketFactory = neoHealthOnyxUserProfilePacketFactory;
      // A new measurement bus per controller, so listeners must subscribe on this
      // controller's bus to get its measurements.
      instance.measurementBus = new NeoHealthOnyxMeasurementBus();
      return instance;
    }

    @Override
    public final void injectComposeNoteActivity(ComposeNoteActivity composeNoteActivity) {
      ComposeNotePresenter composeNotePresenter = new ComposeNotePresenter();
      composeNotePresenter.lifecycle = lifecycleProvider.get();
      ComposeNoteSaveInteractor composeNoteSaveInteractor = new ComposeNoteSaveInteractor();
      // The data mapper wraps a fresh MemberNoteMapper, wired by field before it is handed
      // to the save interactor.
      MemberNoteDataMapper memberNoteDataMapper = new MemberNoteDataMapper();
      memberNoteDataMapper.memberNoteMapper = new MemberNoteMapper();
      composeNoteSaveInteractor.memberNoteDataMapper = memberNoteDataMapper;
      composeNoteSaveInteractor.coachClientRepository = provideCoachClientRepository();
      composeNoteSaveInteractor.userDetails = createUserDetails();
      composeNotePresenter.saveInteractor = composeNoteSaveInteractor;
      composeNotePresenter.userDetails = createUserDetails();
      // A separate mapper and coach client repository from those in the save interactor
      // above.
      MemberNoteRepository memberNoteRepository = new MemberNoteRepository();
      memberNoteRepository.memberNoteMapper = new MemberNoteMapper();
      memberNoteRepository.coachClientRepository = provideCoachClientRepository();
      composeNotePresenter.memberNoteRepository = memberNoteRepository;
      composeNotePresenter.analyticsInteractor = createAnalyticsInteractor();
      composeNotePresenter.syncWorkerManager = createSyncWorkerManager();
      composeNoteActivity.presenter = composeNotePresenter;
      composeNoteActivity.imageLoader = createImageLoader();
    }

    @Override
    public final void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      onboardingActivity.presenter = createOnboardingPresenter();
      // Checked for null only. Its value is not stored on the activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      onboardingActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      onboardingActivity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectUserLikersActivity(UserLikersActivity userLikersActivity) {
      UserLikersPresenter userLikersPresenter = new UserLikersPresenter();
      userLikersPresenter.lifecycle = lifecycleProvider.get();
      userLikersPresenter.navigator = createNavigator();
      userLikersPresenter.userListBus = new UserListBus();
      userLikersPresenter.networkDetector = createNetworkDetector();
      userLikersPresenter.userCompactApiRepository = createUserCompactApiRepository();
      userLikersPresenter.userListItemMapper = new UserListItemMapper();
      userLikersPresenter.analyticsInteractor = createAnalyticsInteractor();
      userLikersActivity.presenter = userLikersPresenter;
    }

    /**
     * Combines the device overview with the external connection overview. Each overview is
     * built fresh on every call.
     */
    public final ConnectionOverviewModel createConnectionOverviewModel() {
      ConnectionOverviewModel instance = new ConnectionOverviewModel();
      instance.deviceOverviewModel = createConnectionDeviceOverviewModel();
      ExternalConnectionOverviewModel externalConnectionOverviewModel = new ExternalConnectionOverviewModel();
      externalConnectionOverviewModel.googleFit = createGoogleFit();
      externalConnectionOverviewModel.fitbit = createFitbit();
      externalConnectionOverviewModel.lifeFitness = createLifeFitness();
      externalConnectionOverviewModel.healthConnect = provideHealthConnect();
      instance.externalConnectionOverviewModel = externalConnectionOverviewModel;
      return instance;
    }

    /**
     * Same fields as createNeoHealthOnyx, for the SE model. Each call returns a new instance.
     */
    public final NeoHealthOnyxSe createNeoHealthOnyxSe() {
      NeoHealthOnyxSe instance = new NeoHealthOnyxSe();
      instance.clubFeatures = provideClubFeatures();
      instance.packageManager = Preconditions.checkNotNullFromComponent(applicationComponent.packageManager());
      instance.userDetails = createUserDetails();
      instance.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      return instance;
    }

    @Override
    public final void injectWorkoutDetailActivity(WorkoutDetailActivity workoutDetailActivity) {
      workoutDetailActivity.imageLoader = createImageLoader();
      workoutDetailActivity.userDetails = createUserDetails();
      WorkoutDetailPresenter workoutDetailPresenter = new WorkoutDetailPresenter();
      workoutDetailPresenter.lifecycle = lifecycleProvider.get();
      workoutDetailPresenter.navigator = createNavigator();
      workoutDetailPresenter.syncBus = new SyncBus();
      WorkoutDetailRetrieveInteractor workoutDetailRetrieveInteractor = new WorkoutDetailRetrieveInteractor();
      // The retrieve interactor's plan definition repository is a separate instance from the
      // presenter's own, which is set below.
      workoutDetailRetrieveInteractor.planDefinitionRepository = createPlanDefinitionRepository();
      WorkoutDetailHeaderItemMapper workoutDetailHeaderItemMapper = new WorkoutDetailHeaderItemMapper();
      workoutDetailHeaderItemMapper.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      workoutDetailHeaderItemMapper.durationFormatter = createDurationFormatter();
      workoutDetailRetrieveInteractor.headerItemMapper = workoutDetailHeaderItemMapper;
      WorkoutDetailActivityItemRepository workoutDetailActivityItemRepository = new WorkoutDetailActivityItemRepository();
      WorkoutDetailActivityItemMapper workoutDetailActivityItemMapper = new WorkoutDetailActivityItemMapper();
      workoutDetailActivityItemMapper.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      workoutDetailActivityItemMapper.userDetails = createUserDetails();
      workoutDetailActivityItemMapper.durationFormatter = createDurationFormatter();
      workoutDetailActivityItemMapper.activityItemHelper = createActivityItemHelper();
      workoutDetailActivityItemMapper.calorieCalculator = createActivityCalorieCalculator();
      workoutDetailActivityItemRepository.itemMapper = workoutDetailActivityItemMapper;
      workoutDetailRetrieveInteractor.activityItemRepository = workoutDetailActivityItemRepository;
      // A new grouper per screen. The editor screen gets its own separate instance.
      workoutDetailRetrieveInteractor.listItemGrouper = new LinkedActivitiesListItemGrouper();
      workoutDetailRetrieveInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      workoutDetailPresenter.retrieveInteractor = workoutDetailRetrieveInteractor;
      workoutDetailPresenter.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      CopyWorkoutInteractor copyWorkoutInteractor = new CopyWorkoutInteractor();
      copyWorkoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
      copyWorkoutInteractor.activityRepository = createActivityRepository();
      copyWorkoutInteractor.activityFactory = createActivityFactory();
      copyWorkoutInteractor.activityDataMapper = createActivityDataMapper();
      workoutDetailPresenter.copyWorkoutInteractor = copyWorkoutInteractor;
      workoutDetailPresenter.userDetails = createUserDetails();
      workoutDetailPresenter.permissionChecker = createPermissionChecker();
      workoutDetailPresenter.scheduleWorkoutInteractor = provideScheduleWorkoutInteractor();
      workoutDetailPresenter.planDefinitionRepository = createPlanDefinitionRepository();
      // Result discarded. Only side effects of creating the plan instance repository remain.
      providePlanInstanceRepository();
      workoutDetailPresenter.analyticsInteractor = createAnalyticsInteractor();
      WorkoutInteractor workoutInteractor = new WorkoutInteractor();
      workoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
      workoutInteractor.planDefinitionRepository = createPlanDefinitionRepository();
      workoutDetailPresenter.workoutInteractor = workoutInteractor;
      workoutDetailActivity.presenter = workoutDetailPresenter;
      workoutDetailActivity.dialogFactory = createDialogFactory();
      // Result unused. The activity gets no navigator field from this call.
      createNavigator();
      workoutDetailActivity.becomeProController = provideBecomeProController();
      // The date formatter is constructed directly with no dependencies.
      workoutDetailActivity.dateFormatter = new DateFormatter();
      workoutDetailActivity.permissionRequester = createPermissionRequester();
    }

    @Override
    public final void injectProPricingActivity(ProPricingActivity proPricingActivity) {
      ProPricingPresenter proPricingPresenter = new ProPricingPresenter();
      proPricingPresenter.lifecycle = lifecycleProvider.get();
      proPricingPresenter.userDetails = createUserDetails();
      proPricingPresenter.proIabInteractor = createProIabInteractor();
      proPricingPresenter.becomeProInteractor = provideBecomeProInteractor();
      proPricingPresenter.analyticsInteractor = createAnalyticsInteractor();
      proPricingActivity.presenter = proPricingPresenter;
      proPricingActivity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectDiaryActivity(DiaryActivity diaryActivity) {
      DiaryPresenter diaryPresenter = new DiaryPresenter();
      diaryPresenter.lifecycle = lifecycleProvider.get();
      diaryPresenter.diaryItemInteractor = createDiaryItemInteractor();
      DiaryItemClickInteractor diaryItemClickInteractor = new DiaryItemClickInteractor();
      diaryItemClickInteractor.navigator = createNavigator();
      diaryItemClickInteractor.activityRepository = createActivityRepository();
      diaryItemClickInteractor.userDetails = createUserDetails();
      // Result unused. The click interactor holds no dialog factory.
      createDialogFactory();
      diaryPresenter.itemClickInteractor = diaryItemClickInteractor;
      // Created and discarded. The presenter keeps no reference to it.
      getNavigationFabInteractor();
      ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
      confirmationTextFactory.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      diaryPresenter.confirmationTextFactory = confirmationTextFactory;
      createUserDetails();
      diaryPresenter.clubFeatures = provideClubFeatures();
      // The habit week and habit bottom sheet results are discarded. Only side effects of
      // creating them remain.
      provideHabitWeekInteractor();
      habitCompletedBottomSheetInteractor();
      diaryPresenter.analyticsInteractor = createAnalyticsInteractor();
      // Both results are discarded. They do not reach the presenter.
      createActivityBrowserResultSimpleHelper();
      createActivityEditableDataSaveInteractor();
      diaryPresenter.syncWorkerManager = createSyncWorkerManager();
      diaryPresenter.diaryEventItemInteractor = createDiaryEventItemInteractor();
      diaryActivity.presenter = diaryPresenter;
      createUserDetails();
      // Null check only. The accent color is not stored on the diary activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
    }

    /**
     * Collects the database, activity info repository, calorie calculator, data mapper and user details
     * into a new interactor on each call.
     */
    public final CopyActivitiesInteractor createCopyActivitiesInteractor() {
      CopyActivitiesInteractor instance = new CopyActivitiesInteractor();
      instance.database = Preconditions.checkNotNullFromComponent(applicationComponent.database());
      instance.activityInfoRepository = createActivityInfoRepository();
      instance.calorieCalculator = createActivityCalorieCalculator();
      instance.activityDataMapper = createActivityDataMapper();
      instance.userDetails = createUserDetails();
      return instance;
    }

    /**
     * Each SE controller gets its own device model and measurement bus.
     */
    public final NeoHealthOnyxSeController createNeoHealthOnyxSeController() {
      NeoHealthOnyxSeController instance = new NeoHealthOnyxSeController();
      instance.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      instance.neoHealthOnyxSe = createNeoHealthOnyxSe();
      instance.measurementBus = new NeoHealthOnyxMeasurementBus();
      instance.userDetails = createUserDetails();
      return instance;
    }

    @Override
    public final void injectOpenBluetoothDeviceSettingsActivity(OpenBluetoothDeviceSettingsActivity openBluetoothDeviceSettingsActivity) {
      OpenBluetoothDeviceSettingsPresenter openBluetoothDeviceSettingsPresenter = new OpenBluetoothDeviceSettingsPresenter();
      openBluetoothDeviceSettingsPresenter.lifecycle = lifecycleProvider.get();
      // Null check only. The presenter does not store the device manager.
      Preconditions.checkNotNullFromComponent(applicationComponent.bluetoothDeviceManager());
      createDialogFactory();
      openBluetoothDeviceSettingsPresenter.userDetails = createUserDetails();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      openBluetoothDeviceSettingsPresenter.neoHealthPulse = createNeoHealthPulse();
      openBluetoothDeviceSettingsPresenter.neoHealthBeat = createNeoHealthBeat();
      openBluetoothDeviceSettingsPresenter.garminDevice = createGarminDevice();
      openBluetoothDeviceSettingsPresenter.myzoneDevice = provideMyzoneDevice();
      openBluetoothDeviceSettingsPresenter.polarDevice = createPolarDevice();
      openBluetoothDeviceSettingsPresenter.otherOpenBluetoothDevice = createOtherOpenBluetoothDevice();
      createAnalyticsInteractor();
      openBluetoothDeviceSettingsPresenter.bluetoothDeviceBondInteractor = provideBluetoothDeviceBondInteractor();
      openBluetoothDeviceSettingsActivity.presenter = openBluetoothDeviceSettingsPresenter;
      FitnessDialogFactory fitnessDialogFactory = new FitnessDialogFactory();
      // The dialog factory takes its context from the activity-scoped provider rather than
      // the application context.
      fitnessDialogFactory.context = contextProvider.get();
      openBluetoothDeviceSettingsActivity.fitnessDialogFactory = fitnessDialogFactory;
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      openBluetoothDeviceSettingsActivity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      // This dialog factory is separate from the one created and discarded above.
      openBluetoothDeviceSettingsActivity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectWorkoutEditorActivity(WorkoutEditorActivity workoutEditorActivity) {
      workoutEditorActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      WorkoutEditorPresenter workoutEditorPresenter = new WorkoutEditorPresenter();
      workoutEditorPresenter.lifecycle = lifecycleProvider.get();
      WorkoutEditorModel workoutEditorModel = new WorkoutEditorModel();
      // Result discarded. The model's mapper is created again below.
      createPlanDefinitionDataMapper();
      workoutEditorModel.planDefinitionRepository = createPlanDefinitionRepository();
      // Discarded here. The retrieve interactor later gets its own item repository instance.
      provideWorkoutEditorItemRepository();
      workoutEditorModel.activityRepository = createActivityRepository();
      workoutEditorModel.activityDataMapper = createActivityDataMapper();
      workoutEditorModel.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      // Both objects are built and dropped. Nothing holds a reference to them.
      new PlanDefinitionEquipmentRepository();
      new ActivityDurationCalculator();
      workoutEditorPresenter.model = workoutEditorModel;
      workoutEditorPresenter.navigator = createNavigator();
      workoutEditorPresenter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      // Modify mode wraps the current AppCompatActivity from the provider, so it is bound to
      // the activity being injected.
      workoutEditorPresenter.modifyModePresenter = new WorkoutEditorModifyModePresenter(new WorkoutEditorModifyMode(appCompatActivityProvider.get()));
      workoutEditorPresenter.bus = new WorkoutEditorBus();
      WorkoutEditorActivitiesDeleteInteractor workoutEditorActivitiesDeleteInteractor = new WorkoutEditorActivitiesDeleteInteractor();
      workoutEditorActivitiesDeleteInteractor.activityDataMapper = createActivityDataMapper();
      workoutEditorPresenter.activitiesDeleteInteractor = workoutEditorActivitiesDeleteInteractor;
      WorkoutEditorDaysInteractor workoutEditorDaysInteractor = new WorkoutEditorDaysInteractor();
      workoutEditorDaysInteractor.activityDataMapper = createActivityDataMapper();
      workoutEditorPresenter.daysInteractor = workoutEditorDaysInteractor;
      workoutEditorPresenter.activityFactory = createActivityFactory();
      workoutEditorPresenter.activityDataMapper = createActivityDataMapper();
      workoutEditorPresenter.selectionLinkableValidator = new SelectionLinkableValidator();
      // Result unused. The presenter keeps no activity info interactor.
      createActivityInfoInteractor();
      ActivityListItemLinkInteractor activityListItemLinkInteractor = new ActivityListItemLinkInteractor();
      activityListItemLinkInteractor.activityRepository = createActivityRepository();
      activityListItemLinkInteractor.activityDataMapper = createActivityDataMapper();
      ActivityListItemOrderInteractor activityListItemOrderInteractor = new ActivityListItemOrderInteractor();
      activityListItemOrderInteractor.activityRepository = createActivityRepository();
      activityListItemOrderInteractor.activityDataMapper = createActivityDataMapper();
      // The link interactor delegates ordering to its own order interactor, which has
      // separate repository and mapper instances.
      activityListItemLinkInteractor.orderInteractor = activityListItemOrderInteractor;
      workoutEditorPresenter.listItemLinkInteractor = activityListItemLinkInteractor;
      WorkoutEditorRetrieveInteractor workoutEditorRetrieveInteractor = new WorkoutEditorRetrieveInteractor();
      workoutEditorRetrieveInteractor.itemRepository = provideWorkoutEditorItemRepository();
      workoutEditorRetrieveInteractor.listItemGrouper = new LinkedActivitiesListItemGrouper();
      workoutEditorPresenter.retrieveInteractor = workoutEditorRetrieveInteractor;
      WorkoutEditorWorkoutImagesInteractor workoutEditorWorkoutImagesInteractor = new WorkoutEditorWorkoutImagesInteractor();
      workoutEditorWorkoutImagesInteractor.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      workoutEditorPresenter.workoutImagesInteractor = workoutEditorWorkoutImagesInteractor;
      workoutEditorPresenter.imagePickerController = imagePickerController();
      workoutEditorPresenter.bitmapResizer = new BitmapResizer();
      ImageUploaderInteractor imageUploaderInteractor = new ImageUploaderInteractor();
      // The requester again comes from the no-argument factory, with its API client set
      // afterward by field.
      ImageUploadRequester imageUploadRequester = ImageUploadRequester_Factory.newInstance();
      imageUploadRequester.apiClient = createApiClient();
      imageUploaderInteractor.imageUploadRequester = imageUploadRequester;
      workoutEditorPresenter.imageUploaderInteractor = imageUploaderInteractor;
      workoutEditorPresenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
      workoutEditorPresenter.userDetails = createUserDetails();
      workoutEditorPresenter.analyticsInteractor = createAnalyticsInteractor();
      createActivityBrowserResultSimpleHelper();
      workoutEditorPresenter.editableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      workoutEditorPresenter.activityEditInteractor = createActivityEditInteractor();
      workoutEditorPresenter.clubFeatures = provideClubFeatures();
      workoutEditorActivity.presenter = workoutEditorPresenter;
      workoutEditorActivity.dialogFactory = createDialogFactory();
      // Null check only. The value is not stored on the editor activity.
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
    }

    @Override
    public final void injectLoadingIntakeActivity(LoadingIntakeActivity loadingIntakeActivity) {
      LoadingIntakePresenter loadingIntakePresenter = new LoadingIntakePresenter();
      loadingIntakePresenter.lifecycle = lifecycleProvider.get();
      loadingIntakePresenter.syncWorkerManager = createSyncWorkerManager();
      provideClubFeatures();
      createHabitInteractor();
      loadingIntakeActivity.presenter = loadingIntakePresenter;
      loadingIntakeActivity.postIntakeNavigator = createPostIntakeNavigator();
    }

    /**
     * Returns a new handler on each call. Its deeplink bus is a fresh DeeplinkBus instance,
     * not the one held by a HomePresenter built in the same injection.
     */
    public final DeeplinkHandler createDeeplinkHandler() {
      DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
      deeplinkHandler.navigator = createNavigator();
      deeplinkHandler.foodAppNavigator = createFoodAppNavigator();
      deeplinkHandler.externalActionHandler = createExternalActionHandler();
      // The handler takes the parent graph's context() binding, not applicationContext().
      // These are two separate bindings on ApplicationComponent.
      Context context = this.applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      deeplinkHandler.context = context;
      deeplinkHandler.deeplinkBus = new DeeplinkBus();
      provideClubFeatures();
      deeplinkHandler.userDetails = createUserDetails();
      deeplinkHandler.clubRepository = createClubRepository();
      return deeplinkHandler;
    }

    /**
     * Device model wired from club features, package manager, resources and user details. It
     * has the same shape as createOtherOpenBluetoothDevice.
     */
    public final NeoHealthPulse createNeoHealthPulse() {
      NeoHealthPulse neoHealthPulse = new NeoHealthPulse();
      neoHealthPulse.clubFeatures = provideClubFeatures();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PackageManager packageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(packageManager);
      neoHealthPulse.packageManager = packageManager;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      neoHealthPulse.resourceRetriever = resourceRetriever;
      neoHealthPulse.userDetails = createUserDetails();
      return neoHealthPulse;
    }

    @Override
    public final void injectCoachClubSwitcherActivity(CoachClubSwitcherActivity coachClubSwitcherActivity) {
      CoachClubSwitcherPresenter coachClubSwitcherPresenter = new CoachClubSwitcherPresenter();
      coachClubSwitcherPresenter.lifecycle = lifecycleProvider.get();
      // Builds the chain that feeds the presenter: the mapper goes into the repository, and
      // the repository goes into the interactor.
      ClubSwitcherRetrieveInteractor clubSwitcherRetrieveInteractor = new ClubSwitcherRetrieveInteractor();
      ClubSwitcherItemRepository clubSwitcherItemRepository = new ClubSwitcherItemRepository();
      clubSwitcherItemRepository.mapper = new ClubSwitcherItemMapper();
      clubSwitcherRetrieveInteractor.repository = clubSwitcherItemRepository;
      clubSwitcherRetrieveInteractor.userDetails = createUserDetails();
      coachClubSwitcherPresenter.retrieveInteractor = clubSwitcherRetrieveInteractor;
      coachClubSwitcherPresenter.userDetails = createUserDetails();
      coachClubSwitcherPresenter.switchClubCoach = createSwitchClubCoach();
      coachClubSwitcherPresenter.networkDetector = createNetworkDetector();
      coachClubSwitcherPresenter.analyticsInteractor = createAnalyticsInteractor();
      coachClubSwitcherActivity.presenter = coachClubSwitcherPresenter;
      coachClubSwitcherActivity.dialogFactory = createDialogFactory();
      // The adapter is built here, so the activity receives it already configured with an
      // image loader and the primary colour.
      ClubSwitcherAdapter clubSwitcherAdapter = new ClubSwitcherAdapter();
      clubSwitcherAdapter.imageLoader = createImageLoader();
      PrimaryColor primaryColor = this.applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      clubSwitcherAdapter.primaryColor = primaryColor;
      coachClubSwitcherActivity.adapter = clubSwitcherAdapter;
    }

    @Override
    public final void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
      editProfileActivity.imageLoader = createImageLoader();
      editProfileActivity.userDetails = createUserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // Branding colours come from the parent graph and are shared across screens rather
      // than built per screen.
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      editProfileActivity.primaryColor = primaryColor;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      editProfileActivity.accentColor = accentColor;
      editProfileActivity.navigator = createNavigator();
      editProfileActivity.permissionRequester = createPermissionRequester();
      editProfileActivity.imageInteractor = createFitnessImageInteractor();
      new BitmapResizer();
      editProfileActivity.externalActionHandler = createExternalActionHandler();
      editProfileActivity.userMapper = createUserMapper();
      editProfileActivity.userRequester = createUserRequester();
      editProfileActivity.userProfileImageInteractor = createUserProfileImageInteractor();
    }

    @Override
    public final void injectNeoHealthOnyxMeasureActivity(NeoHealthOnyxMeasureActivity neoHealthOnyxMeasureActivity) {
      NeoHealthOnyxMeasurePresenter neoHealthOnyxMeasurePresenter = new NeoHealthOnyxMeasurePresenter();
      neoHealthOnyxMeasurePresenter.lifecycle = lifecycleProvider.get();
      NeoHealthOnyxMeasureModel neoHealthOnyxMeasureModel = new NeoHealthOnyxMeasureModel();
      neoHealthOnyxMeasureModel.neoHealthOnyxController = createNeoHealthOnyxController();
      neoHealthOnyxMeasureModel.userDetails = createUserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // Both measure models read applicationContext(), while the presenter itself reads
      // context() further down. Keep that distinction if this wiring changes.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      neoHealthOnyxMeasureModel.context = context;
      neoHealthOnyxMeasurePresenter.model = neoHealthOnyxMeasureModel;
      NeoHealthOnyxSeMeasureModel neoHealthOnyxSeMeasureModel = new NeoHealthOnyxSeMeasureModel();
      neoHealthOnyxSeMeasureModel.neoHealthOnyxSeController = createNeoHealthOnyxSeController();
      createNeoHealthOnyxSe();
      Context seContext = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(seContext);
      neoHealthOnyxSeMeasureModel.context = seContext;
      neoHealthOnyxMeasurePresenter.seMeasureModel = neoHealthOnyxSeMeasureModel;
      neoHealthOnyxMeasurePresenter.navigator = createNavigator();
      // The decoder is given the app-wide weight unit system, so decoded measurements follow
      // the user's unit setting.
      NeoHealthOnyxMeasurementResponseDecoder neoHealthOnyxMeasurementResponseDecoder = new NeoHealthOnyxMeasurementResponseDecoder();
      WeightUnitSystem weightUnitSystem = applicationComponent.weightUnitSystem();
      Preconditions.checkNotNullFromComponent(weightUnitSystem);
      neoHealthOnyxMeasurementResponseDecoder.weightUnitSystem = weightUnitSystem;
      neoHealthOnyxMeasurePresenter.decoder = neoHealthOnyxMeasurementResponseDecoder;
      // A fresh measurement bus per injection, so each measure screen has its own bus
      // instance.
      neoHealthOnyxMeasurePresenter.measurementBus = new NeoHealthOnyxMeasurementBus();
      neoHealthOnyxMeasurePresenter.analyticsInteractor = createAnalyticsInteractor();
      Context presenterContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(presenterContext);
      neoHealthOnyxMeasurePresenter.context = presenterContext;
      createUserDetails();
      neoHealthOnyxMeasurePresenter.neoHealthOnyxSe = createNeoHealthOnyxSe();
      neoHealthOnyxMeasurePresenter.neoHealthOnyx = createNeoHealthOnyx();
      neoHealthOnyxMeasureActivity.presenter = neoHealthOnyxMeasurePresenter;
      neoHealthOnyxMeasureActivity.permissionRequester = createPermissionRequester();
      neoHealthOnyxMeasureActivity.dialogFactory = createDialogFactory();
    }

    /**
     * Builds a delete interactor whose duration helper gets its own PlanInstanceDataMapper and
     * its own plan instance repository. It is not given the instances set on the outer
     * interactor.
     */
    public final DeletePlanInstanceInteractor createDeletePlanInstanceInteractor() {
      DeletePlanInstanceInteractor deletePlanInstanceInteractor = new DeletePlanInstanceInteractor();
      deletePlanInstanceInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
      deletePlanInstanceInteractor.activityDataMapper = createActivityDataMapper();
      deletePlanInstanceInteractor.userDetails = createUserDetails();
      deletePlanInstanceInteractor.activityRepository = createActivityRepository();
      // The duration interactor must be fully assembled before it is assigned to
      // durationInteractor below.
      PlanInstanceDurationInteractor planInstanceDurationInteractor = new PlanInstanceDurationInteractor();
      planInstanceDurationInteractor.planInstanceRepository = providePlanInstanceRepository();
      planInstanceDurationInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
      createActivityDataMapper();
      deletePlanInstanceInteractor.durationInteractor = planInstanceDurationInteractor;
      deletePlanInstanceInteractor.planInstanceRepository = providePlanInstanceRepository();
      return deletePlanInstanceInteractor;
    }

    /**
     * A new detector per call, backed by the parent graph's context() binding. Callers in this
     * file each get their own instance.
     */
    public final NetworkDetector createNetworkDetector() {
      NetworkDetector networkDetector = new NetworkDetector();
      Context context = this.applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      networkDetector.context = context;
      return networkDetector;
    }

    @Override
    public final void injectTrainingDetailsOnboardingActivity(TrainingDetailsOnboardingActivity trainingDetailsOnboardingActivity) {
      TrainingDetailsOnboardingPresenter trainingDetailsOnboardingPresenter = new TrainingDetailsOnboardingPresenter();
      trainingDetailsOnboardingPresenter.lifecycle = lifecycleProvider.get();
      trainingDetailsOnboardingPresenter.trainingSettingsDisplayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
      trainingDetailsOnboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
      trainingDetailsOnboardingActivity.presenter = trainingDetailsOnboardingPresenter;
      trainingDetailsOnboardingActivity.imageLoader = createImageLoader();
    }

    @Override
    public final void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      accountSettingsActivity.accentColor = accentColor;
      accountSettingsActivity.userDetails = createUserDetails();
      accountSettingsActivity.navigator = createNavigator();
      // The name dialog receives no network detector. Only the email dialog below has one
      // assigned.
      FitnessEditNameDialog fitnessEditNameDialog = new FitnessEditNameDialog();
      fitnessEditNameDialog.userRequester = createUserRequester();
      fitnessEditNameDialog.userMapper = createUserMapper();
      fitnessEditNameDialog.dialogFactory = createDialogFactory();
      fitnessEditNameDialog.userDetails = createUserDetails();
      fitnessEditNameDialog.fitnessUserRequester = createFitnessUserRequester();
      accountSettingsActivity.editNameDialog = fitnessEditNameDialog;
      FitnessEditUsernameDialog fitnessEditUsernameDialog = new FitnessEditUsernameDialog();
      createNetworkDetector();
      fitnessEditUsernameDialog.userRequester = createUserRequester();
      fitnessEditUsernameDialog.userMapper = createUserMapper();
      fitnessEditUsernameDialog.dialogFactory = createDialogFactory();
      fitnessEditUsernameDialog.userDetails = createUserDetails();
      fitnessEditUsernameDialog.fitnessUserRequester = createFitnessUserRequester();
      accountSettingsActivity.editUsernameDialog = fitnessEditUsernameDialog;
      FitnessEditUserEmailDialog fitnessEditUserEmailDialog = new FitnessEditUserEmailDialog();
      fitnessEditUserEmailDialog.networkDetector = createNetworkDetector();
      fitnessEditUserEmailDialog.userRequester = createUserRequester();
      fitnessEditUserEmailDialog.userMapper = createUserMapper();
      fitnessEditUserEmailDialog.dialogFactory = createDialogFactory();
      fitnessEditUserEmailDialog.fitnessUserRequester = createFitnessUserRequester();
      accountSettingsActivity.editUserEmailDialog = fitnessEditUserEmailDialog;
      // The SmartLock presenter gets the same lifecycle source as the account presenter, so
      // both follow the host activity's lifecycle.
      GoogleSmartLockPresenter googleSmartLockPresenter = new GoogleSmartLockPresenter();
      googleSmartLockPresenter.lifecycle = lifecycleProvider.get();
      accountSettingsActivity.smartLockPresenter = googleSmartLockPresenter;
      // The account presenter and the activity each receive separate provideClubFeatures()
      // and createDialogFactory() results.
      AccountSettingsPresenter accountSettingsPresenter = new AccountSettingsPresenter();
      accountSettingsPresenter.lifecycle = lifecycleProvider.get();
      accountSettingsPresenter.userDetails = createUserDetails();
      accountSettingsPresenter.clubFeatures = provideClubFeatures();
      accountSettingsPresenter.networkDetector = createNetworkDetector();
      accountSettingsPresenter.analyticsInteractor = createAnalyticsInteractor();
      accountSettingsPresenter.syncWorkerManager = createSyncWorkerManager();
      accountSettingsPresenter.navigator = createNavigator();
      accountSettingsActivity.presenter = accountSettingsPresenter;
      accountSettingsActivity.dialogFactory = createDialogFactory();
      accountSettingsActivity.clubFeatures = provideClubFeatures();
      // A new DateFormatter per injection. Nothing here shares it with other screens.
      accountSettingsActivity.dateFormatter = new DateFormatter();
      accountSettingsActivity.syncPermissionInteractor = createSyncPermissionInteractor();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      accountSettingsActivity.resourceRetriever = resourceRetriever;
    }

    /**
     * Assembles the login flow. The model holds the email and OAuth requesters plus the
     * preloader, and the presenter adds session, sync, navigation and cleanup collaborators.
     */
    public final AccessPresenter createAccessPresenter() {
      AccessPresenter accessPresenter = new AccessPresenter();
      accessPresenter.lifecycle = lifecycleProvider.get();
      AccessModel accessModel = new AccessModel();
      accessModel.emailAccessRequester = createEmailAccessRequester();
      // The OAuth requester wraps the parent graph's IAccessRequester and adds a user
      // requester of its own.
      VgOauthAccessRequester vgOauthAccessRequester = new VgOauthAccessRequester();
      ApplicationComponent applicationComponent = this.applicationComponent;
      IAccessRequester accessRequester = applicationComponent.accessRequester();
      Preconditions.checkNotNullFromComponent(accessRequester);
      vgOauthAccessRequester.accessRequester = accessRequester;
      vgOauthAccessRequester.userRequester = createUserRequester();
      accessModel.vgOauthAccessRequester = vgOauthAccessRequester;
      accessModel.fitnessPreloader = createFitnessPreloader();
      accessPresenter.model = accessModel;
      accessPresenter.syncWorkerManager = createSyncWorkerManager();
      // The session handler comes from the parent graph, so the access presenter and the
      // home activity share the same binding source.
      SessionHandler sessionHandler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      accessPresenter.sessionHandler = sessionHandler;
      accessPresenter.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
      // Each access presenter gets its own SmartLock presenter bound to this component's
      // lifecycle.
      GoogleSmartLockPresenter googleSmartLockPresenter = new GoogleSmartLockPresenter();
      googleSmartLockPresenter.lifecycle = lifecycleProvider.get();
      accessPresenter.smartLockPresenter = googleSmartLockPresenter;
      accessPresenter.navigator = createNavigator();
      // A fresh SyncBus per presenter, separate from the buses created for the home screen.
      accessPresenter.syncBus = new SyncBus();
      accessPresenter.userDetails = createUserDetails();
      accessPresenter.networkDetector = createNetworkDetector();
      provideClubFeatures();
      accessPresenter.analyticsInteractor = createAnalyticsInteractor();
      accessPresenter.fitnessPreloadCleaner = createFitnessPreloadCleaner();
      return accessPresenter;
    }

    /**
     * Every call creates a new factory bound to the current activity, so a factory must not
     * outlive the activity it was built for.
     */
    public final DialogFactory createDialogFactory() {
      DialogFactory dialogFactory = new DialogFactory();
      // The activity is read from the provider when the factory is built, not when it is
      // later used.
      dialogFactory.activity = activityProvider.get();
      ApplicationComponent applicationComponent = this.applicationComponent;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      dialogFactory.accentColor = accentColor;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      dialogFactory.resourceRetriever = resourceRetriever;
      // These bindings are only checked for presence; the factory keeps no reference to them.
      Preconditions.checkNotNullFromComponent(applicationComponent.dialogFactoryDependency());
      Preconditions.checkNotNullFromComponent(applicationComponent.dialogFactoryRequirement());
      return dialogFactory;
    }

    /**
     * The onboarding presenter shares navigator types with the loading intake screen. The
     * post-intake navigator is built fresh for each presenter.
     */
    public final OnboardingPresenter createOnboardingPresenter() {
      OnboardingPresenter onboardingPresenter = new OnboardingPresenter();
      onboardingPresenter.lifecycle = lifecycleProvider.get();
      onboardingPresenter.navigator = createNavigator();
      onboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
      onboardingPresenter.postIntakeNavigator = createPostIntakeNavigator();
      return onboardingPresenter;
    }

    @Override
    public final void injectCreditDetailActivity(CreditDetailActivity creditDetailActivity) {
      ClubMemberCreditApiRequester clubMemberCreditApiRequester = new ClubMemberCreditApiRequester();
      clubMemberCreditApiRequester.clubMemberCreditMapper = new ClubMemberCreditMapper();
      clubMemberCreditApiRequester.clubMemberCreditHistoryItemMapper = new ClubMemberCreditHistoryItemMapper();
      clubMemberCreditApiRequester.coachApiClient = createCoachApiClient();
      creditDetailActivity.apiRequester = clubMemberCreditApiRequester;
      creditDetailActivity.dateFormatter = new DateFormatter();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      creditDetailActivity.primaryColor = primaryColor;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      creditDetailActivity.accentColor = accentColor;
      // A new permissions repository per injection of this screen.
      creditDetailActivity.memberPermissionsRepository = new MemberPermissionsRepository();
      creditDetailActivity.analyticsInteractor = createAnalyticsInteractor();
      creditDetailActivity.networkDetector = createNetworkDetector();
      creditDetailActivity.userDetails = createUserDetails();
    }

    @Override
    public final void injectHomeActivity(HomeActivity homeActivity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      SessionHandler sessionHandler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      homeActivity.sessionHandler = sessionHandler;
      homeActivity.navigator = createNavigator();
      homeActivity.reviewDialogPresenter = createReviewDialogPresenter();
      // This SyncBus, the one for the navigation presenter and the one inside
      // GoogleFitSyncTask are three distinct instances.
      homeActivity.syncBus = new SyncBus();
      homeActivity.userDetails = createUserDetails();
      homeActivity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      homeActivity.resourceRetriever = resourceRetriever;
      // The home presenter is fully built before being assigned to
      // homeActivity.homePresenter further down.
      HomePresenter homePresenter = new HomePresenter();
      homePresenter.lifecycle = lifecycleProvider.get();
      homePresenter.qrScannerResultHandler = createQrScannerResultHandler();
      // A new DeeplinkBus, separate from the one inside the DeeplinkHandler created for
      // homeActivity.deeplinkHandler.
      homePresenter.deeplinkBus = new DeeplinkBus();
      ResourceRetriever presenterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(presenterResourceRetriever);
      homePresenter.resourceRetriever = presenterResourceRetriever;
      // The presenter's LocationSettingsBus is a different instance from the one given to
      // LocationSettingsController.
      homePresenter.locationSettingsBus = new LocationSettingsBus();
      homePresenter.userDetails = createUserDetails();
      new SyncBus();
      homePresenter.navigationFabInteractor = getNavigationFabInteractor();
      homePresenter.navigator = createNavigator();
      homePresenter.foodAppNavigator = createFoodAppNavigator();
      // The Meraki interactor needs a fully built WifiConnectInteractor. That object is
      // assembled next and attached before the Meraki interactor is given to the presenter.
      MerakiWifiInteractor merakiWifiInteractor = new MerakiWifiInteractor();
      merakiWifiInteractor.userDetails = createUserDetails();
      ResourceRetriever merakiResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(merakiResourceRetriever);
      merakiWifiInteractor.resourceRetriever = merakiResourceRetriever;
      // The Wi-Fi connect interactor combines the application context, a location settings
      // controller, resources and the Wi-Fi and connectivity system services.
      WifiConnectInteractor wifiConnectInteractor = new WifiConnectInteractor();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      wifiConnectInteractor.context = context;
      // The location controller holds the current activity and a permission requester, so it
      // is tied to this activity's lifetime.
      LocationSettingsController locationSettingsController = new LocationSettingsController();
      locationSettingsController.activity = activityProvider.get();
      locationSettingsController.permissionRequester = createPermissionRequester();
      locationSettingsController.locationSettingsBus = new LocationSettingsBus();
      wifiConnectInteractor.locationSettingsController = locationSettingsController;
      Activity activity = activityProvider.get();
      ResourceRetriever wifiResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(wifiResourceRetriever);
      wifiConnectInteractor.resourceRetriever = wifiResourceRetriever;
      createNetworkDetector();
      WifiManager wifiManager = applicationComponent.wifiManager();
      Preconditions.checkNotNullFromComponent(wifiManager);
      wifiConnectInteractor.wifiManager = wifiManager;
      ConnectivityManager connectivityManager = applicationComponent.connectivityManager();
      Preconditions.checkNotNullFromComponent(connectivityManager);
      wifiConnectInteractor.connectivityManager = connectivityManager;
      merakiWifiInteractor.wifiConnectInteractor = wifiConnectInteractor;
      homePresenter.merakiWifiInteractor = merakiWifiInteractor;
      homePresenter.analyticsInteractor = createAnalyticsInteractor();
      homePresenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
      homePresenter.syncWorkerManager = createSyncWorkerManager();
      homePresenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      homePresenter.proIabInteractor = createProIabInteractor();
      // The Google Fit task gets its own activity interactor, bus and club features.
      GoogleFitSyncTask googleFitSyncTask = new GoogleFitSyncTask();
      googleFitSyncTask.googleFitActivityInteractor = createGoogleFitActivityInteractor();
      googleFitSyncTask.syncBus = new SyncBus();
      googleFitSyncTask.clubFeatures = provideClubFeatures();
      homePresenter.googleFitSyncTask = googleFitSyncTask;
      // The Health Connect task wraps a HealthConnectSync, which combines a sync interactor
      // with an activity interactor.
      HealthConnectSyncTask healthConnectSyncTask = new HealthConnectSyncTask();
      HealthConnectSync healthConnectSync = new HealthConnectSync();
      healthConnectSync.healthConnectSyncInteractor = new HealthConnectSyncInteractor();
      healthConnectSync.healthConnectActivityInteractor = createHealthConnectActivityInteractor();
      healthConnectSyncTask.healthConnectSync = healthConnectSync;
      homePresenter.healthConnectSyncTask = healthConnectSyncTask;
      homePresenter.clubFeatures = provideClubFeatures();
      homePresenter.promotionInteractor = new PromotionInteractor();
      homePresenter.habitRepository = getHabitRepository();
      Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      homeActivity.homePresenter = homePresenter;
      // The navigation presenter builds tabs from the current activity, club features and
      // user details.
      HomeNavigationPresenter homeNavigationPresenter = new HomeNavigationPresenter();
      homeNavigationPresenter.lifecycle = lifecycleProvider.get();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      HomeScreenTabsInteractor homeScreenTabsInteractor = new HomeScreenTabsInteractor();
      homeScreenTabsInteractor.activity = activityProvider.get();
      homeScreenTabsInteractor.clubFeatures = provideClubFeatures();
      homeScreenTabsInteractor.userDetails = createUserDetails();
      new FirebaseRemoteConfigInteractor();
      homeNavigationPresenter.homeScreenTabsInteractor = homeScreenTabsInteractor;
      // The notification repository is given a new mapper and handed only to the navigation
      // presenter.
      NotificationRepository notificationRepository = new NotificationRepository();
      notificationRepository.notificationMapper = new NotificationMapper();
      homeNavigationPresenter.notificationRepository = notificationRepository;
      homeNavigationPresenter.syncBus = new SyncBus();
      homeActivity.homeNavigationPresenter = homeNavigationPresenter;
      // A new deeplink handler built for this activity via createDeeplinkHandler.
      homeActivity.deeplinkHandler = createDeeplinkHandler();
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      homeActivity.primaryColor = primaryColor;
      homeActivity.dialogFactory = createDialogFactory();
      homeActivity.bitmapResizer = new BitmapResizer();
    }

    /**
     * Reads the FragmentActivity provider, unlike createDialogFactory, which reads the plain
     * Activity provider.
     */
    public final AccessView createAccessView() {
      AccessView accessView = new AccessView();
      accessView.activity = fragmentActivityProvider.get();
      accessView.dialogFactory = createDialogFactory();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      accessView.accentColor = accentColor;
      return accessView;
    }

    /**
     * The event item interactor takes its own mapper, user details and activity data mapper.
     */
    public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
      DiaryEventItemInteractor diaryEventItemInteractor = new DiaryEventItemInteractor();
      diaryEventItemInteractor.mapper = new DiaryEventItemMapper();
      diaryEventItemInteractor.userDetails = createUserDetails();
      createActivityRepository();
      diaryEventItemInteractor.activityDataMapper = createActivityDataMapper();
      return diaryEventItemInteractor;
    }

    /**
     * Shares its wiring shape with createNeoHealthPulse: club features, package manager,
     * resources and user details.
     */
    public final OtherOpenBluetoothDevice createOtherOpenBluetoothDevice() {
      OtherOpenBluetoothDevice otherOpenBluetoothDevice = new OtherOpenBluetoothDevice();
      otherOpenBluetoothDevice.clubFeatures = provideClubFeatures();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PackageManager packageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(packageManager);
      otherOpenBluetoothDevice.packageManager = packageManager;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      otherOpenBluetoothDevice.resourceRetriever = resourceRetriever;
      otherOpenBluetoothDevice.userDetails = createUserDetails();
      return otherOpenBluetoothDevice;
    }

    @Override
    public final void injectWorkoutHistoryActivity(WorkoutHistoryActivity workoutHistoryActivity) {
      workoutHistoryActivity.adapter = new WorkoutHistoryAdapter();
      WorkoutHistoryPresenter workoutHistoryPresenter = new WorkoutHistoryPresenter();
      workoutHistoryPresenter.lifecycle = lifecycleProvider.get();
      // The model chain runs in order: resource retriever into the mapper, mapper into the
      // repository, repository into the model.
      WorkoutHistoryModel workoutHistoryModel = new WorkoutHistoryModel();
      WorkoutHistoryItemRepository workoutHistoryItemRepository = new WorkoutHistoryItemRepository();
      WorkoutHistoryItemMapper workoutHistoryItemMapper = new WorkoutHistoryItemMapper();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      workoutHistoryItemMapper.resourceRetriever = resourceRetriever;
      workoutHistoryItemRepository.workoutHistoryItemMapper = workoutHistoryItemMapper;
      workoutHistoryModel.workoutHistoryItemRepository = workoutHistoryItemRepository;
      createActivityDataMapper();
      workoutHistoryModel.userDetails = createUserDetails();
      workoutHistoryPresenter.model = workoutHistoryModel;
      // Each history screen gets its own delete interactor built by
      // createDeletePlanInstanceInteractor.
      workoutHistoryPresenter.deletePlanInstanceInteractor = createDeletePlanInstanceInteractor();
      workoutHistoryPresenter.navigator = createNavigator();
      workoutHistoryPresenter.analyticsInteractor = createAnalyticsInteractor();
      workoutHistoryActivity.presenter = workoutHistoryPresenter;
      workoutHistoryActivity.dialogFactory = createDialogFactory();
      workoutHistoryActivity.userDetails = createUserDetails();
    }

    /**
     * The presenter and its interactor each receive their own HabitInteractor.
     * createHabitInteractor is called twice, so the two references are separate instances unless
     * that method returns a shared one.
     */
    @Override
    public final void injectHabitSettingsActivity(HabitSettingsActivity activity) {
      // The lifecycle is set first so the presenter is bound to the hosting activity's lifecycle
      // before any collaborator is attached.
      HabitSettingsPresenter presenter = new HabitSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      HabitSettingsInteractor interactor = new HabitSettingsInteractor();
      interactor.habitInteractor = createHabitInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      presenter.interactor = interactor;
      presenter.habitInteractor = createHabitInteractor();
      presenter.navigator = getNavigatorHabits();
      // The returned value is discarded. The call is kept so that any side effect of building user
      // details happens in the same order as before.
      createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The presenter is assigned last, so the activity only ever sees a fully wired presenter.
      activity.presenter = presenter;
    }

    /**
     * A new DevSettingsModel is created on every call, so callers never share developer-setting
     * state through this provider.
     */
    public final ActAsOtherAccountProvider provideActAsOtherAccountProvider() {
      ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      provider.resourceRetriever = retriever;
      provider.devSettingsModel = new DevSettingsModel();
      return provider;
    }

    /**
     * Builds the diary interactor tree. Every nested collaborator gets its own createUserDetails()
     * result rather than one shared instance.
     */
    public final DiaryItemInteractor createDiaryItemInteractor() {
      DiaryItemInteractor interactor = new DiaryItemInteractor();
      createUserDetails();
      DiaryVideoWorkoutItemInteractor videoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
      videoWorkoutItemInteractor.userDetails = createUserDetails();
      videoWorkoutItemInteractor.imageLoader = createImageLoader();
      interactor.videoWorkoutItemInteractor = videoWorkoutItemInteractor;
      interactor.habitWeekInteractor = provideHabitWeekInteractor();
      // The component is cached in a local so that both appContext and resourceRetriever are read
      // from the same application component.
      ApplicationComponent component = this.applicationComponent;
      Context context = component.appContext();
      Preconditions.checkNotNullFromComponent(context);
      interactor.context = context;
      interactor.progressLoggingInteractor = createProgressLoggingInteractor();
      // The repository depends on the day-info mapper, which in turn needs the GPS path
      // interactor. The inner objects are therefore built and attached before the repository is
      // handed to the interactor.
      DiaryActivityItemRepository repository = new DiaryActivityItemRepository();
      DiaryDayInfoMapper mapper = new DiaryDayInfoMapper();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      mapper.userDetails = createUserDetails();
      TrainingSessionGpsPathInteractor gpsPathInteractor = new TrainingSessionGpsPathInteractor();
      gpsPathInteractor.userDetails = createUserDetails();
      mapper.gpsPathInteractor = gpsPathInteractor;
      repository.dayInfoMapper = mapper;
      repository.userDetails = createUserDetails();
      interactor.activityItemRepository = repository;
      interactor.eventItemInteractor = createDiaryEventItemInteractor();
      interactor.habitRepository = getHabitRepository();
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    /**
     * Uses applicationComponent.context(), which is a different binding from appContext() used
     * elsewhere. Keep that distinction when rewiring.
     */
    public final PermissionChecker createPermissionChecker() {
      PermissionChecker checker = new PermissionChecker();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      checker.context = context;
      return checker;
    }

    /**
     * Wires the NeoHealth Go settings screen. createNeoHealthGo() is called separately for the
     * presenter, the model and the reminder interactor, so each holds the instance that call
     * returns.
     */
    @Override
    public final void injectNeoHealthGoSettingsActivity(NeoHealthGoSettingsActivity activity) {
      NeoHealthGoSettingsPresenter presenter = new NeoHealthGoSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ApplicationComponent component = this.applicationComponent;
      Context context = component.appContext();
      Preconditions.checkNotNullFromComponent(context);
      presenter.context = context;
      presenter.userDetails = createUserDetails();
      // accentColor is checked for null here but not stored. The stored value is fetched again
      // further down for the activity.
      Preconditions.checkNotNullFromComponent(component.accentColor());
      presenter.navigator = createNavigator();
      presenter.neoHealthGo = createNeoHealthGo();
      NeoHealthGoSettingsModel model = new NeoHealthGoSettingsModel();
      model.neoHealthGo = createNeoHealthGo();
      model.neoHealthGoController = createNeoHealthGoController();
      model.userDetails = createUserDetails();
      DistanceUnit unit = component.distanceUnit();
      Preconditions.checkNotNullFromComponent(unit);
      model.distanceUnit = unit;
      // The model takes context() while the presenter and reminder interactor take appContext().
      // These are two distinct bindings.
      Context modelContext = component.context();
      Preconditions.checkNotNullFromComponent(modelContext);
      model.context = modelContext;
      presenter.model = model;
      // This is the hosting Activity from activityProvider. Reading it ties the presenter to the
      // current activity instance.
      presenter.activity = activityProvider.get();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      // A new service bus is created for each injection. The presenter does not share it with any
      // other screen built here.
      presenter.serviceBus = new NeoHealthGoServiceBus();
      NeoHealthGoReminderSettingsInteractor interactor = new NeoHealthGoReminderSettingsInteractor();
      Context reminderContext = component.appContext();
      Preconditions.checkNotNullFromComponent(reminderContext);
      interactor.context = reminderContext;
      AppPackage appPackage = component.appPackage();
      Preconditions.checkNotNullFromComponent(appPackage);
      interactor.appPackage = appPackage;
      interactor.neoHealthGo = createNeoHealthGo();
      interactor.permissionChecker = createPermissionChecker();
      PackageManager manager = component.packageManager();
      Preconditions.checkNotNullFromComponent(manager);
      interactor.packageManager = manager;
      presenter.reminderSettingsInteractor = interactor;
      presenter.permissionRequester = createPermissionRequester();
      // PackageManager is fetched a second time for the presenter. The interactor and the
      // presenter may hold the same or separate references, depending on the application binding.
      PackageManager presenterManager = component.packageManager();
      Preconditions.checkNotNullFromComponent(presenterManager);
      presenter.packageManager = presenterManager;
      // The result is discarded. Only the creation side effect is kept at this position.
      createAnalyticsInteractor();
      presenter.bluetoothDeviceBondInteractor = provideBluetoothDeviceBondInteractor();
      activity.presenter = presenter;
      AccentColor color = component.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      FitnessDialogFactory factory = new FitnessDialogFactory();
      // The dialog factory uses contextProvider, the activity-scoped context, so dialogs are
      // themed by the hosting activity.
      factory.context = contextProvider.get();
      activity.fitnessDialogFactory = factory;
      activity.dialogFactory = createDialogFactory();
    }

    /**
     * The webViewDependency binding is only checked for null, never stored. Injection fails early
     * if the application does not provide it.
     */
    @Override
    public final void injectActivateCoachClientWebViewActivity(ActivateCoachClientWebViewActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      Preconditions.checkNotNullFromComponent(component.webViewDependency());
      SessionHandler handler = component.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      // A new keyboard helper is created for each activity, so resize state is not shared between
      // screens.
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
      activity.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * The audio player holds the hosting Activity through activityProvider. Each call yields a
     * player bound to the activity current at that call.
     */
    public final ActivityAudioPlayer activityAudioPlayer() {
      ActivityAudioPlayer player = new ActivityAudioPlayer();
      player.audioPreferences = createAudioPreferences();
      ApplicationComponent component = this.applicationComponent;
      AssetManager manager = component.assetManager();
      Preconditions.checkNotNullFromComponent(manager);
      player.assetManager = manager;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      player.resourceRetriever = retriever;
      player.activity = activityProvider.get();
      player.durationFormatter = createDurationFormatter();
      return player;
    }

    public final DurationFormatter createDurationFormatter() {
      DurationFormatter formatter = new DurationFormatter();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      formatter.resourceRetriever = retriever;
      return formatter;
    }

    /**
     * The permission requester needs the Activity itself rather than an application context,
     * because it is built from activityProvider.
     */
    public final PermissionRequester createPermissionRequester() {
      PermissionRequester requester = new PermissionRequester();
      requester.activity = activityProvider.get();
      return requester;
    }

    /**
     * The session, navigation, sync and resource fields set first are the same base-screen fields
     * that QrCaptureActivity and ClubMemberProDetailActivity receive.
     */
    @Override
    public final void injectCoachHomeActivity(CoachHomeActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      SessionHandler handler = component.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      activity.resourceRetriever = retriever;
      CoachHomeNavigationPresenter presenter = new CoachHomeNavigationPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // Null check only. The accent color is not stored on the presenter or the activity.
      Preconditions.checkNotNullFromComponent(component.accentColor());
      CoachHomeScreenTabsInteractor interactor = new CoachHomeScreenTabsInteractor();
      interactor.activity = activityProvider.get();
      interactor.clubFeatures = provideClubFeatures();
      presenter.tabsInteractor = interactor;
      presenter.coachIabInteractor = createCoachIabInteractor();
      // The CoachMembershipInteractor is constructed and discarded. Nothing in this graph keeps a
      // reference to it.
      new CoachMembershipInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      // The result is discarded. The activity's club features are not assigned from this call.
      provideClubFeatures();
      PrimaryColor color = component.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      activity.syncWorkerManager = createSyncWorkerManager();
    }

    /**
     * Each barcode repository, mapper and data mapper is created inline. A check-in barcode screen
     * never shares them with other screens.
     */
    @Override
    public final void injectCheckInBarcodesActivity(CheckInBarcodesActivity activity) {
      CheckInBarcodesPresenter presenter = new CheckInBarcodesPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      CheckInBarcodeGetInteractor interactor = new CheckInBarcodeGetInteractor();
      CheckInBarcodeRepository repository = new CheckInBarcodeRepository();
      repository.mapper = new CheckInBarcodeMapper();
      interactor.repository = repository;
      presenter.getInteractor = interactor;
      CheckInBarcodeDeleteInteractor deleteInteractor = new CheckInBarcodeDeleteInteractor();
      deleteInteractor.dataMapper = new CheckInBarcodeDataMapper();
      presenter.deleteInteractor = deleteInteractor;
      presenter.navigator = createNavigator();
      presenter.dialogFactory = createDialogFactory();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    public final ActivityBrowserItemRepository createActivityBrowserItemRepository() {
      ActivityBrowserItemRepository repository = new ActivityBrowserItemRepository();
      ActivityBrowserItemMapper mapper = new ActivityBrowserItemMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      mapper.userDetails = createUserDetails();
      mapper.durationFormatter = createDurationFormatter();
      repository.mapper = mapper;
      return repository;
    }

    /**
     * createActivityMapper() is called once and its result dropped. A second ActivityMapper is
     * then built inside createActivityDataMapper.
     */
    public final PlanDefinitionDataMapper createPlanDefinitionDataMapper() {
      PlanDefinitionDataMapper mapper = new PlanDefinitionDataMapper();
      mapper.planDefinitionMapper = createPlanDefinitionMapper();
      createActivityMapper();
      mapper.activityDataMapper = createActivityDataMapper();
      mapper.equipmentRepository = new PlanDefinitionEquipmentRepository();
      mapper.activityRepository = createActivityRepository();
      mapper.durationCalculator = new ActivityDurationCalculator();
      mapper.planDefinitionRepository = createPlanDefinitionRepository();
      return mapper;
    }

    @Override
    public final void injectEditClientBankActivity(EditClientBankActivity activity) {
      EditClientBankPresenter presenter = new EditClientBankPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      // The Activity is read from the provider but not stored. Only the read itself remains.
      activityProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * The presenter receives its own navigator, network detector and custom access presenter, and
     * each create call returns a new object.
     */
    @Override
    public final void injectCmaCustomLoginActivity(CmaCustomLoginActivity activity) {
      CmaCustomLoginPresenter presenter = new CmaCustomLoginPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.networkDetector = createNetworkDetector();
      presenter.customAccessPresenter = getCmaCustomAccessPresenter();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      activity.dialogFactory = createDialogFactory();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Four collaborators are built independently. The analytics interactor here is not the one
     * held by any screen presenter.
     */
    public final ActivityBrowserResultSimpleHelper createActivityBrowserResultSimpleHelper() {
      ActivityBrowserResultSimpleHelper helper = new ActivityBrowserResultSimpleHelper();
      helper.editableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      helper.multipleSaveInteractor = createActivityMultipleSaveInteractor();
      helper.userDetails = createUserDetails();
      helper.analyticsInteractor = createAnalyticsInteractor();
      return helper;
    }

    public final EmailAccessRequester createEmailAccessRequester() {
      EmailAccessRequester requester = new EmailAccessRequester();
      IAccessRequester accessRequester = applicationComponent.accessRequester();
      Preconditions.checkNotNullFromComponent(accessRequester);
      requester.accessRequester = accessRequester;
      requester.userRequester = createUserRequester();
      return requester;
    }

    /**
     * The factory gets its own plan definition repository, which builds a full mapper and activity
     * repository chain on each call.
     */
    public final PlanDefinitionFactory createPlanDefinitionFactory() {
      PlanDefinitionFactory factory = new PlanDefinitionFactory();
      factory.planDefinitionRepository = createPlanDefinitionRepository();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      factory.resourceRetriever = retriever;
      factory.goalRetrieveInteractor = createGoalRetrieveInteractor();
      return factory;
    }

    /**
     * activityProvider.get() and the second createUserDetails() are called without storing their
     * results. The model keeps the only user details instance.
     */
    @Override
    public final void injectUserPrivacySettingsActivity(UserPrivacySettingsActivity activity) {
      UserPrivacySettingsPresenter presenter = new UserPrivacySettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      ApplicationComponent component = this.applicationComponent;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      activityProvider.get();
      UserPrivacySettingsModel model = new UserPrivacySettingsModel();
      model.userDetails = createUserDetails();
      presenter.model = model;
      createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The repository is created by its generated factory and then filled through its members
      // injector. Both setters must run before the presenter uses it.
      UserPrivacyApiRepository repository = UserPrivacyApiRepository_Factory.newInstance();
      UserPrivacyApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      UserPrivacyApiRepository_MembersInjector.injectUserPrivacyMapper(repository, new UserPrivacyMapper());
      presenter.userPrivacyApiRepository = repository;
      presenter.clubFeatures = provideClubFeatures();
      activity.presenter = presenter;
      AccentColor color = component.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.dialogFactory = createDialogFactory();
      // provideClubFeatures() is called separately for the presenter and the activity. They share
      // one instance only if that method returns one.
      activity.clubFeatures = provideClubFeatures();
    }

    /**
     * createNavigator() is called once more with its result discarded after the activity navigator
     * is set. The activity keeps the first instance.
     */
    @Override
    public final void injectQrCaptureActivity(QrCaptureActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      SessionHandler handler = component.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      activity.resourceRetriever = retriever;
      activity.analyticsInteractor = createAnalyticsInteractor();
      createNavigator();
      QrCapturePresenter presenter = new QrCapturePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.activityDefinitionRepository = createActivityDefinitionRepository();
      presenter.planDefinitionRepository = createPlanDefinitionRepository();
      presenter.retrofitApiClient = createRetrofitApiClient();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      // A new CodeScanner is created for each injected activity.
      activity.codeScanner = new CodeScanner();
    }

    public final ActivityCalorieCalculator createActivityCalorieCalculator() {
      ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
      calculator.userDetails = createUserDetails();
      calculator.durationCalculator = new ActivityDurationCalculator();
      return calculator;
    }

    /**
     * primaryColor is checked for null but not stored on the handler.
     */
    public final ExternalActionHandler createExternalActionHandler() {
      ExternalActionHandler handler = new ExternalActionHandler();
      ApplicationComponent component = this.applicationComponent;
      Context context = component.appContext();
      Preconditions.checkNotNullFromComponent(context);
      handler.context = context;
      Preconditions.checkNotNullFromComponent(component.primaryColor());
      handler.analyticsInteractor = createAnalyticsInteractor();
      return handler;
    }

    public final PlanDefinitionMapper createPlanDefinitionMapper() {
      PlanDefinitionMapper mapper = new PlanDefinitionMapper();
      mapper.activityMapper = createActivityMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      return mapper;
    }

    @Override
    public final void injectSearchUsersActivity(SearchUsersActivity activity) {
      activity.navigator = createNavigator();
      activity.imageLoader = createImageLoader();
      activity.userCompactApiRepository = createUserCompactApiRepository();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      activity.networkDetector = createNetworkDetector();
      activity.userDetails = createUserDetails();
      activity.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * The ClubMemberRequester built from its factory receives an api client and is then dropped.
     * It is not attached to the update interactor.
     */
    @Override
    public final void injectClubMemberProDetailActivity(ClubMemberProDetailActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      SessionHandler handler = component.sessionHandler();
      Preconditions.checkNotNullFromComponent(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      activity.resourceRetriever = retriever;
      ClubMemberProDetailPresenter presenter = new ClubMemberProDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // The coach client repository comes from a provide method, not a create method. Whether it
      // is shared depends on that method.
      presenter.coachClientRepository = provideCoachClientRepository();
      CoachClientUpdateProInteractor interactor = new CoachClientUpdateProInteractor();
      ClubMemberRequester_Factory.newInstance().apiClient = createApiClient();
      interactor.coachClientMapper = new CoachClientMapper();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      interactor.coachApiClient = createCoachApiClient();
      presenter.updateProInteractor = interactor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      AccentColor color = component.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.imageLoader = createImageLoader();
    }

    public final ActivityDataMapper createActivityDataMapper() {
      ActivityDataMapper mapper = new ActivityDataMapper();
      mapper.activityMapper = createActivityMapper();
      return mapper;
    }

    public final Fitbit createFitbit() {
      Fitbit fitbit = new Fitbit();
      fitbit.clubFeatures = provideClubFeatures();
      fitbit.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      fitbit.resourceRetriever = retriever;
      return fitbit;
    }

    /**
     * createUserDetails() runs once unused before the subscribed-content repository gets its own
     * instance. The mapper is attached before the user details.
     */
    public final PlanDefinitionRepository createPlanDefinitionRepository() {
      PlanDefinitionRepository repository = new PlanDefinitionRepository();
      repository.planDefinitionMapper = createPlanDefinitionMapper();
      repository.activityRepository = createActivityRepository();
      repository.clubFeatures = provideClubFeatures();
      // Subscribed-content lookups use a repository built just for this plan definition
      // repository, so its mapper is never shared.
      ClubSubscribedContentRepository subscribedContentRepository = new ClubSubscribedContentRepository();
      ClubSubscribedContentMapper mapper = new ClubSubscribedContentMapper();
      createUserDetails();
      subscribedContentRepository.mapper = mapper;
      subscribedContentRepository.userDetails = createUserDetails();
      repository.subscribedContentRepository = subscribedContentRepository;
      return repository;
    }
  }
}
