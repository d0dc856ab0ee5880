package velrato.android.virtuagym.data.injection.component;

import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemRepository;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkoutInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.SettingsPresenter;

import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus;
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.virtuagym.presentation.screen.access.cma.presenter.CmaAccessPresenter;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.AddClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;

import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter;

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorModel;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorWorkoutImagesInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.virtuagym.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryAdapter;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyMode;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAdvancedPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.virtuagym.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper;
import velrato.android.virtuagym.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemMapper;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemRepository;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherAdapter;
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity;
import velrato.android.features.ai_workout_generator.domain.AiWorkoutGeneratorInteractor;
import velrato.android.features.ai_workout_generator.presentation.audio.AiWorkoutAudioPlayer;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityFilterEquipmentItemRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import android.content.res.AssetManager;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.presenter.DiaryPresenter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor;
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.virtuagym.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.virtuagym.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkoutInteractor;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import android.app.Activity;
import android.content.Context;
import velrato.android.common.presentation.audio.AudioPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.features.connections.domain.model.fitbit.Fitbit;
import velrato.android.features.connections.domain.model.googlefit.GoogleFit;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect;
import velrato.android.features.connections.domain.model.lifefitness.LifeFitness;
import velrato.android.features.devices.domain.model.BluetoothDevice;
import velrato.android.features.devices.domain.model.beat.NeoHealthBeat;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderSettingsInteractor;
import velrato.android.features.devices.domain.model.BluetoothDeviceBondInteractor;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.virtuagym.presentation.screen.progress.log.FitnessProgressLoggingActivity;
import velrato.android.features.progress.injection.InjectorProgress;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulse;
import velrato.android.features.devices.domain.model.thirdparty.garmin.GarminDevice;
import velrato.android.features.devices.domain.model.thirdparty.myzone.MyzoneDevice;
import velrato.android.features.devices.domain.model.thirdparty.other.OtherOpenBluetoothDevice;
import velrato.android.features.devices.domain.model.thirdparty.polar.PolarDevice;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.ConnectionDeviceOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.ExternalConnectionOverviewModel;
import velrato.android.features.connections.domain.api.ExternalConnectionApiClient;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitClient;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitInteractor;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor;
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus;
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionDeviceItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionSupportedDevicesItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.NeoHealthBus;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.presenter.NeoHealthConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.GoogleFitConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.UserConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.GoogleFitConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.HealthConnectConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.UserConnectionItemDelegateAdapter;

import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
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
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.BaseApiClient;
import velrato.android.common.domain.api.BaseApiClient_Factory;
import velrato.android.common.domain.api.BaseApiClient_MembersInjector;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository;
import velrato.android.common.domain.api.message.MessageApiRepository_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository_MembersInjector;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.message.requester.MessageRequester_Factory;
import velrato.android.common.domain.api.message.requester.MessageRequester_MembersInjector;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository_Factory;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository_MembersInjector;
import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItemMapper;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester_Factory;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.injection.module.app.AppActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.features.habits.domain.HabitActivityDataInteractor;
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor;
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
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.notifications.presentation.NotificationPermissionActivity;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.api.FitnessApiClient;
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper;
import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity_MembersInjector;
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostStateProvider;
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity;
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor;
import velrato.android.common.domain.api.comment.CommentRepository;
import velrato.android.common.domain.api.comment.CommentRepository_Factory;
import velrato.android.common.domain.api.comment.CommentRepository_MembersInjector;
import velrato.android.common.domain.model.comment.CommentMapper;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_Factory;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_MembersInjector;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.virtuagym.domain.reporting.ReportPresenter;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.domain.encryption.CryptLib;
import velrato.android.qr_code_check_in.presentation.screen.model.QrCodeGeneratorRetrieveInteractor;
import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter;
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel;
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementMapper;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.domain.bmi.BmiInteractor;
import velrato.android.virtuagym.presentation.screen.followers.presenter.UserFollowersPresenter;
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.common.presentation.scanner.CodeScanner;
import velrato.android.virtuagym.presentation.screen.following.presenter.UserFollowingsPresenter;
import velrato.android.virtuagym.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.presentation.screen.scanner.presenter.QrCapturePresenter;
import velrato.android.virtuagym.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.virtuagym.presentation.screen.group.overview.presenter.GroupOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus;
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.GroupSearchPresenter;
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity;
import velrato.android.virtuagym.presentation.screen.imagedetail.ImageViewerActivity;
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.virtuagym.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.virtuagym.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterAdapter;
import velrato.android.virtuagym.presentation.screen.privacypolicy.PrivacyPolicyActivity;
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.CovidConfirmationActivity;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor;
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.FitnessDeleteAccountActivity;
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity;
import velrato.android.visit_history.screen.visits.VisitDetailActivity;
import velrato.android.credit_history.screen.credits.CreditDetailActivity;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;

import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import javax.inject.Provider;
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester;
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsModel;
import velrato.android.common.domain.model.userprivacy.UserPrivacyMapper;
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUsernameDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUserEmailDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditNameDialog;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester;
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.help.presenter.HelpSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomePresenter;
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomeNavigationPresenter;
import velrato.android.virtuagym.presentation.screen.home.overview.model.HomeScreenTabsInteractor;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeNavigationPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeScreenTabsInteractor;
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator;
import velrato.android.virtuagym.data.location.LocationSettingsBus;
import velrato.android.common.data.home.PromotionInteractor;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.virtuagym.presentation.screen.search.presenter.ExploreSearchPresenter;
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.virtuagym.presentation.screen.search.model.RecentSearchInteractor;
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchRepository;
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper;
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.ChallengeTimeFormatter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenter;
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.OnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.PostIntakeNavigator;
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter.ProIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;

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
     * Only the returned interactor reaches the caller. The other objects built here are not
     * attached to it.
     */
    public final FitnessImageInteractor createFitnessImageInteractor() {
      FitnessImageInteractor interactor = new FitnessImageInteractor();
      UserRepository repository = new UserRepository();
      repository.userMapper = createUserMapper();
      repository.userDetails = createUserDetails();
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
     * Fills the followings list. The bus and item mapper are new per injection, like the rest of
     * the presenter's collaborators.
     */
    @Override
    public final void inject(WorkoutDetailActivity activity) {
      activity.imageLoader = createImageLoader();
      activity.userDetails = createUserDetails();
      WorkoutDetailPresenter presenter = new WorkoutDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.syncBus = new SyncBus();
      WorkoutDetailRetrieveInteractor retrieveInteractor = new WorkoutDetailRetrieveInteractor();
      retrieveInteractor.planDefinitionRepository = new PlanDefinitionRepository();
      WorkoutDetailHeaderItemMapper headerItemMapper = new WorkoutDetailHeaderItemMapper();
      ResourceRetriever resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      headerItemMapper.resourceRetriever = resourceRetriever;
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = resourceRetriever;
      headerItemMapper.durationFormatter = durationFormatter;
      retrieveInteractor.headerItemMapper = headerItemMapper;
      WorkoutDetailActivityItemRepository activityItemRepository = new WorkoutDetailActivityItemRepository();
      activityItemRepository.activityItemMapper = new WorkoutDetailActivityItemMapper();
      retrieveInteractor.activityItemRepository = activityItemRepository;
      retrieveInteractor.linkedActivitiesListItemGrouper = new LinkedActivitiesListItemGrouper();
      retrieveInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      presenter.retrieveInteractor = retrieveInteractor;
      presenter.planDefinitionDataMapper = new PlanDefinitionDataMapper();
      CopyWorkoutInteractor copyWorkoutInteractor = new CopyWorkoutInteractor();
      copyWorkoutInteractor.planDefinitionDataMapper = new PlanDefinitionDataMapper();
      presenter.copyWorkout = copyWorkoutInteractor;
      presenter.userDetails = createUserDetails();
      PermissionChecker permissionChecker = new PermissionChecker();
      permissionChecker.context = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      presenter.permissionChecker = permissionChecker;
      ScheduleWorkoutInteractor scheduleWorkoutInteractor = new ScheduleWorkoutInteractor();
      scheduleWorkoutInteractor.planDefinitionDataMapper = new PlanDefinitionDataMapper();
      presenter.scheduleWorkout = scheduleWorkoutInteractor;
      presenter.planDefinitionRepository = new PlanDefinitionRepository();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      WorkoutInteractor workoutInteractor = new WorkoutInteractor();
      workoutInteractor.planDefinitionFactory = new PlanDefinitionFactory();
      workoutInteractor.planDefinitionRepository = new PlanDefinitionRepository();
      presenter.workoutInteractor = workoutInteractor;
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      BecomeProController becomeProController = new BecomeProController();
      becomeProController.resourceRetriever = resourceRetriever;
      becomeProController.dialogFactory = createDialogFactory();
      becomeProController.userDetails = createUserDetails();
      activity.becomeProController = becomeProController;
      activity.dateFormatter = new DateFormatter();
      activity.permissionRequester = createPermissionRequester();
    }

    @Override
    public final void inject(ActivityDetailActivity activity) {
      ActivityDetailPresenter presenter = new ActivityDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ActivityRepository activityRepository = createActivityRepository();
      ActivityDetailInteractor interactor = new ActivityDetailInteractor();
      interactor.activityRepository = activityRepository;
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      interactor.activityDefinitionRepository = definitionRepository;
      interactor.userDetails = createUserDetails();
      ActivityFactory detailActivityFactory = new ActivityFactory();
      detailActivityFactory.userDetails = createUserDetails();
      interactor.activityFactory = detailActivityFactory;
      interactor.instructionRepository = new velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository();
      interactor.equipmentMapper = new velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityEquipmentMapper();
      presenter.detailInteractor = interactor;
      ActivityHistoryInteractor historyInteractor = new ActivityHistoryInteractor();
      historyInteractor.activityRepository = activityRepository;
      historyInteractor.userDetails = createUserDetails();
      presenter.historyInteractor = historyInteractor;
      presenter.userDetails = createUserDetails();
      presenter.proNavigator = createNavigator();
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
      ActivityDetailEquipmentAdapter adapter = new ActivityDetailEquipmentAdapter();
      adapter.imageLoader = createImageLoader();
      activity.equipmentAdapter = adapter;
      activity.navigator = createNavigator();
      activity.dialogFactory = createDialogFactory();
      BecomeProController becomeProController = new BecomeProController();
      becomeProController.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      becomeProController.dialogFactory = createDialogFactory();
      becomeProController.userDetails = createUserDetails();
      activity.becomeProController = becomeProController;
      activity.dateFormatter = new DateFormatter();
    }

    @Override
    public final void inject(ScheduleWorkoutActivity activity) {
      activity.imageLoader = createImageLoader();
      ScheduleWorkoutPresenter presenter = new ScheduleWorkoutPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      ScheduleWorkoutInteractor scheduleWorkoutInteractor = new ScheduleWorkoutInteractor();
      scheduleWorkoutInteractor.planDefinitionDataMapper = new PlanDefinitionDataMapper();
      presenter.scheduleWorkoutInteractor = scheduleWorkoutInteractor;
      presenter.planDefinitionRepository = new PlanDefinitionRepository();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
    }

    @Override
    public final void injectQrCaptureActivity(QrCaptureActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      activity.navigator = createNavigator();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      activity.resourceRetriever = retriever;
      activity.analyticsInteractor = createAnalyticsInteractor();
      QrCapturePresenter presenter = new QrCapturePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      // A new CodeScanner is created for each injected activity.
      activity.codeScanner = new CodeScanner();
    }

    @Override
    public final void injectCoachHomeActivity(CoachHomeActivity activity) {
      activity.navigator = createNavigator();
      CoachHomeNavigationPresenter presenter = new CoachHomeNavigationPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      CoachHomeScreenTabsInteractor interactor = new CoachHomeScreenTabsInteractor();
      interactor.activity = activityProvider.get();
      interactor.clubFeatures = provideClubFeatures();
      presenter.tabsInteractor = interactor;
      activity.presenter = presenter;
    }

    @Override
    public final void injectHomeActivity(HomeActivity homeActivity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      SessionHandler sessionHandler = applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      homeActivity.sessionHandler = sessionHandler;
      homeActivity.navigator = createNavigator();
      // This SyncBus and the one for the navigation presenter are distinct instances.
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
      // A new DeeplinkBus, separate from the one inside the DeeplinkHandler created for
      // homeActivity.deeplinkHandler.
      homePresenter.deeplinkBus = new DeeplinkBus();
      ResourceRetriever presenterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(presenterResourceRetriever);
      homePresenter.resourceRetriever = presenterResourceRetriever;
      homePresenter.locationSettingsBus = new LocationSettingsBus();
      homePresenter.userDetails = createUserDetails();
      homePresenter.navigationFabInteractor = getNavigationFabInteractor();
      homePresenter.navigator = createNavigator();
      homePresenter.foodAppNavigator = createFoodAppNavigator();
      homePresenter.analyticsInteractor = createAnalyticsInteractor();
      homePresenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
      homePresenter.syncWorkerManager = createSyncWorkerManager();
      homePresenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      homePresenter.clubFeatures = provideClubFeatures();
      homePresenter.promotionInteractor = new PromotionInteractor();
      homePresenter.habitRepository = getHabitRepository();
      homeActivity.homePresenter = homePresenter;
      // The navigation presenter builds tabs from the current activity, club features and
      // user details.
      HomeNavigationPresenter homeNavigationPresenter = new HomeNavigationPresenter();
      homeNavigationPresenter.lifecycle = lifecycleProvider.get();
      HomeScreenTabsInteractor homeScreenTabsInteractor = new HomeScreenTabsInteractor();
      homeScreenTabsInteractor.activity = activityProvider.get();
      homeScreenTabsInteractor.clubFeatures = provideClubFeatures();
      homeScreenTabsInteractor.userDetails = createUserDetails();
      homeNavigationPresenter.homeScreenTabsInteractor = homeScreenTabsInteractor;
      // The notification repository is given a new mapper and handed only to the navigation
      // presenter.
      NotificationRepository notificationRepository = new NotificationRepository();
      notificationRepository.mapper = new NotificationMapper();
      homeNavigationPresenter.notificationRepository = notificationRepository;
      homeNavigationPresenter.syncBus = new SyncBus();
      homeActivity.homeNavigationPresenter = homeNavigationPresenter;
      homeActivity.deeplinkHandler = createDeeplinkHandler();
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      homeActivity.primaryColor = primaryColor;
      homeActivity.dialogFactory = createDialogFactory();
    }

    public final NavigationFabInteractor getNavigationFabInteractor() {
      NavigationFabInteractor interactor = new NavigationFabInteractor();
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    public final FoodAppNavigator createFoodAppNavigator() {
      FoodAppNavigator navigator = new FoodAppNavigator();
      navigator.externalActionHandler = createExternalActionHandler();
      return navigator;
    }

    public final DeeplinkHandler createDeeplinkHandler() {
      DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
      deeplinkHandler.navigator = createNavigator();
      deeplinkHandler.externalActionHandler = createExternalActionHandler();
      // The handler takes the parent graph's context() binding, not applicationContext().
      Context context = this.applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      deeplinkHandler.context = context;
      deeplinkHandler.deeplinkBus = new DeeplinkBus();
      deeplinkHandler.userDetails = createUserDetails();
      return deeplinkHandler;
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
      AiWorkoutGeneratorInteractor interactor = new AiWorkoutGeneratorInteractor();
      Context context = component.context();
      Preconditions.checkNotNullFromComponent(context);
      interactor.context = context;
      interactor.planDefinitionFactory = new PlanDefinitionFactory();
      interactor.planDefinitionRepository = new PlanDefinitionRepository();
      interactor.userDetails = createUserDetails();
      interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      interactor.planDefinitionDataMapper = new PlanDefinitionDataMapper();
      interactor.activityFactory = new ActivityFactory();
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = new ActivityMapper();
      interactor.activityDataMapper = activityDataMapper;
      interactor.userCredentialsProvider = createUserCredentialsProvider();
      activity.aiWorkoutGeneratorInteractor = interactor;
      activity.userDetails = createUserDetails();
      activity.navigator = createNavigator();
      activity.networkDetector = createNetworkDetector();
      AiWorkoutAudioPlayer player = new AiWorkoutAudioPlayer();
      AssetManager manager = component.assetManager();
      Preconditions.checkNotNullFromComponent(manager);
      player.assetManager = manager;
      player.activity = this.activityProvider.get();
      activity.aiWorkoutAudioPlayer = player;
      ActivityFilterEquipmentItemRepository repository = new ActivityFilterEquipmentItemRepository();
      repository.context = context;
      activity.activityFilterEquipmentItemRepository = repository;
    }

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

    @Override
    public final void injectCreditDetailActivity(CreditDetailActivity creditDetailActivity) {
      ClubMemberCreditApiRequester clubMemberCreditApiRequester = new ClubMemberCreditApiRequester();
      clubMemberCreditApiRequester.clubMemberCreditMapper = new ClubMemberCreditMapper();
      clubMemberCreditApiRequester.clubMemberCreditHistoryItemMapper = new ClubMemberCreditHistoryItemMapper();
      CoachApiClient coachApiClient = new CoachApiClient();
      coachApiClient.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      clubMemberCreditApiRequester.coachApiClient = coachApiClient;
      creditDetailActivity.apiRequester = clubMemberCreditApiRequester;
      creditDetailActivity.dateFormatter = new DateFormatter();
      creditDetailActivity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      creditDetailActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      creditDetailActivity.userDetails = createUserDetails();
    }

    /**
     * Only the image loader is injected; other members of this activity are left as declared.
     */
    @Override
    public final void injectImageZoomActivity(ImageZoomActivity activity) {
      activity.imageLoader = createImageLoader();
    }

    public final ActivityDataMapper createActivityDataMapper() {
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = createActivityMapper();
      return activityDataMapper;
    }

    public final ActivityMapper createActivityMapper() {
      ActivityMapper mapper = new ActivityMapper();
      return mapper;
    }

    @Override
    public final void injectImageViewerActivity(ImageViewerActivity activity) {
      activity.imageLoader = createImageLoader();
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
      repository.setActivityMapper(createActivityMapper());
      return repository;
    }

    @Override
    public final void injectPrivacyPolicyActivity(PrivacyPolicyActivity activity) {
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
    }

    /**
     * Uses the application context rather than the activity-bound one, so the interactor does not
     * hold a reference to the screen. A null context fails before the constructor runs.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      AnalyticsInteractor interactor = new AnalyticsInteractor(context);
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
      interactor.activityDurationCalculator = new ActivityDurationCalculator();
      interactor.habitFactory = createHabitFactory();
      HabitActivityRepository repository = new HabitActivityRepository();
      repository.userDetails = createUserDetails();
      HabitActivityMapper mapper = new HabitActivityMapper();
      mapper.setActivityMapper(createActivityMapper());
      repository.habitActivityMapper = mapper;
      interactor.habitActivityRepository = repository;
      interactor.activityRepository = createActivityRepository();
      interactor.userDetails = createUserDetails();
      return interactor;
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
    public final void injectScheduleEventDetailActivity(ScheduleEventDetailActivity activity) {
      ScheduleEventDetailPresenter presenter = new ScheduleEventDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ScheduleEventRetrieveInteractor retrieveInteractor = new ScheduleEventRetrieveInteractor();
      ScheduleRequester requester = new ScheduleRequester();
      requester.apiClient = createApiClient();
      requester.eventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
      requester.dateFormatter = new DateFormatter();
      requester.retrofitApiClient = createRetrofitApiClient();
      retrieveInteractor.scheduleRequester = requester;
      ScheduleEventMapper mapper = new ScheduleEventMapper();
      ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
      repository.activityDefinitionMapper = new ActivityDefinitionMapper();
      mapper.activityDefinitionRepository = repository;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      mapper.resourceRetriever = resourceRetriever;
      retrieveInteractor.scheduleEventMapper = mapper;
      retrieveInteractor.apiClient = createFitnessApiClient();
      presenter.retrieveInteractor = retrieveInteractor;
      presenter.userDetails = createUserDetails();
      presenter.hostActivity = this.activityProvider.get();
      activity.presenter = presenter;
    }

    @Override
    public final void injectCovidConfirmation(CovidConfirmationActivity instance) {
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      instance.accentColor = accentColor;
      CovidConfirmationPresenter presenter = new CovidConfirmationPresenter();
      instance.presenter = presenter;
    }

    @Override
    public final void injectEditIntake(EditIntakeActivity instance) {
      IntakePresenter presenter = new IntakePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      presenter.resourceRetriever = resourceRetriever;
      presenter.model = DaggerFitnessViewComponent.FitnessViewComponentImpl.createMedicalInfoModel();
      presenter.navigator = createNavigator();
      presenter.factory = DaggerFitnessViewComponent.FitnessViewComponentImpl.createMedicalInfoFactory();
      presenter.clubFeatures = provideClubFeatures();
      presenter.goalInteractor = createGoalRetrieveInteractor();
      // Combines stored medical info with goal retrieval. It gets its own goal retrieve
      // interactor, separate from the presenter's.
      CoachClientGoalInteractor coachClientGoalInteractor = new CoachClientGoalInteractor();
      coachClientGoalInteractor.medicalInfoRepository = DaggerFitnessViewComponent.FitnessViewComponentImpl.provideMedicalInfoRepository();
      coachClientGoalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      presenter.clientGoalInteractor = coachClientGoalInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      instance.presenter = presenter;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity obj) {
      MedicalInfoPresenter medicalInfoPresenter = new MedicalInfoPresenter();
      medicalInfoPresenter.lifecycle = lifecycleProvider.get();
      medicalInfoPresenter.model = DaggerFitnessViewComponent.FitnessViewComponentImpl.createMedicalInfoModel();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      medicalInfoPresenter.resourceRetriever = resourceRetriever;
      medicalInfoPresenter.navigator = createNavigator();
      medicalInfoPresenter.factory = DaggerFitnessViewComponent.FitnessViewComponentImpl.createMedicalInfoFactory();
      medicalInfoPresenter.externalActionHandler = createExternalActionHandler();
      medicalInfoPresenter.analyticsInteractor = createAnalyticsInteractor();
      obj.presenter = medicalInfoPresenter;
    }

    public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
      GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    @Override
    public final void injectClubMemberProDetailActivity(ClubMemberProDetailActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      activity.navigator = createNavigator();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      activity.resourceRetriever = retriever;
      ClubMemberProDetailPresenter presenter = new ClubMemberProDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.coachClientRepository = provideCoachClientRepository();
      CoachClientUpdateProInteractor interactor = new CoachClientUpdateProInteractor();
      interactor.coachClientMapper = new CoachClientMapper();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      CoachApiClient coachApiClient = new CoachApiClient();
      coachApiClient.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      interactor.coachApiClient = coachApiClient;
      presenter.updateProInteractor = interactor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      AccentColor color = component.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accent = color;
      activity.imageLoader = createImageLoader();
    }

    @Override
    public final void injectScheduleWebview(ScheduleWebviewActivity instance) {
      Preconditions.checkNotNullFromComponent(applicationComponent.virtuagymWebClient());
      // null check on the activity
      instance.getClass();
      instance.analyticsInteractor = createAnalyticsInteractor();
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
    public final void inject(OnboardingActivity onboardingActivity) {
      onboardingActivity.presenter = createOnboardingPresenter();
      onboardingActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      onboardingActivity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void inject(FitnessOnboardingActivity activity) {
      activity.presenter = createOnboardingPresenter();
      activity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      activity.dialogFactory = createDialogFactory();
      activity.healthConnect = createHealthConnect();
    }

    @Override
    public final void inject(LoadingIntakeActivity loadingIntakeActivity) {
      LoadingIntakePresenter loadingIntakePresenter = new LoadingIntakePresenter();
      loadingIntakePresenter.lifecycle = lifecycleProvider.get();
      loadingIntakePresenter.syncWorkerManager = createSyncWorkerManager();
      loadingIntakeActivity.presenter = loadingIntakePresenter;
      loadingIntakeActivity.postIntakeNavigator = createPostIntakeNavigator();
    }

    @Override
    public final void inject(ProIntakeActivity activity) {
      ProIntakePresenter presenter = new ProIntakePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // One purchase interactor: the screen listens on the one the billing interactor hands
      // purchases to.
      BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
      becomeProInteractor.paymentDataMapper = new IABPaymentDataMapper();
      becomeProInteractor.syncWorkerManager = createSyncWorkerManager();
      becomeProInteractor.userDetails = createUserDetails();
      becomeProInteractor.analyticsInteractor = createAnalyticsInteractor();
      ProIabInteractor proIabInteractor = new ProIabInteractor();
      IabInteractor iabInteractor = new IabInteractor();
      iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
      proIabInteractor.iabInteractor = iabInteractor;
      proIabInteractor.userDetails = createUserDetails();
      proIabInteractor.becomeProInteractor = becomeProInteractor;
      presenter.proIabInteractor = proIabInteractor;
      presenter.becomeProInteractor = becomeProInteractor;
      presenter.userDetails = createUserDetails();
      activity.presenter = presenter;
      activity.navigator = createNavigator();
      activity.goalRetrieveInteractor = createGoalRetrieveInteractor();
    }

    public final OnboardingPresenter createOnboardingPresenter() {
      OnboardingPresenter onboardingPresenter = new OnboardingPresenter();
      onboardingPresenter.lifecycle = lifecycleProvider.get();
      onboardingPresenter.navigator = createNavigator();
      onboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
      return onboardingPresenter;
    }

    public final PostIntakeNavigator createPostIntakeNavigator() {
      PostIntakeNavigator navigator = new PostIntakeNavigator();
      navigator.navigator = createNavigator();
      navigator.userDetails = createUserDetails();
      PermissionChecker permissionChecker = new PermissionChecker();
      permissionChecker.context = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      navigator.permissionChecker = permissionChecker;
      return navigator;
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
    public final void inject(HelpSettingsActivity activity) {
      HelpSettingsPresenter presenter = new HelpSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      FeedbackOptionsPresenter feedbackPresenter = new FeedbackOptionsPresenter();
      feedbackPresenter.activity = activityProvider.get();
      feedbackPresenter.externalActionHandler = createExternalActionHandler();
      feedbackPresenter.dialogFactory = createDialogFactory();
      feedbackPresenter.userDetails = createUserDetails();
      feedbackPresenter.clubRepository = createClubRepository();
      // The club is read once all of the feedback presenter's fields are set.
      feedbackPresenter.injectClub();
      presenter.feedbackOptionsPresenter = feedbackPresenter;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    @Override
    public final void inject(AccountSettingsActivity activity) {
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      activity.accentColor = accentColor;
      activity.userDetails = createUserDetails();
      activity.navigator = createNavigator();
      // The app-wide user requester is the fitness one; each dialog sends through it.
      FitnessEditNameDialog editNameDialog = new FitnessEditNameDialog();
      editNameDialog.userRequester = (FitnessUserRequester) applicationComponent.userRequester();
      editNameDialog.userMapper = createUserMapper();
      editNameDialog.dialogFactory = createDialogFactory();
      editNameDialog.userDetails = createUserDetails();
      editNameDialog.fitnessUserRequester = (FitnessUserRequester) applicationComponent.userRequester();
      activity.editNameDialog = editNameDialog;
      FitnessEditUsernameDialog editUsernameDialog = new FitnessEditUsernameDialog();
      editUsernameDialog.userRequester = (FitnessUserRequester) applicationComponent.userRequester();
      editUsernameDialog.userMapper = createUserMapper();
      editUsernameDialog.dialogFactory = createDialogFactory();
      editUsernameDialog.userDetails = createUserDetails();
      editUsernameDialog.fitnessUserRequester = (FitnessUserRequester) applicationComponent.userRequester();
      activity.editUsernameDialog = editUsernameDialog;
      FitnessEditUserEmailDialog editUserEmailDialog = new FitnessEditUserEmailDialog();
      editUserEmailDialog.networkDetector = createNetworkDetector();
      editUserEmailDialog.userRequester = (FitnessUserRequester) applicationComponent.userRequester();
      editUserEmailDialog.userMapper = createUserMapper();
      editUserEmailDialog.dialogFactory = createDialogFactory();
      editUserEmailDialog.fitnessUserRequester = (FitnessUserRequester) applicationComponent.userRequester();
      activity.editUserEmailDialog = editUserEmailDialog;
      GoogleSmartLockPresenter smartLockPresenter = new GoogleSmartLockPresenter();
      smartLockPresenter.lifecycle = lifecycleProvider.get();
      activity.googleSmartLock = smartLockPresenter;
      AccountSettingsPresenter presenter = new AccountSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      presenter.clubFeatures = provideClubFeatures();
      presenter.networkDetector = createNetworkDetector();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.navigator = createNavigator();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      activity.clubFeatures = provideClubFeatures();
      activity.dateFormatter = new DateFormatter();
      SyncPermissionInteractor syncPermissionInteractor = new SyncPermissionInteractor();
      syncPermissionInteractor.userDetails = createUserDetails();
      syncPermissionInteractor.clubFeatures = provideClubFeatures();
      syncPermissionInteractor.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      activity.syncPermissionInteractor = syncPermissionInteractor;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      activity.resourceRetriever = resourceRetriever;
    }

    @Override
    public final void inject(UserPrivacySettingsActivity activity) {
      UserPrivacySettingsPresenter presenter = new UserPrivacySettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      UserPrivacySettingsModel model = new UserPrivacySettingsModel();
      model.userDetails = createUserDetails();
      presenter.model = model;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      UserPrivacyApiRepository repository = new UserPrivacyApiRepository();
      repository.retrofitApiClient = createRetrofitApiClient();
      repository.userPrivacyMapper = new UserPrivacyMapper();
      presenter.userPrivacyApiRepository = repository;
      presenter.clubFeatures = provideClubFeatures();
      activity.presenter = presenter;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accent = color;
      activity.dialogFactory = createDialogFactory();
      activity.clubFeatures = provideClubFeatures();
    }

    @Override
    public final void inject(NotificationSettingsActivity activity) {
      NotificationSettingsPresenter presenter = new NotificationSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      presenter.clubFeatures = provideClubFeatures();
      presenter.reminderNotificationController = createReminderNotificationController();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.externalActionHandler = createExternalActionHandler();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      presenter.context = context;
      NotificationSettingsModel model = new NotificationSettingsModel();
      UserSettingsRequester userSettingsRequester = new UserSettingsRequester();
      userSettingsRequester.apiClient = createApiClient();
      userSettingsRequester.mapper = new UserSettingsMapper();
      userSettingsRequester.retrofitApiClient = createRetrofitApiClient();
      userSettingsRequester.userDetails = createUserDetails();
      model.userSettingsRequester = userSettingsRequester;
      model.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
      model.reminderNotificationController = createReminderNotificationController();
      presenter.model = model;
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
    }

    /** The reminder alarms, built on the app's context and the user's club features. */
    public final ReminderNotificationController createReminderNotificationController() {
      ReminderNotificationController controller = new ReminderNotificationController();
      controller.clubFeatures = provideClubFeatures();
      controller.userDetails = createUserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      controller.context = context;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      controller.resourceRetriever = resourceRetriever;
      return controller;
    }

    public final BodyMetricRepository createBodyMetricRepository() {
      BodyMetricRepository repository = new BodyMetricRepository();
      repository.userDetails = createUserDetails();
      return repository;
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

    public final UserMapper createUserMapper() {
      UserMapper mapper = new UserMapper();
      mapper.userDetails = createUserDetails();
      return mapper;
    }

    public final MessageApiRepository getMessageApiRepository() {
      MessageApiRepository repository = MessageApiRepository_Factory.newInstance();
      MessageApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      MessageApiRepository_MembersInjector.injectMessageMapper(repository, new MessageMapper());
      return repository;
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
      activity.habitStreakInteractor = provideHabitStreakInteractor();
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
     * Group overview wiring.
     */
    @Override
    public final void injectGroupOverviewActivity(GroupOverviewActivity groupOverviewActivity) {
      GroupOverviewPresenter presenter = new GroupOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.groupOverviewBus = new GroupOverviewBus();
      presenter.navigator = createNavigator();
      new SyncBus();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.retrofitApiClient = createRetrofitApiClient();
      presenter.userDetails = createUserDetails();
      presenter.groupMapper = new GroupMapper();
      groupOverviewActivity.presenter = presenter;
    }

    /**
     * The header image screen needs only an image loader and user details.
     */
    @Override
    public final void injectHeaderImageViewActivity(HeaderImageViewActivity headerImageViewActivity) {
      headerImageViewActivity.imageLoader = createImageLoader();
      headerImageViewActivity.userDetails = createUserDetails();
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
    public final void inject(CheckInCheckInBarcodeCreateActivity activity) {
      CheckInBarcodeCreatePresenter presenter = new CheckInBarcodeCreatePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // The barcode interactor owns its own data mapper and validator; neither is shared
      // with other screens.
      CheckInBarcodeCreateInteractor interactor = new CheckInBarcodeCreateInteractor();
      interactor.mCheckInBarcodeDataMapper = new CheckInBarcodeDataMapper();
      presenter.checkInBarcodeCreateInteractor = interactor;
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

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
    public final void inject(FitnessProgressTrackerDetailActivity activity) {
      // The detail's own members come from the progress graph in its super.onCreate.
      FitnessProgressTrackerDetailPresenter presenter = new FitnessProgressTrackerDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.neoHealthOnyx = createBluetoothDevice(new NeoHealthOnyx());
      presenter.neoHealthOnyxSe = createBluetoothDevice(new NeoHealthOnyxSe());
      activity.fitnessPresenter = presenter;
    }

    @Override
    public final void injectFitnessProgressLoggingActivity(FitnessProgressLoggingActivity activity) {
      // The logging screen's own members come from the progress graph.
      InjectorProgress.get(activity).inject(activity);
      activity.neoHealthOnyx = createBluetoothDevice(new NeoHealthOnyx());
      activity.neoHealthOnyxSe = createBluetoothDevice(new NeoHealthOnyxSe());
      NavigatorExternalDevices navigatorExternalDevices = new NavigatorExternalDevices();
      navigatorExternalDevices.clubFeatures = provideClubFeatures();
      navigatorExternalDevices.externalActionHandler = createExternalActionHandler();
      activity.navigatorNeoHealth = navigatorExternalDevices;
      activity.userDetails = createUserDetails();
    }

    @Override
    public final void inject(HabitLibraryActivity activity) {
      // Habit navigation is built through getNavigatorHabits, which creates its own
      // Navigator in addition to any other navigator on this screen.
      activity.habitInteractor = createHabitInteractor();
      activity.navigator = getNavigatorHabits();
      activity.analyticsInteractor = createAnalyticsInteractor();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      activity.userDetails = createUserDetails();
    }

    /**
     * createNavigator is called here, so each NavigatorHabits holds its own Navigator.
     */
    public final NavigatorHabits getNavigatorHabits() {
      NavigatorHabits habits = new NavigatorHabits();
      habits.activity = this.activityProvider.get();
      navigationModule.getClass();
      return habits;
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

    @Override
    public final void injectFlexibleScheduleWebviewActivity(FlexibleScheduleWebviewActivity obj) {
      // dimensionConverter() is fetched only to be passed to Preconditions.checkNotNullFromComponent. This activity
      // gets no dimensionConverter field from here.
      Preconditions.checkNotNullFromComponent(this.applicationComponent.dimensionConverter());
      obj.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void injectYoutubeVideoActivity(YoutubeVideoActivity obj) {
      obj.networkDetector = createNetworkDetector();
      // The dialog factory result is discarded. Only networkDetector is stored on this
      // activity.
      createDialogFactory();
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
    public final void injectComposePostActivity(ComposePostActivity composePostActivity) {
      composePostActivity.navigator = createNavigator();
      composePostActivity.userDetails = createUserDetails();
      composePostActivity.externalActionHandler = createExternalActionHandler();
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

    @Override
    public final void inject(PostDetailActivity activity) {
      activity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      activity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      activity.userDetails = createUserDetails();
      SocialUpdateApiRepository socialUpdateApiRepository = SocialUpdateApiRepository_Factory.newInstance();
      SocialUpdateApiRepository_MembersInjector.injectRetrofitApiClient(socialUpdateApiRepository, createRetrofitApiClient());
      SocialUpdateApiRepository_MembersInjector.injectSocialUpdateMapper(socialUpdateApiRepository, new SocialUpdateMapper());
      activity.socialUpdateApiRepository = socialUpdateApiRepository;
      CommentRepository repository = CommentRepository_Factory.newInstance();
      CommentRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      CommentRepository_MembersInjector.injectCommentMapper(repository, new CommentMapper());
      activity.commentRepository = repository;
      activity.userCompactApiRepository = createUserCompactApiRepository();
      activity.messageApiRepository = getMessageApiRepository();
      activity.imageLoader = createImageLoader();
      activity.reportPresenter = createReportPresenter();
      StreamItemLikersInteractor interactor = new StreamItemLikersInteractor();
      interactor.context = activityProvider.get();
      interactor.userDetails = createUserDetails();
      activity.streamItemLikersInteractor = interactor;
      activity.deeplinkHandler = createDeeplinkHandler();
      activity.externalActionHandler = createExternalActionHandler();
      activity.fitnessImageInteractor = createFitnessImageInteractor();
      activity.permissionRequester = createPermissionRequester();
      ImageUploadRequester requester1 = ImageUploadRequester_Factory.newInstance();
      requester1.apiClient = createApiClient();
      activity.imageUploadRequester = requester1;
      activity.navigator = createNavigator();
      activity.vimeoMetaDetailRequester = new VimeoMetaDetailRequester();
      DurationFormatter formatter = new DurationFormatter();
      formatter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      activity.durationFormatter = formatter;
      activity.baseApiClient = createBaseApiClient();
    }

    @Override
    public final void inject(QrCodeGeneratorActivity activity) {
      QrCodeGeneratorPresenter presenter = new QrCodeGeneratorPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.clubRepository = createClubRepository();
      presenter.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      QrCodeGeneratorRetrieveInteractor interactor = new QrCodeGeneratorRetrieveInteractor();
      interactor.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      interactor.userCredentialsProvider = createUserCredentialsProvider();
      interactor.userDetails = createUserDetails();
      presenter.qrCodeGeneratorRetrieveInteractor = interactor;
      presenter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      presenter.cryptLib = new CryptLib();
      activity.presenter = presenter;
      activity.qrCodeGenerator = new QrCodeGenerator();
      activity.imageLoader = createImageLoader();
      activity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void inject(NeoHealthOnyxMeasurementActivity activity) {
      NeoHealthOnyxMeasurementPresenter presenter = new NeoHealthOnyxMeasurementPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      NeoHealthOnyxMeasurementModel model = new NeoHealthOnyxMeasurementModel();
      model.measurementMapper = new NeoHealthOnyxMeasurementMapper();
      BodyCompositionListItemMapper listItemMapper = new BodyCompositionListItemMapper();
      listItemMapper.context = contextProvider.get();
      listItemMapper.repository = new BodyMetricDefinitionRepository();
      BodyMetricValueUnitFormatter formatter = new BodyMetricValueUnitFormatter();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      formatter.durationFormatter = durationFormatter;
      listItemMapper.bodyMetricValueUnitFormatter = formatter;
      model.bodyCompositionListItemMapper = listItemMapper;
      model.bodyMetricRepository = createBodyMetricRepository();
      presenter.model = model;
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.bmiInteractor = new BmiInteractor();
      presenter.userDetails = createUserDetails();
      presenter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
    }

    /** Wires the NeoHealth Go settings screen. */
    @Override
    public final void inject(NeoHealthGoSettingsActivity activity) {
      NeoHealthGoSettingsPresenter presenter = new NeoHealthGoSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      presenter.neoHealthGo = createBluetoothDevice(new NeoHealthGo());
      NeoHealthGoSettingsModel model = new NeoHealthGoSettingsModel();
      model.neoHealthGo = createBluetoothDevice(new NeoHealthGo());
      model.neoHealthGoController = new NeoHealthGoController();
      model.userDetails = createUserDetails();
      model.distanceUnit = Preconditions.checkNotNullFromComponent(applicationComponent.distanceUnit());
      model.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      presenter.model = model;
      presenter.activity = activityProvider.get();
      presenter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      presenter.neoHealthGoServiceBus = new NeoHealthGoServiceBus();
      NeoHealthGoReminderSettingsInteractor interactor = new NeoHealthGoReminderSettingsInteractor();
      interactor.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      interactor.appPackage = Preconditions.checkNotNullFromComponent(applicationComponent.appPackage());
      interactor.neoHealthGo = createBluetoothDevice(new NeoHealthGo());
      PermissionChecker permissionChecker = new PermissionChecker();
      permissionChecker.context = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      interactor.permissionChecker = permissionChecker;
      interactor.packageManager = Preconditions.checkNotNullFromComponent(applicationComponent.packageManager());
      interactor.neoHealthGoController = model.neoHealthGoController;
      presenter.neoHealthGoReminderInteractor = interactor;
      presenter.permissionRequester = createPermissionRequester();
      presenter.packageManager = Preconditions.checkNotNullFromComponent(applicationComponent.packageManager());
      BluetoothDeviceBondInteractor bondInteractor = new BluetoothDeviceBondInteractor();
      bondInteractor.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      presenter.bluetoothDeviceBondInteractor = bondInteractor;
      activity.presenter = presenter;
      activity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      FitnessDialogFactory factory = new FitnessDialogFactory();
      factory.context = contextProvider.get();
      activity.fitnessDialogFactory = factory;
      activity.dialogFactory = createDialogFactory();
    }

    /** Wires the Onyx scale settings screen. */
    @Override
    public final void inject(NeoHealthOnyxSettingsActivity activity) {
      NeoHealthOnyxSettingsPresenter presenter = new NeoHealthOnyxSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      NeoHealthOnyxSettingsModel model = new NeoHealthOnyxSettingsModel();
      model.userDetails = createUserDetails();
      model.neoHealthOnyx = createBluetoothDevice(new NeoHealthOnyx());
      model.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      presenter.model = model;
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      presenter.settingsBus = new NeoHealthSettingsBus();
      BluetoothDeviceBondInteractor bondInteractor = new BluetoothDeviceBondInteractor();
      bondInteractor.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      presenter.bluetoothDeviceBondInteractor = bondInteractor;
      presenter.neoHealthOnyxSe = createBluetoothDevice(new NeoHealthOnyxSe());
      presenter.neoHealthOnyx = createBluetoothDevice(new NeoHealthOnyx());
      activity.presenter = presenter;
      activity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      activity.dateFormatter = new DateFormatter();
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      activity.neoHealthOnyxSe = createBluetoothDevice(new NeoHealthOnyxSe());
    }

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
    public final void injectComposeNoteActivity(ComposeNoteActivity composeNoteActivity) {
      ComposeNotePresenter composeNotePresenter = new ComposeNotePresenter();
      // The data mapper wraps a fresh MemberNoteMapper, wired by field before it is handed
      // to the presenter.
      MemberNoteDataMapper memberNoteDataMapper = new MemberNoteDataMapper();
      memberNoteDataMapper.memberNoteMapper = new MemberNoteMapper();
      composeNotePresenter.memberNoteDataMapper = memberNoteDataMapper;
      composeNotePresenter.coachClientRepository = provideCoachClientRepository();
      composeNotePresenter.userDetails = createUserDetails();
      // A separate mapper and coach client repository from those handed to the presenter
      // above.
      MemberNoteRepository memberNoteRepository = new MemberNoteRepository();
      memberNoteRepository.memberNoteMapper = new MemberNoteMapper();
      memberNoteRepository.coachClientRepository = provideCoachClientRepository();
      composeNotePresenter.memberNoteRepository = memberNoteRepository;
      composeNotePresenter.analyticsInteractor = createAnalyticsInteractor();
      composeNoteActivity.presenter = composeNotePresenter;
      composeNoteActivity.imageLoader = createImageLoader();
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
      presenter.habitsSettingsInteractor = interactor;
      presenter.habitInteractor = createHabitInteractor();
      presenter.navigatorHabits = getNavigatorHabits();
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
     * The permission requester needs the Activity itself rather than an application context,
     * because it is built from activityProvider.
     */
    public final PermissionRequester createPermissionRequester() {
      PermissionRequester requester = new PermissionRequester();
      requester.activity = activityProvider.get();
      return requester;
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
      presenter.checkInBarcodeGetInteractor = interactor;
      CheckInBarcodeDeleteInteractor deleteInteractor = new CheckInBarcodeDeleteInteractor();
      deleteInteractor.checkInBarcodeDataMapper = new CheckInBarcodeDataMapper();
      presenter.checkInBarcodeDeleteInteractor = deleteInteractor;
      presenter.navigator = createNavigator();
      presenter.dialogFactory = createDialogFactory();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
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

    public final ChallengeRequester createChallengeRequester() {
      ChallengeRequester requester = new ChallengeRequester();
      requester.apiClient = createApiClient();
      requester.mapper = new ChallengeMapper();
      return requester;
    }

    public final VideoWorkoutRetrieveInteractor provideVideoWorkoutRetrieveInteractor() {
      VideoWorkoutRetrieveInteractor videoWorkoutRetrieveInteractor = new VideoWorkoutRetrieveInteractor();
      VideoWorkoutVodFilterInteractor videoWorkoutVodFilterInteractor = new VideoWorkoutVodFilterInteractor();
      ResourceRetriever filterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(filterResourceRetriever);
      videoWorkoutVodFilterInteractor.resourceRetriever = filterResourceRetriever;
      videoWorkoutRetrieveInteractor.vodFilterInteractor = videoWorkoutVodFilterInteractor;
      return videoWorkoutRetrieveInteractor;
    }

    public final WorkoutPreviewRetrieveInteractor createWorkoutPreviewRetrieveInteractor() {
      WorkoutPreviewRetrieveInteractor interactor = new WorkoutPreviewRetrieveInteractor();
      interactor.planDefinitionRepository = new PlanDefinitionRepository();
      WorkoutPreviewListItemMapper mapper = new WorkoutPreviewListItemMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      interactor.workoutPreviewListItemMapper = mapper;
      GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
      goalRetrieveInteractor.userDetails = createUserDetails();
      interactor.goalRetrieveInteractor = goalRetrieveInteractor;
      return interactor;
    }

    @Override
    public final void injectExploreSearchActivity(ExploreSearchActivity obj) {
      ExploreSearchPresenter exploreSearchPresenter = new ExploreSearchPresenter();
      exploreSearchPresenter.lifecycle = lifecycleProvider.get();
      ExploreSearchInteractor exploreSearchInteractor = new ExploreSearchInteractor();
      exploreSearchInteractor.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
      exploreSearchInteractor.challengeRequester = createChallengeRequester();
      exploreSearchInteractor.userDetails = createUserDetails();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      exploreSearchInteractor.resourceRetriever = resourceRetriever;
      exploreSearchInteractor.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
      exploreSearchPresenter.exploreSearchInteractor = exploreSearchInteractor;
      exploreSearchPresenter.navigator = createNavigator();
      RecentSearchInteractor recentSearchInteractor = new RecentSearchInteractor();
      RecentSearchRepository recentSearchRepository = new RecentSearchRepository();
      RecentSearchMapper recentSearchMapper = new RecentSearchMapper();
      recentSearchMapper.userDetails = createUserDetails();
      recentSearchRepository.mapper = recentSearchMapper;
      recentSearchRepository.userDetails = createUserDetails();
      recentSearchInteractor.repository = recentSearchRepository;
      recentSearchInteractor.userDetails = createUserDetails();
      ResourceRetriever resourceRetriever3 = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever3);
      recentSearchInteractor.resourceRetriever = resourceRetriever3;
      exploreSearchPresenter.recentSearchInteractor = recentSearchInteractor;
      obj.presenter = exploreSearchPresenter;
    }

    @Override
    public final void injectDiaryActivity(DiaryActivity diaryActivity) {
      DiaryPresenter diaryPresenter = new DiaryPresenter();
      diaryPresenter.lifecycle = lifecycleProvider.get();
      diaryPresenter.diaryItemInteractor = createDiaryItemInteractor();
      DiaryItemClickInteractor diaryItemClickInteractor = new DiaryItemClickInteractor();
      diaryItemClickInteractor.navigator = createNavigator();
      diaryPresenter.itemClickInteractor = diaryItemClickInteractor;
      diaryActivity.presenter = diaryPresenter;
    }

    /**
     * The event item interactor takes its own mapper, user details and activity data mapper.
     */
    public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
      DiaryEventItemInteractor diaryEventItemInteractor = new DiaryEventItemInteractor();
      diaryEventItemInteractor.mapper = new DiaryEventItemMapper();
      diaryEventItemInteractor.userDetails = createUserDetails();
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = createActivityMapper();
      diaryEventItemInteractor.activityDataMapper = activityDataMapper;
      return diaryEventItemInteractor;
    }

    /**
     * Builds the diary interactor tree. Every nested collaborator gets its own createUserDetails()
     * result rather than one shared instance.
     */
    public final DiaryItemInteractor createDiaryItemInteractor() {
      DiaryItemInteractor interactor = new DiaryItemInteractor();
      DiaryVideoWorkoutItemInteractor videoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
      videoWorkoutItemInteractor.userDetails = createUserDetails();
      interactor.diaryVideoWorkoutItemInteractor = videoWorkoutItemInteractor;
      interactor.habitWeekInteractor = provideHabitWeekInteractor();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      interactor.context = context;
      ProgressLoggingInteractor progressLoggingInteractor = new ProgressLoggingInteractor();
      progressLoggingInteractor.definitionRepository = new BodyMetricDefinitionRepository();
      progressLoggingInteractor.bodyMetricRepository = createBodyMetricRepository();
      interactor.progressLoggingInteractor = progressLoggingInteractor;
      DiaryActivityItemRepository repository = new DiaryActivityItemRepository();
      DiaryDayInfoMapper mapper = new DiaryDayInfoMapper();
      mapper.userDetails = createUserDetails();
      TrainingSessionGpsPathInteractor gpsPathInteractor = new TrainingSessionGpsPathInteractor();
      gpsPathInteractor.userDetails = createUserDetails();
      mapper.gpsPathInteractor = gpsPathInteractor;
      repository.mapper = mapper;
      repository.userDetails = createUserDetails();
      interactor.activityItemRepository = repository;
      interactor.eventItemInteractor = createDiaryEventItemInteractor();
      interactor.habitRepository = getHabitRepository();
      return interactor;
    }

    @Override
    public final void injectTrainingDetailsActivity(TrainingDetailsActivity activity) {
      TrainingDetailsPresenter presenter = new TrainingDetailsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.syncWorkerManager = createSyncWorkerManager();
      ActivityDiaryDayItemMapper itemMapper = new ActivityDiaryDayItemMapper();
      itemMapper.activityMapper = createActivityMapper();
      ActivityDiaryDayItemRepository itemRepository = new ActivityDiaryDayItemRepository();
      itemRepository.mapper = itemMapper;
      itemRepository.userDetails = createUserDetails();
      ActivityDiaryDayInteractor interactor = new ActivityDiaryDayInteractor();
      interactor.repository = itemRepository;
      presenter.interactor = interactor;
      presenter.removeInteractor = new ActivityDiaryDayFuturePlanDayRemoveInteractor();
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = createActivityMapper();
      presenter.activityDataMapper = activityDataMapper;
      ActivityMultipleSaveInteractor saveInteractor = new ActivityMultipleSaveInteractor();
      saveInteractor.activityDataMapper = activityDataMapper;
      presenter.activityMultipleSaveInteractor = saveInteractor;
      // Fills itself through the workout-UI DatabaseOperationComponent.
      presenter.moveActivitiesInteractor = new velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      presenter.activityDefinitionRepository = definitionRepository;
      presenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      presenter.userDetails = createUserDetails();
      presenter.playerPageModel = new velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel();
      velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter bottomMenuPresenter =
          new velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter();
      bottomMenuPresenter.linkableValidator = new velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator();
      bottomMenuPresenter.resourceRetriever = applicationComponent.resourceRetriever();
      presenter.bottomMenuPresenter = bottomMenuPresenter;
      velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor linkInteractor =
          new velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor();
      linkInteractor.activityRepository = createActivityRepository();
      linkInteractor.activityDataMapper = createActivityDataMapper();
      velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor orderInteractor =
          new velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor();
      orderInteractor.activityRepository = createActivityRepository();
      orderInteractor.activityDataMapper = createActivityDataMapper();
      linkInteractor.orderInteractor = orderInteractor;
      presenter.linkInteractor = linkInteractor;
      activity.presenter = presenter;
      activity.dateFormatter = new DateFormatter();
    }

    public final velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor createActivityEditableDataSaveInteractor() {
      velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor interactor =
          new velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor();
      interactor.activityDataMapper = createActivityDataMapper();
      return interactor;
    }

    public final velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper createActivityBrowserResultSimpleHelper() {
      velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper helper =
          new velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper();
      helper.activityFactory = new ActivityFactory();
      helper.activityDataMapper = createActivityDataMapper();
      helper.editableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      helper.userDetails = createUserDetails();
      return helper;
    }

    @Override
    public final void injectChallengeDetailActivity(ChallengeDetailActivity activity) {
      activity.imageLoader = createImageLoader();
      ChallengeDetailPresenter presenter = new ChallengeDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ChallengeDetailInteractor detailInteractor = new ChallengeDetailInteractor();
      detailInteractor.challengeRequester = createChallengeRequester();
      detailInteractor.userDetails = createUserDetails();
      detailInteractor.apiClient = createRetrofitApiClient();
      presenter.challengeDetailInteractor = detailInteractor;
      ChallengeLeaderboardInteractor leaderboardInteractor = new ChallengeLeaderboardInteractor();
      leaderboardInteractor.apiClient = createRetrofitApiClient();
      presenter.challengeLeaderboardInteractor = leaderboardInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      ChallengeTimeFormatter timeFormatter = new ChallengeTimeFormatter();
      DurationFormatter durationFormatter = new DurationFormatter();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      durationFormatter.resourceRetriever = resourceRetriever;
      timeFormatter.durationFormatter = durationFormatter;
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      timeFormatter.context = context;
      presenter.challengeTimeFormatter = timeFormatter;
      presenter.syncWorkerManager = createSyncWorkerManager();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      activity.primaryColor = primaryColor;
      activity.userDetails = createUserDetails();
      BecomeProController becomeProController = new BecomeProController();
      becomeProController.resourceRetriever = resourceRetriever;
      becomeProController.dialogFactory = createDialogFactory();
      becomeProController.userDetails = createUserDetails();
      activity.becomeProController = becomeProController;
    }

    /**
     * The club detail presenter receives a new item mapper from provideClubDetailItemMapper().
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
      presenter.clubDetailItemMapper = new ClubDetailItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.navigator = createNavigator();
      clubDetailActivity.presenter = presenter;
    }

    @Override
    public final void injectClubSwitcherActivity(ClubSwitcherActivity activity) {
      ClubSwitcherPresenter presenter = new ClubSwitcherPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ClubSwitcherRetrieveInteractor interactor = new ClubSwitcherRetrieveInteractor();
      ClubSwitcherItemRepository repository = new ClubSwitcherItemRepository();
      repository.itemMapper = new ClubSwitcherItemMapper();
      repository.clubRepository = createClubRepository();
      interactor.itemRepository = repository;
      interactor.userDetails = createUserDetails();
      presenter.retrieveInteractor = interactor;
      presenter.navigator = createNavigator();
      presenter.switchClub = getSwitchClub();
      presenter.syncWorkerManager = createSyncWorkerManager();
      activity.presenter = presenter;
      activity.adapter = new ClubSwitcherAdapter();
    }

    @Override
    public final void injectCoachClubSwitcherActivity(velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity coachClubSwitcherActivity) {
      velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter coachClubSwitcherPresenter =
          new velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter();
      coachClubSwitcherPresenter.lifecycle = lifecycleProvider.get();
      ClubSwitcherRetrieveInteractor clubSwitcherRetrieveInteractor = new ClubSwitcherRetrieveInteractor();
      ClubSwitcherItemRepository clubSwitcherItemRepository = new ClubSwitcherItemRepository();
      clubSwitcherItemRepository.itemMapper = new ClubSwitcherItemMapper();
      clubSwitcherItemRepository.clubRepository = createClubRepository();
      clubSwitcherRetrieveInteractor.itemRepository = clubSwitcherItemRepository;
      clubSwitcherRetrieveInteractor.userDetails = createUserDetails();
      coachClubSwitcherPresenter.retrieveInteractor = clubSwitcherRetrieveInteractor;
      coachClubSwitcherPresenter.switchClubCoach = createSwitchClubCoach();
      coachClubSwitcherActivity.presenter = coachClubSwitcherPresenter;
      coachClubSwitcherActivity.dialogFactory = createDialogFactory();
      coachClubSwitcherActivity.adapter = new ClubSwitcherAdapter();
    }

    /** The coach's club switch; its sync tasks are the ones the application component's syncs use. */
    public final velrato.android.virtuagym.domain.coach.SwitchClubCoach createSwitchClubCoach() {
      DaggerFitnessApplicationComponent.FitnessApplicationComponentImpl syncTasks =
          new DaggerFitnessApplicationComponent.FitnessApplicationComponentImpl(applicationComponent);
      velrato.android.virtuagym.domain.coach.SwitchClubCoach switchClubCoach = new velrato.android.virtuagym.domain.coach.SwitchClubCoach();
      switchClubCoach.userDetails = createUserDetails();
      switchClubCoach.switchClub = getSwitchClub();
      switchClubCoach.syncBus = new SyncBus();
      switchClubCoach.syncWorkerManager = createSyncWorkerManager();
      switchClubCoach.coachClientSyncTask = syncTasks.coachClientSyncTask();
      switchClubCoach.memberPermissionsSyncTask = syncTasks.memberPermissionsSyncTask();
      switchClubCoach.clubSyncTask = syncTasks.clubSyncTask();
      return switchClubCoach;
    }

    public final ClubRepository createClubRepository() {
      ClubRepository clubRepository = new ClubRepository();
      ClubMapper clubMapper = new ClubMapper();
      clubMapper.clubFeatureMapper = new ClubFeatureMapper();
      clubMapper.clubSubscribedContentMapper = new ClubSubscribedContentMapper();
      clubRepository.clubMapper = clubMapper;
      return clubRepository;
    }

    public final ClubRequester createClubRequester() {
      return (ClubRequester) applicationComponent.clubRequester();
    }

    public final ClubMemberRepository provideClubMemberRepository() {
      ClubMemberRepository clubMemberRepository = new ClubMemberRepository();
      clubMemberRepository.userDetails = createUserDetails();
      clubMemberRepository.mapper = new ClubMemberMapper();
      return clubMemberRepository;
    }

    public final SwitchClub getSwitchClub() {
      SwitchClub switchClub = new SwitchClub();
      ClubFeatureRepository clubFeatureRepository = new ClubFeatureRepository();
      clubFeatureRepository.clubFeatureMapper = new ClubFeatureMapper();
      switchClub.clubFeatureRepository = clubFeatureRepository;
      switchClub.clubRepository = createClubRepository();
      CustomHomeScreenSettingsRepository settingsRepository = new CustomHomeScreenSettingsRepository();
      settingsRepository.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
      switchClub.customHomeScreenSettingsRepository = settingsRepository;
      IClubPrefsDataMapper mapper = applicationComponent.clubPrefsDataMapper();
      Preconditions.checkNotNullFromComponent(mapper);
      switchClub.clubPrefsDataMapper = mapper;
      switchClub.clubMemberRepository = provideClubMemberRepository();
      ClubMemberInteractor clubMemberInteractor = new ClubMemberInteractor();
      clubMemberInteractor.clubMemberDataMapper = new ClubMemberDataMapper();
      clubMemberInteractor.clubMemberRepository = provideClubMemberRepository();
      switchClub.clubMemberInteractor = clubMemberInteractor;
      return switchClub;
    }

    @Override
    public final void injectTrainingDetailsOnboardingActivity(TrainingDetailsOnboardingActivity trainingDetailsOnboardingActivity) {
      TrainingDetailsOnboardingPresenter trainingDetailsOnboardingPresenter = new TrainingDetailsOnboardingPresenter();
      trainingDetailsOnboardingPresenter.lifecycle = lifecycleProvider.get();
      TrainingSettingsDisplayDensityInteractor displayDensityInteractor = new TrainingSettingsDisplayDensityInteractor();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      displayDensityInteractor.resourceRetriever = resourceRetriever;
      trainingDetailsOnboardingPresenter.displayDensityInteractor = displayDensityInteractor;
      trainingDetailsOnboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
      trainingDetailsOnboardingActivity.presenter = trainingDetailsOnboardingPresenter;
      trainingDetailsOnboardingActivity.imageLoader = createImageLoader();
    }

    @Override
    public final void injectProgressOverviewActivity(ProgressOverviewActivity activity) {
      ProgressOverviewPresenter presenter = new ProgressOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * The presenter reads the day's activities through the training details' item repository.
     */
    @Override
    public final void inject(TrainingSummaryActivity activity) {
      TrainingSummaryPresenter presenter = new TrainingSummaryPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ActivityDiaryDayItemMapper itemMapper = new ActivityDiaryDayItemMapper();
      itemMapper.activityMapper = createActivityMapper();
      ActivityDiaryDayItemRepository itemRepository = new ActivityDiaryDayItemRepository();
      itemRepository.mapper = itemMapper;
      itemRepository.userDetails = createUserDetails();
      presenter.activityRepository = itemRepository;
      TrainingSummaryOptionsInteractor interactor = new TrainingSummaryOptionsInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      interactor.durationCalculator = new ActivityDurationCalculator();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = retriever;
      interactor.durationFormatter = durationFormatter;
      interactor.userDetails = createUserDetails();
      presenter.optionsInteractor = interactor;
      TrainingSessionGpsPathInteractor gpsPathInteractor = new TrainingSessionGpsPathInteractor();
      gpsPathInteractor.userDetails = createUserDetails();
      presenter.gpsPathInteractor = gpsPathInteractor;
      activity.presenter = presenter;
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.primaryColor = color;
      AccentColor color1 = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color1);
      activity.accentColor = color1;
      ActivityAudioPlayer audioPlayer = new ActivityAudioPlayer();
      audioPlayer.audioPreferences = new AudioPreferences();
      Context audioContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(audioContext);
      audioPlayer.context = audioContext;
      activity.activityAudioPlayer = audioPlayer;
    }

    @Override
    public final void inject(WorkoutHistoryActivity workoutHistoryActivity) {
      workoutHistoryActivity.adapter = new WorkoutHistoryAdapter();
      WorkoutHistoryPresenter workoutHistoryPresenter = new WorkoutHistoryPresenter();
      workoutHistoryPresenter.lifecycle = lifecycleProvider.get();
      WorkoutHistoryModel workoutHistoryModel = new WorkoutHistoryModel();
      workoutHistoryModel.userDetails = createUserDetails();
      workoutHistoryPresenter.model = workoutHistoryModel;
      workoutHistoryPresenter.deletePlanInstanceInteractor = new DeletePlanInstanceInteractor();
      workoutHistoryPresenter.navigator = createNavigator();
      workoutHistoryPresenter.analyticsInteractor = createAnalyticsInteractor();
      workoutHistoryActivity.presenter = workoutHistoryPresenter;
      workoutHistoryActivity.dialogFactory = createDialogFactory();
      workoutHistoryActivity.userDetails = createUserDetails();
    }

    @Override
    public final void inject(WorkoutEditorActivity workoutEditorActivity) {
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      workoutEditorActivity.accentColor = accentColor;
      WorkoutEditorPresenter workoutEditorPresenter = new WorkoutEditorPresenter();
      WorkoutEditorModel workoutEditorModel = new WorkoutEditorModel();
      workoutEditorModel.planDefinitionRepository = new PlanDefinitionRepository();
      workoutEditorModel.activityRepository = createActivityRepository();
      workoutEditorModel.activityDataMapper = createActivityDataMapper();
      workoutEditorModel.planDefinitionDataMapper = new PlanDefinitionDataMapper();
      workoutEditorPresenter.model = workoutEditorModel;
      workoutEditorPresenter.navigator = createNavigator();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      workoutEditorPresenter.resourceRetriever = resourceRetriever;
      // Modify mode wraps the current AppCompatActivity from the provider, so it is bound to
      // the activity being injected.
      workoutEditorPresenter.selectionModeInteractor = new WorkoutEditorModifyModePresenter(new WorkoutEditorModifyMode(appCompatActivityProvider.get()));
      workoutEditorPresenter.workoutEditorBus = new WorkoutEditorBus();
      WorkoutEditorDaysInteractor workoutEditorDaysInteractor = new WorkoutEditorDaysInteractor();
      workoutEditorDaysInteractor.activityDataMapper = createActivityDataMapper();
      workoutEditorPresenter.daysInteractor = workoutEditorDaysInteractor;
      workoutEditorPresenter.activityFactory = new ActivityFactory();
      workoutEditorPresenter.activityDataMapper = createActivityDataMapper();
      WorkoutEditorRetrieveInteractor workoutEditorRetrieveInteractor = new WorkoutEditorRetrieveInteractor();
      WorkoutEditorItemRepository workoutEditorItemRepository = new WorkoutEditorItemRepository();
      WorkoutEditorItemMapper workoutEditorItemMapper = new WorkoutEditorItemMapper();
      workoutEditorItemMapper.activityMapper = createActivityMapper();
      workoutEditorItemRepository.mapper = workoutEditorItemMapper;
      workoutEditorRetrieveInteractor.itemRepository = workoutEditorItemRepository;
      workoutEditorRetrieveInteractor.listItemGrouper = new LinkedActivitiesListItemGrouper();
      workoutEditorPresenter.retrieveInteractor = workoutEditorRetrieveInteractor;
      WorkoutEditorWorkoutImagesInteractor workoutEditorWorkoutImagesInteractor = new WorkoutEditorWorkoutImagesInteractor();
      workoutEditorWorkoutImagesInteractor.resourceRetriever = resourceRetriever;
      workoutEditorPresenter.imagesInteractor = workoutEditorWorkoutImagesInteractor;
      workoutEditorPresenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
      workoutEditorPresenter.analyticsInteractor = createAnalyticsInteractor();
      workoutEditorPresenter.imageInteractor = createFitnessImageInteractor();
      workoutEditorPresenter.permissionRequester = createPermissionRequester();
      workoutEditorActivity.presenter = workoutEditorPresenter;
      workoutEditorActivity.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectActivityPlayerActivity(velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity activity) {
      velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPresenter presenter = new velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPresenter();
      presenter.userDetails = createUserDetails();
      velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerControlsPresenter controlsPresenter = new velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerControlsPresenter();
      controlsPresenter.controller = new velrato.android.virtuagym.presentation.screen.activity.player.model.ActivityPlayerController();
      controlsPresenter.playlistFactory = new velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistFactory();
      controlsPresenter.playerBus = new velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus();
      velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor activityInfoInteractor = new velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor();
      activityInfoInteractor.activityDataMapper = createActivityDataMapper();
      ActivityCalorieCalculator calorieCalculator = new ActivityCalorieCalculator();
      calorieCalculator.userDetails = createUserDetails();
      calorieCalculator.durationCalculator = new ActivityDurationCalculator();
      activityInfoInteractor.activityCalorieCalculator = calorieCalculator;
      controlsPresenter.activityInfoInteractor = activityInfoInteractor;
      presenter.controlsPresenter = controlsPresenter;
      velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor retrieveInteractor = new velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor();
      retrieveInteractor.activityRepository = createActivityRepository();
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      retrieveInteractor.definitionRepository = definitionRepository;
      presenter.retrieveInteractor = retrieveInteractor;
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
      activity.navigator = createNavigator();
      activity.primaryColor = applicationComponent.primaryColor();
      activity.accentColor = applicationComponent.accentColor();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      activity.durationFormatter = durationFormatter;
      activity.playerBus = new velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus();
    }

    @Override
    public final void inject(ActivityEditorActivity activity) {
      ActivityEditorPresenter presenter = new ActivityEditorPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      ActivityCalorieCalculator calorieCalculator = new ActivityCalorieCalculator();
      calorieCalculator.userDetails = createUserDetails();
      calorieCalculator.durationCalculator = new ActivityDurationCalculator();
      presenter.activityCalorieCalculator = calorieCalculator;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.imageLoader = createImageLoader();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      activity.softKeyboardController = controller;
      activity.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
      activity.clubFeatures = provideClubFeatures();
    }

    @Override
    public final void inject(SelectCoachClientActivity activity) {
      SelectCoachClientPresenter presenter = new SelectCoachClientPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      CoachClientListModel model = new CoachClientListModel();
      model.coachClientRepository = provideCoachClientRepository();
      model.coachClientDataMapper = provideCoachClientDataMapper();
      model.userDetails = createUserDetails();
      presenter.coachClientListModel = model;
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.screenNavigator = createNavigator();
      activity.presenter = presenter;
    }

    @Override
    public final void inject(EditClientAdvancedActivity activity) {
      EditClientAdvancedPresenter presenter = new EditClientAdvancedPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity activity) {
      velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter presenter =
          new velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      // A new date formatter is created per presenter.
      presenter.dateFormatter = new DateFormatter();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.clubFeatures = provideClubFeatures();
      activity.presenter = presenter;
      // A fresh keyboard helper is created for each injected activity.
      activity.keyboardHelper = new velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity activity) {
      activity.imageLoader = createImageLoader();
      // The detail presenter and the activate presenter below are separate objects.
      velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter presenter = new velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.clubFeatures = provideClubFeatures();
      velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController controller =
          new velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      controller.context = context;
      presenter.imagePickerController = controller;
      presenter.activity = appCompatActivityProvider.get();
      presenter.bitmapResizer = new velrato.android.common.data.image.BitmapResizer();
      // The member picture interactor owns its upload requester, repository and data mapper.
      velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MemberPictureInteractor interactor = new velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MemberPictureInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      interactor.imageUploadRequester = requester;
      interactor.coachClientRepository = provideCoachClientRepository();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      presenter.memberPictureInteractor = interactor;
      presenter.memberPermissionsRepository = new velrato.android.coaching.domain.db.permission.MemberPermissionsRepository();
      presenter.userDetails = createUserDetails();
      presenter.networkDetector = createNetworkDetector();
      CoachClientGoalInteractor goalInteractor = new CoachClientGoalInteractor();
      goalInteractor.medicalInfoRepository = DaggerFitnessViewComponent.FitnessViewComponentImpl.provideMedicalInfoRepository();
      goalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      presenter.coachClientGoalInteractor = goalInteractor;
      presenter.coachClientRepository = provideCoachClientRepository();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.navigationFabInteractor = getNavigationFabInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      activity.presenter = presenter;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      activity.accentColor = color;
      PrimaryColor color1 = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color1);
      activity.primaryColor = color1;
      activity.dialogFactory = createDialogFactory();
      // The activation presenter is wired after the detail presenter and assigned last.
      velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter presenter1 = new velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter();
      presenter1.lifecycle = lifecycleProvider.get();
      presenter1.userDetails = createUserDetails();
      presenter1.coachClientRepository = provideCoachClientRepository();
      velrato.android.virtuagym.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor interactor2 =
          new velrato.android.virtuagym.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor();
      velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester requester1 =
          velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory.newInstance();
      requester1.apiClient = createApiClient();
      interactor2.clubMemberRequester = requester1;
      interactor2.coachClientDataMapper = provideCoachClientDataMapper();
      interactor2.userDetails = createUserDetails();
      presenter1.coachClientActivationInteractor = interactor2;
      presenter1.networkDetector = createNetworkDetector();
      activity.activateClientCoachClientPresenter = presenter1;
    }

    @Override
    public final void inject(ConnectionOverviewActivity connectionOverviewActivity) {
      ConnectionOverviewPresenter presenter = new ConnectionOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.model = createConnectionOverviewModel();
      GoogleFitConnectionOverviewPresenter googleFitPresenter = new GoogleFitConnectionOverviewPresenter();
      GoogleFitInteractor googleFitInteractor = new GoogleFitInteractor();
      googleFitInteractor.googleFit = createGoogleFit();
      googleFitInteractor.activity = activityProvider.get();
      googleFitInteractor.permissionRequester = createPermissionRequester();
      googleFitInteractor.permissionChecker = createGoogleFit().permissionChecker;
      GoogleFitClient googleFitClient = new GoogleFitClient();
      googleFitClient.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      googleFitInteractor.googleFitClient = googleFitClient;
      googleFitInteractor.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      googleFitInteractor.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      googleFitPresenter.googleFitInteractor = googleFitInteractor;
      presenter.googleFitConnectionOverviewPresenter = googleFitPresenter;
      UserConnectionOverviewPresenter userConnectionPresenter = new UserConnectionOverviewPresenter();
      ExternalConnectionApiClient externalConnectionApiClient = new ExternalConnectionApiClient();
      externalConnectionApiClient.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      userConnectionPresenter.externalConnectionApiClient = externalConnectionApiClient;
      userConnectionPresenter.autologinUrlGenerator = createAutologinUrlGenerator();
      userConnectionPresenter.navigator = createNavigator();
      presenter.userConnectionOverviewPresenter = userConnectionPresenter;
      NeoHealthConnectionOverviewPresenter neoHealthPresenter = new NeoHealthConnectionOverviewPresenter();
      neoHealthPresenter.activity = activityProvider.get();
      NavigatorExternalDevices navigatorExternalDevices = new NavigatorExternalDevices();
      navigatorExternalDevices.clubFeatures = provideClubFeatures();
      navigatorExternalDevices.externalActionHandler = createExternalActionHandler();
      neoHealthPresenter.navigatorNeoHealth = navigatorExternalDevices;
      presenter.neoHealthConnectionOverviewPresenter = neoHealthPresenter;
      presenter.neoHealthGoServiceBus = new NeoHealthGoServiceBus();
      presenter.neoHealthBus = new NeoHealthBus();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.externalActionHandler = createExternalActionHandler();
      presenter.healthConnect = createHealthConnect();
      presenter.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
      presenter.clubFeatures = provideClubFeatures();
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = new ActivityMapper();
      presenter.activityDataMapper = activityDataMapper;
      connectionOverviewActivity.presenter = presenter;
      connectionOverviewActivity.healthConnect = createHealthConnect();
      connectionOverviewActivity.googleFit = createGoogleFit();
      connectionOverviewActivity.dialogFactory = createDialogFactory();
      ConnectionOverviewAdapter adapter = new ConnectionOverviewAdapter();
      ConnectionDeviceItemDelegateAdapter deviceItemDelegate = new ConnectionDeviceItemDelegateAdapter();
      deviceItemDelegate.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      adapter.deviceItemDelegate = deviceItemDelegate;
      adapter.connectionSupportedDevicesItemDelegate = new ConnectionSupportedDevicesItemDelegateAdapter();
      adapter.googleFitItemDelegate = new GoogleFitConnectionItemDelegateAdapter();
      adapter.healthConnectItemDelegate = new HealthConnectConnectionItemDelegateAdapter();
      adapter.userConnectionItemDelegate = new UserConnectionItemDelegateAdapter();
      connectionOverviewActivity.adapter = adapter;
      connectionOverviewActivity.externalActionHandler = createExternalActionHandler();
      connectionOverviewActivity.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
    }

    public final HealthConnectPermissionInteractor createHealthConnectPermissionInteractor() {
      HealthConnectPermissionInteractor interactor = new HealthConnectPermissionInteractor();
      VgHealthConnectClient client = new VgHealthConnectClient();
      client.applicationContext = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      interactor.vgHealthConnectClient = client;
      interactor.healthConnect = createHealthConnect();
      return interactor;
    }

    /**
     * The device overview with one object per device model, and the external connection overview;
     * both are built fresh on every call.
     */
    public final ConnectionOverviewModel createConnectionOverviewModel() {
      ConnectionOverviewModel instance = new ConnectionOverviewModel();
      ConnectionDeviceOverviewModel deviceModel = new ConnectionDeviceOverviewModel();
      deviceModel.neoHealthOnyx = createBluetoothDevice(new NeoHealthOnyx());
      deviceModel.neoHealthOnyxSe = createBluetoothDevice(new NeoHealthOnyxSe());
      deviceModel.neoHealthGo = createBluetoothDevice(new NeoHealthGo());
      deviceModel.neoHealthBeat = createBluetoothDevice(new NeoHealthBeat());
      deviceModel.neoHealthPulse = createBluetoothDevice(new NeoHealthPulse());
      deviceModel.polarDevice = createBluetoothDevice(new PolarDevice());
      deviceModel.garminDevice = createBluetoothDevice(new GarminDevice());
      deviceModel.myzoneDevice = createBluetoothDevice(new MyzoneDevice());
      deviceModel.otherOpenBluetoothDevice = createBluetoothDevice(new OtherOpenBluetoothDevice());
      instance.deviceOverviewModel = deviceModel;
      ExternalConnectionOverviewModel externalConnectionOverviewModel = new ExternalConnectionOverviewModel();
      externalConnectionOverviewModel.googleFit = createGoogleFit();
      Fitbit fitbit = new Fitbit();
      fitbit.clubFeatures = provideClubFeatures();
      fitbit.userDetails = createUserDetails();
      fitbit.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      externalConnectionOverviewModel.fitbit = fitbit;
      LifeFitness lifeFitness = new LifeFitness();
      lifeFitness.clubFeatures = provideClubFeatures();
      lifeFitness.userDetails = createUserDetails();
      lifeFitness.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      externalConnectionOverviewModel.lifeFitness = lifeFitness;
      externalConnectionOverviewModel.healthConnect = createHealthConnect();
      instance.externalConnectionOverviewModel = externalConnectionOverviewModel;
      return instance;
    }

    /** Every device gets its own ClubFeatures, PackageManager, ResourceRetriever and UserDetails. */
    public final <T extends BluetoothDevice> T createBluetoothDevice(T instance) {
      instance.clubFeatures = provideClubFeatures();
      instance.packageManager = Preconditions.checkNotNullFromComponent(applicationComponent.packageManager());
      instance.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      instance.userDetails = createUserDetails();
      return instance;
    }

    public final GoogleFit createGoogleFit() {
      GoogleFit googleFit = new GoogleFit();
      googleFit.clubFeatures = provideClubFeatures();
      googleFit.userDetails = createUserDetails();
      googleFit.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      PermissionChecker checker = new PermissionChecker();
      checker.context = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      googleFit.permissionChecker = checker;
      return googleFit;
    }

    public final HealthConnect createHealthConnect() {
      HealthConnect healthConnect = new HealthConnect();
      healthConnect.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      healthConnect.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      return healthConnect;
    }

  
    @Override
    public final void inject(TrainingSettingsActivity trainingSettingsActivity) {
      TrainingSettingsPresenter presenter = new TrainingSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.audioPreferences = new AudioPreferences();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      TrainingSettingsDisplayDensityInteractor densityInteractor = new TrainingSettingsDisplayDensityInteractor();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      densityInteractor.resourceRetriever = resourceRetriever;
      presenter.densitySelectionInteractor = densityInteractor;
      trainingSettingsActivity.presenter = presenter;
      trainingSettingsActivity.audioPreferences = new AudioPreferences();
    }

    @Override
    public final void inject(AddClientActivity activity) {
      AddClientPresenter presenter = new AddClientPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      CoachApiClient coachApiClient = new CoachApiClient();
      coachApiClient.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      ClubMemberCoachesRequester requester = new ClubMemberCoachesRequester();
      requester.coachApiClient = coachApiClient;
      AddCoachClientRemoteInteractor interactor = new AddCoachClientRemoteInteractor();
      interactor.clubMemberCoachesRequester = requester;
      interactor.mapper = new CoachClientMapper();
      interactor.datamapper = provideCoachClientDataMapper();
      interactor.coachApiClient = coachApiClient;
      presenter.addCoachClientRemoteInteractor = interactor;
      presenter.coachClientDataMapper = provideCoachClientDataMapper();
      presenter.dateFormatter = new DateFormatter();
      presenter.networkDetector = createNetworkDetector();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.navigator = createNavigator();
      activity.dialogFactory = createDialogFactory();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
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
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      presenter.context = context;
      instance.presenter = presenter;
      SoftKeyboardController softKeyboardController = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(softKeyboardController);
      instance.softKeyboardController = softKeyboardController;
      instance.dialogFactory = createDialogFactory();
      instance.keyboardHelper = new AdjustResizeKeyboardHelper();
      ResourceRetriever activityResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(activityResourceRetriever);
      instance.resourceRetriever = activityResourceRetriever;
    }

    @Override
    public final void injectAccess(AccessActivity instance) {
      instance.accessPresenter = createAccessPresenter();
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      instance.accessView = createAccessView();
    }

    public final AccessPresenter createAccessPresenter() {
      AccessPresenter accessPresenter = new AccessPresenter();
      accessPresenter.lifecycle = lifecycleProvider.get();
      AccessModel accessModel = new AccessModel();
      IAccessRequester accessRequester = applicationComponent.accessRequester();
      Preconditions.checkNotNullFromComponent(accessRequester);
      accessModel.emailAccessRequester = accessRequester;
      accessPresenter.model = accessModel;
      accessPresenter.navigator = createNavigator();
      accessPresenter.syncWorkerManager = createSyncWorkerManager();
      return accessPresenter;
    }

    public final AccessView createAccessView() {
      AccessView accessView = new AccessView();
      accessView.activity = fragmentActivityProvider.get();
      accessView.dialogFactory = createDialogFactory();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      accessView.accentColor = accentColor;
      return accessView;
    }

    @Override
    public final void injectWorkoutOverviewActivity(WorkoutOverviewActivity workoutOverviewActivity) {
      WorkoutOverviewPresenter presenter = new WorkoutOverviewPresenter();
      presenter.workoutBus = new WorkoutBus();
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      WorkoutFilterRetrieveInteractor filterRetrieveInteractor = new WorkoutFilterRetrieveInteractor();
      filterRetrieveInteractor.planDefinitionRepository = new PlanDefinitionRepository();
      presenter.filterRetrieveInteractor = filterRetrieveInteractor;
      WorkoutCollectionRetrieveInteractor collectionRetrieveInteractor = new WorkoutCollectionRetrieveInteractor();
      collectionRetrieveInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      collectionRetrieveInteractor.interactor = createWorkoutPreviewRetrieveInteractor();
      ResourceRetriever collectionResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(collectionResourceRetriever);
      collectionRetrieveInteractor.resourceRetriever = collectionResourceRetriever;
      collectionRetrieveInteractor.clubFeatures = provideClubFeatures();
      presenter.collectionRetrieveInteractor = collectionRetrieveInteractor;
      presenter.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
      WorkoutFilterEquipmentItemRepository equipmentItemRepository = new WorkoutFilterEquipmentItemRepository();
      equipmentItemRepository.context = contextProvider.get();
      equipmentItemRepository.planDefinitionRepository = new PlanDefinitionRepository();
      presenter.equipmentItemRepository = equipmentItemRepository;
      presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
      ResourceRetriever presenterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(presenterResourceRetriever);
      presenter.resourceRetriever = presenterResourceRetriever;
      WorkoutDurationFilterInteractor durationFilterInteractor = new WorkoutDurationFilterInteractor();
      durationFilterInteractor.resourceRetriever = presenterResourceRetriever;
      WorkoutFilterRetrieveInteractor durationFilterRetrieveInteractor = new WorkoutFilterRetrieveInteractor();
      durationFilterRetrieveInteractor.planDefinitionRepository = new PlanDefinitionRepository();
      durationFilterInteractor.filterInteractor = durationFilterRetrieveInteractor;
      presenter.durationFilterInteractor = durationFilterInteractor;
      presenter.clubFeatures = provideClubFeatures();
      workoutOverviewActivity.presenter = presenter;
      BecomeProController becomeProController = new BecomeProController();
      becomeProController.resourceRetriever = presenterResourceRetriever;
      becomeProController.dialogFactory = createDialogFactory();
      becomeProController.userDetails = createUserDetails();
      workoutOverviewActivity.becomeProController = becomeProController;
      workoutOverviewActivity.navigator = createNavigator();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity activity) {
      velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter presenter = new velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.networkDetector = createNetworkDetector();
      presenter.customAccessPresenter = getCmaCustomAccessPresenter();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      activity.dialogFactory = createDialogFactory();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    @Override
    public final void injectCmaCustomRegistrationActivity(velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity obj) {
      velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter cmaCustomRegistrationPresenter = new velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter();
      cmaCustomRegistrationPresenter.lifecycle = lifecycleProvider.get();
      cmaCustomRegistrationPresenter.navigator = createNavigator();
      cmaCustomRegistrationPresenter.networkDetector = createNetworkDetector();
      cmaCustomRegistrationPresenter.customAccessPresenter = getCmaCustomAccessPresenter();
      cmaCustomRegistrationPresenter.analyticsInteractor = createAnalyticsInteractor();
      cmaCustomRegistrationPresenter.dateFormatter = new velrato.android.common.domain.conversion.DateFormatter();
      obj.presenter = cmaCustomRegistrationPresenter;
      obj.dialogFactory = createDialogFactory();
      obj.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    public final velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter getCmaCustomAccessPresenter() {
      velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter presenter = new velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter();
      presenter.accessView = createAccessView();
      presenter.accessPresenter = createAccessPresenter();
      velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester requester = new velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester();
      requester.apiClient = createApiClient();
      presenter.clubMemberRequester = requester;
      presenter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      presenter.switchClub = getSwitchClub();
      presenter.clubMemberRepository = provideClubMemberRepository();
      velrato.android.common.domain.api.access.AccessRequester requester1 = new velrato.android.common.domain.api.access.AccessRequester();
      requester1.apiClient = createApiClient();
      requester1.apiResponseParser = new velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser();
      requester1.userMapper = createUserMapper();
      requester1.appPackage = Preconditions.checkNotNullFromComponent(applicationComponent.appPackage());
      requester1.httpRequester = new velrato.android.common.data.http.HttpRequester();
      requester1.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      presenter.accessRequester = requester1;
      presenter.httpRequester = new velrato.android.common.data.http.HttpRequester();
      presenter.cryptLib = Preconditions.checkNotNullFromComponent(applicationComponent.cryptLib());
      return presenter;
    }

    @Override
    public final void injectGroupMembersActivity(velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity activity) {
      velrato.android.virtuagym.presentation.screen.group.membersearch.presenter.GroupMembersPresenter presenter = new velrato.android.virtuagym.presentation.screen.group.membersearch.presenter.GroupMembersPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.userListBus = new UserListBus();
      presenter.networkDetector = createNetworkDetector();
      presenter.userListItemMapper = new UserListItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userDetails = createUserDetails();
      presenter.userCompactApiRepository = createUserCompactApiRepository();
      activity.presenter = presenter;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity activity) {
      activity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      activity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      activity.networkDetector = createNetworkDetector();
      velrato.android.common.domain.api.group.GroupApiRepository repository = new velrato.android.common.domain.api.group.GroupApiRepository();
      repository.retrofitApiClient = createRetrofitApiClient();
      repository.groupMapper = new velrato.android.common.domain.model.group.GroupMapper();
      activity.groupApiRepository = repository;
      velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor interactor = new velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor();
      velrato.android.virtuagym.domain.db.group.GroupRepository repository1 = new velrato.android.virtuagym.domain.db.group.GroupRepository();
      repository1.groupMapper = new velrato.android.common.domain.model.group.GroupMapper();
      interactor.groupRepository = repository1;
      interactor.messageRequester = getMessageRequester();
      interactor.groupMapper = new velrato.android.common.domain.model.group.GroupMapper();
      interactor.apiClient = createRetrofitApiClient();
      interactor.userDetails = createUserDetails();
      activity.groupDetailInteractor = interactor;
      activity.userCompactMapper = new velrato.android.common.domain.model.usercompact.UserCompactMapper();
      activity.navigator = createNavigator();
      activity.deeplinkHandler = createDeeplinkHandler();
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.messageApiRepository = getMessageApiRepository();
      activity.userDetails = createUserDetails();
      activity.imageLoader = createImageLoader();
      activity.blockUserInteractor = new velrato.android.virtuagym.domain.reporting.BlockUserInteractor();
      activity.vimeoMetaDetailRequester = new velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester();
      velrato.android.common.domain.conversion.DurationFormatter durationFormatter = new velrato.android.common.domain.conversion.DurationFormatter();
      durationFormatter.resourceRetriever = applicationComponent.resourceRetriever();
      activity.durationFormatter = durationFormatter;
      velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository socialUpdateApiRepository = new velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository();
      socialUpdateApiRepository.retrofitApiClient = createRetrofitApiClient();
      socialUpdateApiRepository.socialUpdateMapper = new velrato.android.common.domain.model.socialupdate.SocialUpdateMapper();
      activity.socialUpdateApiRepository = socialUpdateApiRepository;
      activity.baseApiClient = createBaseApiClient();
    }

    @Override
    public final void inject(ChallengeOverviewActivity activity) {
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      activity.navigator = createNavigator();
      activity.networkDetector = createNetworkDetector();
      ChallengeOverviewPresenter presenter = new ChallengeOverviewPresenter();
      ChallengeOverviewRetrieveInteractor interactor = new ChallengeOverviewRetrieveInteractor();
      interactor.challengeRequester = createChallengeRequester();
      interactor.userDetails = createUserDetails();
      presenter.challengeOverviewRetrieveInteractor = interactor;
      presenter.navigator = createNavigator();
      activity.presenter = presenter;
    }
  
    @Override
    public final void injectClubFinderActivity(ClubFinderActivity obj) {
      obj.permissionRequester = createPermissionRequester();
      obj.clubRepository = createClubRepository();
      obj.navigator = createNavigator();
      obj.clubDetailItemMapper = new ClubDetailItemMapper();
      obj.userDetails = createUserDetails();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      obj.accentColor = accentColor;
      obj.clubFinderBus = new ClubFinderBus();
      obj.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
      obj.retrofitApiClient = createRetrofitApiClient();
      obj.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void inject(SettingsActivity activity) {
      activity.navigator = createNavigator();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever activityResourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(activityResourceRetriever);
      activity.resourceRetriever = activityResourceRetriever;
      SettingsPresenter settingsPresenter = new SettingsPresenter();
      settingsPresenter.lifecycle = lifecycleProvider.get();
      settingsPresenter.navigator = createNavigator();
      settingsPresenter.networkDetector = createNetworkDetector();
      SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
      Preconditions.checkNotNullFromComponent(sessionHandler);
      settingsPresenter.sessionHandler = sessionHandler;
      settingsPresenter.analyticsInteractor = createAnalyticsInteractor();
      settingsPresenter.syncWorkerManager = createSyncWorkerManager();
      settingsPresenter.externalActionhandler = createExternalActionHandler();
      ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      settingsPresenter.resourceRetriever = resourceRetriever;
      activity.presenter = settingsPresenter;
      activity.clubFeatures = provideClubFeatures();
      AccentColor accentColor = this.applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      activity.accentColor = accentColor;
      activity.dialogFactory = createDialogFactory();
      activity.connectionOverviewModel = createConnectionOverviewModel();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity activity) {
      activity.imageLoader = createImageLoader();
      velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor retrieveInteractor =
          new velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor();
      retrieveInteractor.userDetails = createUserDetails();
      retrieveInteractor.retrofitApiClient = createRetrofitApiClient();
      retrieveInteractor.socialUpdateMapper = new velrato.android.common.domain.model.socialupdate.SocialUpdateMapper();
      retrieveInteractor.userProfileApiRepository = createUserProfileApiRepository();
      activity.retrieveInteractor = retrieveInteractor;
      velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository socialUpdateApiRepository =
          new velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository();
      socialUpdateApiRepository.retrofitApiClient = createRetrofitApiClient();
      socialUpdateApiRepository.socialUpdateMapper = new velrato.android.common.domain.model.socialupdate.SocialUpdateMapper();
      activity.socialUpdateApiRepository = socialUpdateApiRepository;
      activity.messageApiRepository = getMessageApiRepository();
      activity.userDetails = createUserDetails();
      activity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      activity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      activity.deeplinkHandler = createDeeplinkHandler();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      activity.durationFormatter = durationFormatter;
      activity.navigator = createNavigator();
      activity.vimeoMetaDetailRequester = new velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester();
      activity.userProfileApiRepository = createUserProfileApiRepository();
      activity.permissionRequester = createPermissionRequester();
      activity.fitnessImageInteractor = createFitnessImageInteractor();
      activity.bitmapResizer = new velrato.android.common.data.image.BitmapResizer();
      activity.externalActionHandler = createExternalActionHandler();
      activity.userProfileImageInteractor = createUserProfileImageInteractor();
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.blockUserInteractor = new velrato.android.virtuagym.domain.reporting.BlockUserInteractor();
      velrato.android.virtuagym.domain.reporting.ReportPresenter reportPresenter = new velrato.android.virtuagym.domain.reporting.ReportPresenter();
      reportPresenter.lifecycle = lifecycleProvider.get();
      reportPresenter.context = activityProvider.get();
      reportPresenter.dialogFactory = createDialogFactory();
      reportPresenter.retrofitApiClient = createRetrofitApiClient();
      reportPresenter.userDetails = createUserDetails();
      activity.reportPresenter = reportPresenter;
      activity.clubFeatures = provideClubFeatures();
      activity.bodyCompositionInteractor = createProfileBodyCompositionInteractor();
      activity.neoHealthOnyx = createBluetoothDevice(new NeoHealthOnyx());
      activity.dateFormatter = new velrato.android.common.domain.conversion.DateFormatter();
      activity.baseApiClient = createBaseApiClient();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.profile.edit.EditProfileActivity editProfileActivity) {
      editProfileActivity.imageLoader = createImageLoader();
      editProfileActivity.userDetails = createUserDetails();
      editProfileActivity.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      editProfileActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      editProfileActivity.navigator = createNavigator();
      editProfileActivity.permissionRequester = createPermissionRequester();
      editProfileActivity.imageInteractor = createFitnessImageInteractor();
      editProfileActivity.externalActionHandler = createExternalActionHandler();
      editProfileActivity.userMapper = createUserMapper();
      editProfileActivity.userRequester = (velrato.android.common.domain.api.user.requester.UserRequester) applicationComponent.userRequester();
      editProfileActivity.userProfileImageInteractor = createUserProfileImageInteractor();
    }

    public final velrato.android.common.domain.api.userprofile.UserProfileApiRepository createUserProfileApiRepository() {
      velrato.android.common.domain.api.userprofile.UserProfileApiRepository repository =
          new velrato.android.common.domain.api.userprofile.UserProfileApiRepository();
      repository.retrofitApiClient = createRetrofitApiClient();
      velrato.android.common.domain.model.userprofile.UserProfileMapper mapper = new velrato.android.common.domain.model.userprofile.UserProfileMapper();
      mapper.userDetails = createUserDetails();
      repository.userProfileMapper = mapper;
      return repository;
    }

    public final velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor createUserProfileImageInteractor() {
      velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor interactor =
          new velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor();
      UserRepository repository = new UserRepository();
      repository.userMapper = createUserMapper();
      repository.userDetails = createUserDetails();
      interactor.userRepository = repository;
      interactor.userDataMapper = new velrato.android.common.domain.db.user.UserDataMapper();
      ImageUploaderInteractor uploaderInteractor = new ImageUploaderInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      uploaderInteractor.imageUploadRequester = requester;
      interactor.imageUploaderInteractor = uploaderInteractor;
      interactor.syncWorkerManager = createSyncWorkerManager();
      return interactor;
    }

    public final velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor createProfileBodyCompositionInteractor() {
      velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor interactor =
          new velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor();
      Context context = activityProvider.get();
      velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper pieChartItemMapper =
          new velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper();
      pieChartItemMapper.context = context;
      interactor.pieChartItemMapper = pieChartItemMapper;
      velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper listItemMapper =
          new velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper();
      listItemMapper.context = context;
      listItemMapper.repository = new BodyMetricDefinitionRepository();
      listItemMapper.bodyMetricValueUnitFormatter = createProfileBodyMetricValueUnitFormatter();
      interactor.bodyCompositionListItemMapper = listItemMapper;
      interactor.bodyMetricValueUnitFormatter = createProfileBodyMetricValueUnitFormatter();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
      return interactor;
    }

    public final velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter createProfileBodyMetricValueUnitFormatter() {
      velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter formatter =
          new velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      formatter.durationFormatter = durationFormatter;
      return formatter;
    }

      /** The coach profile requests, on the coach API client. */
    public final velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester createCoachProfileRequester() {
      velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester requester =
          new velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester();
      CoachApiClient coachApiClient = new CoachApiClient();
      coachApiClient.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      requester.coachApiClient = coachApiClient;
      velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper mapper =
          new velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper();
      mapper.userDetails = createUserDetails();
      requester.mapper = mapper;
      return requester;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity obj) {
      velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter presenter =
          new velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter();
      presenter.networkDetector = createNetworkDetector();
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      CoachApiClient coachApiClient = new CoachApiClient();
      coachApiClient.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      ClubMemberCoachesRequester clubMemberCoachesRequester = new ClubMemberCoachesRequester();
      clubMemberCoachesRequester.coachApiClient = coachApiClient;
      presenter.requester = clubMemberCoachesRequester;
      presenter.coachProfileRequester = createCoachProfileRequester();
      obj.presenter = presenter;
      obj.navigator = createNavigator();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity activity) {
      velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter presenter =
          new velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter();
      presenter.userDetails = createUserDetails();
      presenter.networkDetector = createNetworkDetector();
      presenter.navigator = createNavigator();
      presenter.coachDetailsBus = new velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.coachProfileRequester = createCoachProfileRequester();
      activity.presenter = presenter;
      activity.imageLoader = createImageLoader();
    }
      @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity instance) {
      velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter presenter =
          new velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter();
      presenter.networkDetector = createNetworkDetector();
      presenter.userDetails = createUserDetails();
      presenter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController controller =
          new velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController();
      controller.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      presenter.imagePickerController = controller;
      presenter.userProfileImageInteractor = createUserProfileImageInteractor();
      velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model.CoachProfileRemoteInteractor interactor =
          new velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model.CoachProfileRemoteInteractor();
      interactor.coachProfileRequester = createCoachProfileRequester();
      velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper mapper =
          new velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper();
      mapper.userDetails = createUserDetails();
      interactor.coachProfileMapper = mapper;
      interactor.userDetails = createUserDetails();
      presenter.coachProfileRemoteInteractor = interactor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      instance.presenter = presenter;
      instance.imageLoader = createImageLoader();
      instance.dialogFactory = createDialogFactory();
      instance.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      instance.keyboardHelper = new velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.ant.view.CoachAntSessionActivity obj) {
      obj.imageLoader = createImageLoader();
      obj.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      obj.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      obj.autologinUrlGenerator = createAutologinUrlGenerator();
      velrato.android.virtuagym.presentation.screen.ant.presenter.CoachAntSessionPresenter coachAntSessionPresenter =
          new velrato.android.virtuagym.presentation.screen.ant.presenter.CoachAntSessionPresenter();
      coachAntSessionPresenter.lifecycle = lifecycleProvider.get();
      coachAntSessionPresenter.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      coachAntSessionPresenter.clubFeatures = provideClubFeatures();
      coachAntSessionPresenter.navigator = createNavigator();
      coachAntSessionPresenter.networkDetector = createNetworkDetector();
      coachAntSessionPresenter.userDetails = createUserDetails();
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      coachAntSessionPresenter.activityDefinitionRepository = definitionRepository;
      velrato.android.features.devices.domain.ant.session.AntSessionConnectionMessageFactory messageFactory =
          new velrato.android.features.devices.domain.ant.session.AntSessionConnectionMessageFactory();
      messageFactory.userDetails = createUserDetails();
      messageFactory.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      coachAntSessionPresenter.connectionMessageFactory = messageFactory;
      obj.presenter = coachAntSessionPresenter;
      obj.dialogFactory = createDialogFactory();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity coachOnboardingActivity) {
      velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter coachOnboardingPresenter =
          new velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter();
      coachOnboardingPresenter.navigator = createNavigator();
      coachOnboardingPresenter.registerNewCoachBus = new velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus();
      coachOnboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
      coachOnboardingPresenter.sessionHandler = Preconditions.checkNotNullFromComponent(applicationComponent.sessionHandler());
      coachOnboardingActivity.presenter = coachOnboardingPresenter;
      velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter registerNewCoachPresenter =
          new velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter();
      velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor registerNewCoachInteractor =
          new velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor();
      registerNewCoachInteractor.emailAccessRequester = Preconditions.checkNotNullFromComponent(applicationComponent.accessRequester());
      registerNewCoachInteractor.userRequester = Preconditions.checkNotNullFromComponent(applicationComponent.userRequester());
      registerNewCoachInteractor.preloader = new velrato.android.virtuagym.domain.preload.FitnessPreloader();
      velrato.android.virtuagym.domain.api.portal.requester.PortalRequester portalRequester =
          new velrato.android.virtuagym.domain.api.portal.requester.PortalRequester();
      portalRequester.apiClient = createApiClient();
      registerNewCoachInteractor.portalRequester = portalRequester;
      registerNewCoachPresenter.registerNewCoachInteractor = registerNewCoachInteractor;
      registerNewCoachPresenter.syncWorkerManager = createSyncWorkerManager();
      registerNewCoachPresenter.sessionHandler = Preconditions.checkNotNullFromComponent(applicationComponent.sessionHandler());
      registerNewCoachPresenter.syncBus = new SyncBus();
      registerNewCoachPresenter.registerNewCoachBus = new velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus();
      registerNewCoachPresenter.userDetails = createUserDetails();
      registerNewCoachPresenter.switchClubCoach = createSwitchClubCoach();
      registerNewCoachPresenter.analyticsInteractor = createAnalyticsInteractor();
      coachOnboardingActivity.registerCoachPresenter = registerNewCoachPresenter;
      coachOnboardingActivity.dimensionConverter = Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      coachOnboardingActivity.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      coachOnboardingActivity.dialogFactory = createDialogFactory();
    }
  }
}
