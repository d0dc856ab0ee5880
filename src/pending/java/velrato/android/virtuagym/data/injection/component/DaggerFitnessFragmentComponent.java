/*
 * Wires fragment-level dependencies by hand. The Builder collects an AppFragmentModule, an
 * optional FitnessLibraryNavigationModule and an ApplicationComponent, and
 * FitnessFragmentComponentImpl uses them to fill the public fields of each fragment, dialog or
 * view passed to an inject method. Each inject builds its presenters and collaborators through the
 * create and bind helpers, which call one another, so a single inject can build a deep tree of new
 * objects. App-wide objects such as the Context, ResourceRetriever, colors, units and database are
 * fetched from the ApplicationComponent on every use and null-checked, while only the Lifecycle
 * and the fragment Context are cached once per component. Many helpers read the host
 * FragmentActivity from the fragment module at call time, so that module must hold an activity
 * before those injects run.
 */
package velrato.android.virtuagym.data.injection.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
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
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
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
import velrato.android.common.data.contact.ContactRetriever;
import velrato.android.common.data.home.PromotionInteractor;
import velrato.android.common.data.http.HttpRequester_MembersInjector;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.BaseApiClient;
import velrato.android.common.domain.api.BaseApiClient_Factory;
import velrato.android.common.domain.api.BaseApiClient_MembersInjector;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository;
import velrato.android.common.domain.api.message.MessageApiRepository_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository_MembersInjector;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_Factory;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_MembersInjector;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_Factory;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppFragmentModule;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar._page.CalendarPageBus;
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar._page.presenter.CalendarPagePresenter;
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar._page.view.CalendarPageFragment;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment;
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.features.achievements.domain.db.AchievementDataMapper;
import velrato.android.features.achievements.domain.db.AchievementRepository;
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.achievements.presentation.model.AchievementModel;
import velrato.android.features.ai_workout_generator.domain.AiWorkoutGeneratorInteractor;
import velrato.android.features.connections.domain.model.fitbit.Fitbit;
import velrato.android.features.connections.domain.model.googlefit.GoogleFit;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityInteractor;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityMapper;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor;
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient;
import velrato.android.features.connections.domain.model.lifefitness.LifeFitness;
import velrato.android.features.devices.domain.model.BluetoothDeviceBondInteractor;
import velrato.android.features.devices.domain.model.beat.NeoHealthBeat;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoCommandFactory;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.features.devices.domain.model.onyx.NeoHealthOnyxController;
import velrato.android.features.devices.domain.model.onyx.NeoHealthOnyxSeController;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxMeasurementBus;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe;
import velrato.android.features.devices.domain.model.onyx.request.write.NeoHealthOnyxUserProfilePacketFactory;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulse;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulseController;
import velrato.android.features.devices.domain.model.thirdparty.garmin.GarminDevice;
import velrato.android.features.devices.domain.model.thirdparty.myzone.MyzoneDevice;
import velrato.android.features.devices.domain.model.thirdparty.other.OtherOpenBluetoothDevice;
import velrato.android.features.devices.domain.model.thirdparty.polar.PolarDevice;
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
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetFragment;
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetPageFragment;
import velrato.android.features.heartrate.presentation.widget.fitzone.promotion.FitzonePromotionBottomSheetFragment;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricWeightInteractor;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor;
import velrato.android.features.progress.presentation.screen.overview.metrics.presenter.ProgressMetricsPresenter;
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment;
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsInteractor;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.bottomsheet.AiCoachPromotionBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause;
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItemRepository;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment;
import velrato.android.virtuagym.data.barcode.BarcodeImageGenerator;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.api.FitnessApiClient;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor;
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor;
import velrato.android.virtuagym.domain.reporting.ReportPresenter;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerPageFragment;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter.ChallengeUpdatesPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus;
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderList;
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog;
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.CoachClientAccountPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.activate.WebViewAuthFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo.AddClientBasicInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewNoteItemMapper;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter.CoachClientPerformancePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter.CoachClientPlanPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.select.model.CoachClientSelectInteractor;
import velrato.android.virtuagym.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter.CoachHomeClientListPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment;
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedInteractor;
import velrato.android.virtuagym.presentation.screen.coach.home.feed.view.CoachHomeFeedFragment;
import velrato.android.virtuagym.presentation.screen.coach.home.library.presenter.CoachHomeLibraryPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipConfirmationPresenter;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment_MembersInjector;
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment;
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus;
import velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.ConnectionDeviceOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.ExternalConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemMapper;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository;
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus;
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.SearchGroupsPresenter;
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsFragment;
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerItemMapper;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerWidgetItemRepository;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerWidgetRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenClubInteractor;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenDefaultInteractor;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenItemMapper;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenTileRepository;
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.ClubBannerItemPresenter;
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter;
import velrato.android.virtuagym.presentation.screen.home.custom.view.ClubBannerItemFragment;
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment;
import velrato.android.virtuagym.presentation.screen.home.explore.presenter.HomeExplorePresenter;
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment;
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus;
import velrato.android.virtuagym.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter;
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.birthday.view.BirthdayIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter.MyCoachBreadCrumbPresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.goal.GoalIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.goal.presenter.GoalIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.presenter.HealthConnectIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view.HealthConnectIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.LevelIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.name.NameIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.weight.view.WeightIntakeFragment;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.BodyCompositionPresenter;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.presenter.ScheduleDayPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.view.ScheduleDayFragment;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubFlexibleSchedule;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule;
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment;
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.model.CalendarDayPageInteractor;
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter.CalendarDayPagePagePresenter;
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment;
import velrato.android.virtuagym.presentation.widget.calendar.view.filter.CalendarActionsBottomSheetFragment;
import velrato.android.virtuagym.presentation.widget.calendar.view.filter.CalendarActionsOptionAdapter;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.virtuagym.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog;
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController;
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.AccessFragmentPresenter;
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment;

import javax.inject.Provider;

/**
 * Component holding the fragment-scoped object graph. Every create and bind method below builds a
 * new instance on each call and keeps no cache, so two callers never share one UserDetails,
 * ClubFeatures, Navigator or API client unless the same local variable is handed to both. The only
 * values built once per component are the Lifecycle and Context providers set up in the
 * constructor.
 */
@DaggerGenerated
public final class DaggerFitnessFragmentComponent {
  /**
   * Collects the three inputs of the component. Only navigationModule has a fallback:
   * appFragmentModule and applicationComponent must be set by the caller before build().
   */
  public static final class Builder {
    /**
     * Required input. Besides backing the lifecycle and context providers, its activity field is
     * read directly each time a Navigator, DialogFactory, image picker, audio player or food
     * navigator is built. What it holds at injection time therefore matters, not only what it held
     * at build time.
     */
    public AppFragmentModule appFragmentModule;

    /**
     * Optional input. If it is left null, build() puts a new FitnessLibraryNavigationModule here.
     * In the wiring below the component only calls getClass() on it, so none of its state reaches
     * an injected object.
     */
    public FitnessLibraryNavigationModule navigationModule;

    /**
     * Required input. Every app-wide object the component hands out, from the Context and
     * ResourceRetriever to colors, units, the PackageManager and the database, is fetched from
     * this component at the moment a helper needs it.
     */
    public ApplicationComponent applicationComponent;

    /**
     * Builds the component from whatever the fields hold at this moment. Changing a field after
     * build() has no effect on the returned component.
     */
    public final FitnessFragmentComponent build() {
      // Throws IllegalStateException if the fragment module was not set. The checks run in this
      // order, so when both required inputs are missing the error names AppFragmentModule and the
      // application component is not checked at all.
      Preconditions.checkBuilderRequirement(appFragmentModule, AppFragmentModule.class);
      // FitnessLibraryNavigationModule can be created here with no arguments, so a caller may
      // leave this field null. The two other inputs cannot be created here.
      if (navigationModule == null) {
        // The default is written back into the builder field. A second build() on the same Builder
        // therefore reuses this navigation module instead of making another.
        navigationModule = new FitnessLibraryNavigationModule();
      }
      // Throws IllegalStateException when the application component is unset. The navigation
      // default is assigned before this check, so a build that fails here still leaves the builder
      // holding that default.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The constructor argument order is fragment module, navigation module, application
      // component. It differs from the field order above.
      return new FitnessFragmentComponentImpl(appFragmentModule, navigationModule, applicationComponent);
    }
  }

  /**
   * Implementation that fills fragment fields by hand. Each inject method wires only the fields it
   * names, and leaves every other field of the target as it was.
   */
  public static final class FitnessFragmentComponentImpl implements FitnessFragmentComponent {
    /**
     * Queried on each use and never cached in this class. Every value taken from it goes through
     * checkNotNullFromComponent, so a null from any of its methods surfaces as a
     * NullPointerException at the create or inject call that asked for it, not when the component
     * is built.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * The activity-bound helpers read this module's activity field directly, and a few others pass
     * the module to its activity factory method. Nothing read through this field is cached, unlike
     * the two providers below, so each build sees the activity the field holds at that moment.
     */
    public final AppFragmentModule appFragmentModule;

    /**
     * Kept so the navigator wiring in the day page and player page injects can call getClass() on
     * it. No value is taken from it in this class.
     */
    public final FitnessLibraryNavigationModule navigationModule;

    /**
     * DoubleCheck caches the first Lifecycle it produces and returns that same object on every
     * later get(). The Lifecycle every presenter holds is therefore fixed when the first presenter
     * is built, even if the module would return something else later.
     */
    public Provider<Lifecycle> providesLifecycleProvider;

    /**
     * Also cached by DoubleCheck, so the first get() fixes the fragment-module Context for the
     * rest of the component's life. The pie chart mapper, the list item mapper, the report
     * presenter and the time frame selector read it; the other helpers use the application
     * component's contexts.
     */
    public Provider<Context> providesContextProvider;

    /**
     * Stores the three inputs and sets up the two providers that inject methods reuse. Both
     * providers are built from the module passed here, not from the field, though both refer to
     * the same object.
     */
    public FitnessFragmentComponentImpl(AppFragmentModule appFragmentModuleParam,
        FitnessLibraryNavigationModule navigationModuleParam,
        ApplicationComponent applicationComponentParam) {
      // The three inputs are stored before the providers are set up. The providers take their
      // module from the parameter and not from the field, so this order carries no dependency.
      this.applicationComponent = applicationComponentParam;
      this.appFragmentModule = appFragmentModuleParam;
      this.navigationModule = navigationModuleParam;
      // Set up once per component, so every presenter built by this component that reads
      // providesLifecycleProvider draws from this one provider and not a new factory.
      providesLifecycleProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesLifecycleFactory(appFragmentModuleParam));
      // Same sharing as the lifecycle provider. The Context from here comes from the fragment
      // module, which is a different source from applicationComponent.context() and
      // applicationContext() used elsewhere.
      providesContextProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesContextFactory(appFragmentModuleParam));
    }

    /**
     * Static because a CoachClientDataMapper needs nothing from the component, only a fresh
     * CoachClientMapper.
     */
    public static CoachClientDataMapper createCoachClientDataMapper() {
      // Each call returns a mapper with its own CoachClientMapper. The feed fragment, the client
      // list model, the library presenter and the unsubscribe interactor each call this, so no two
      // of them share a data mapper or its inner mapper.
      CoachClientDataMapper mapper = new CoachClientDataMapper();
      mapper.coachClientMapper = new CoachClientMapper();
      return mapper;
    }

    /**
     * Static for the same reason. The repository gets its own CoachClientMapper, not the one
     * inside a data mapper built alongside it.
     */
    public static CoachClientRepository createCoachClientRepository() {
      CoachClientRepository repository = new CoachClientRepository();
      repository.coachClientMapper = new CoachClientMapper();
      return repository;
    }

    /**
     * Only a lifecycle and a membership interactor with no dependencies are needed. This inject
     * therefore calls no create helper, reads nothing from the application component and does not
     * need the module activity.
     */
    @Override
    public final void inject(CoachMembershipConfirmationFragment fragment) {
      // The presenter is built before it is handed to the fragment. Its lifecycle comes from the
      // shared provider, so it is tied to the same Lifecycle as every other presenter from this
      // component.
      CoachMembershipConfirmationPresenter presenter = new CoachMembershipConfirmationPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The membership interactor has no fields set here. The feed fragment, the client list
      // presenter, the library presenter and the upgrade dialog each build their own with the same
      // plain constructor call.
      presenter.coachMembershipInteractor = new CoachMembershipInteractor();
      // Sets the presenter through the members injector rather than by direct field write, unlike
      // the other fragments in this class.
      CoachMembershipConfirmationFragment_MembersInjector.injectPresenter(fragment, presenter);
    }

    /**
     * Builds the body composition interactor and its mappers and formatters. Each of them gets its
     * own BodyMetricUnitSystemConverter and BodyMetricDefinitionRepository, so no converter or
     * repository is shared between the pie chart mapper, the list mapper, the formatters and the
     * interactor.
     */
    public final BodyCompositionInteractor createBodyCompositionInteractor() {
      // Worked count: the pie chart mapper, the list formatter, the standalone call, the second
      // formatter, the body metric repository's mapper and the interactor field each go through
      // createBodyMetricUnitSystemConverter. One call builds six converters and, counting theirs,
      // nine BodyMetricDefinitionRepository objects and seven UserDetails.
      BodyCompositionInteractor interactor = new BodyCompositionInteractor();
      PieChartItemMapper pieChartItemMapper = new PieChartItemMapper();
      // The pie chart mapper and the list mapper below use the fragment-module context from the
      // shared provider, not the application context.
      pieChartItemMapper.context = providesContextProvider.get();
      pieChartItemMapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      pieChartItemMapper.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.pieChartItemMapper = pieChartItemMapper;
      // The ResourceRetriever is whatever the application component returns. Unlike the converters
      // and repositories it is not rebuilt, and a null return throws NullPointerException here,
      // before the list mapper exists.
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      BodyCompositionListItemMapper listItemMapper = new BodyCompositionListItemMapper();
      listItemMapper.context = providesContextProvider.get();
      listItemMapper.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      // This formatter belongs to the list item mapper only. The interactor gets a second,
      // separate formatter further down.
      BodyMetricValueUnitFormatter listItemFormatter = new BodyMetricValueUnitFormatter();
      listItemFormatter.durationFormatter = createDurationFormatter();
      listItemFormatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      listItemMapper.bodyMetricValueUnitFormatter = listItemFormatter;
      createBodyMetricUnitSystemConverter();
      interactor.bodyCompositionListItemMapper = listItemMapper;
      // The list item factory takes no dependencies, so it is built with a plain constructor call
      // and needs nothing from either module.
      interactor.bodyCompositionListItemFactory = new BodyCompositionListItemFactory();
      // A second formatter built in the same way as the list one, and kept as a separate object.
      BodyMetricValueUnitFormatter formatter = new BodyMetricValueUnitFormatter();
      formatter.durationFormatter = createDurationFormatter();
      formatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      interactor.bodyMetricValueUnitFormatter = formatter;
      interactor.userDetails = createUserDetails();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      return interactor;
    }

    // Nothing to inject for these targets.
    @Override
    public final void injectNoMembers() {}

    /**
     * Returns a BodyMetricDataMapper with no fields set here. The BodyMetricMapper built on the
     * next lines is not attached to it.
     */
    public final BodyMetricDataMapper createBodyMetricDataMapper() {
      // Callers get a bare BodyMetricDataMapper. Building one still needs a non-null database from
      // the application component and still builds two UserDetails, one inside the converter and
      // one from the separate call.
      BodyMetricDataMapper mapper = new BodyMetricDataMapper();
      // Throws NullPointerException when the application component has no database. Every path
      // into this method depends on that: the weight intake interactor, the progress logging
      // interactor and the time frame selector all call it.
      Preconditions.checkNotNullFromComponent(applicationComponent.database());
      // The mapper and the converter built on this line are not kept.
      new BodyMetricMapper().bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      createUserDetails();
      return mapper;
    }

    /**
     * Each intake fragment gets its own UserDetails here and more inside its analytics interactor.
     * Nothing is passed between intake screens through this component; any hand-off has to go
     * through what those objects read.
     */
    @Override
    public final void inject(HeightIntakeFragment fragment) {
      // Intake fragments take their UserDetails, keyboard controller and analytics from this
      // component. The analytics interactor builds its own UserDetails, so the fragment and its
      // analytics do not share one.
      fragment.userDetails = createUserDetails();
      // The keyboard controller is fetched from the application component and not built, so the
      // intake screens and the access screen all hold whatever object that component returns.
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      fragment.softKeyboardController = controller;
      // Worked count: one analytics interactor brings five UserDetails: its own, one in its
      // ClubFeatures and three in its goal retrieve interactor. With the fragment's own
      // UserDetails, this inject builds six.
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * The definition repository carries only its mapper. Many graphs below ask for one, and each
     * call returns a new repository.
     */
    public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
      // The definition mapper has no dependencies, so a repository costs two new objects. The unit
      // converter, the body metric factory, the progress logging interactor and the body
      // composition graph each take a new one.
      BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
      repository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
      return repository;
    }

    @Override
    public final void inject(ClubFinderList list) {
      // Each inject of a club finder view gets a new ClubFinderBus. The list and the search dialog
      // injected separately therefore hold different bus objects.
      list.clubFinderBus = new ClubFinderBus();
    }

    /**
     * The body metric repository holds a mapper whose unit converter is built fresh, so the
     * converter here is not the one used by any formatter.
     */
    public final BodyMetricRepository createBodyMetricRepository() {
      BodyMetricRepository repository = new BodyMetricRepository();
      BodyMetricMapper mapper = new BodyMetricMapper();
      mapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      repository.bodyMetricMapper = mapper;
      return repository;
    }

    @Override
    public final void injectNoFields() {}

    /**
     * The converter reads the user's settings through its own UserDetails and its own definition
     * repository, both built per call.
     */
    public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
      // Worked count: a converter carries a UserDetails and a definition repository, and that
      // repository carries its mapper, so each converter costs three new objects besides itself.
      // Helpers that call this several times multiply that cost.
      BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
      converter.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      converter.userDetails = createUserDetails();
      return converter;
    }

    /**
     * Several calls here build objects that are then thrown away, and some fields are filled twice
     * by their create method. The coach home feed interactor that is kept is the second one, built
     * below.
     */
    @Override
    public final void inject(CoachHomeFeedFragment fragment) {
      createAnalyticsInteractor();
      // getClass() throws NullPointerException for a null fragment, so a null target fails here,
      // before any of its fields is written.
      fragment.getClass();
      // The membership interactor has no dependencies, so it is built directly here and not
      // through a helper.
      fragment.coachMembershipInteractor = new CoachMembershipInteractor();
      fragment.clubFeatures = createClubFeatures();
      createCoachHomeFeedInteractor();
      // ImageLoader is rebuilt from the application context and the platform URL on every call, so
      // this fragment's loader is not the one inside any other object built for it.
      fragment.imageLoader = createImageLoader();
      // Branding colors come straight from the application component and are not wrapped, so every
      // fragment sees the same AccentColor and PrimaryColor objects that the application component
      // returns.
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      fragment.accentColor = accentColor;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      fragment.primaryColor = primaryColor;
      // Worked count for one createNavigator call: one UserDetails on the navigator, five in its
      // ExternalActionHandler's analytics chain, four in the display density interactor (three
      // from its ActivityFactory and its own), one in the ClubFeatures it builds and one in the
      // autologin generator, twelve in all.
      fragment.navigator = createNavigator();
      // The repository's RetrofitApiClient builds both networking factories, and those hold three
      // UserDetails between them: one on the microservices factory and one in each factory's
      // credentials provider.
      fragment.socialUpdateApiRepository = createSocialUpdateApiRepository();
      fragment.userDetails = createUserDetails();
      fragment.durationFormatter = createDurationFormatter();
      // Worked count: one deeplink handler builds two navigators at twelve UserDetails each, two
      // external action handlers at five each, and five more directly or through one ClubFeatures,
      // 39 in all. It also reads the module activity for both navigators, the food navigator and
      // the dialog factories.
      fragment.deeplinkHandler = createDeeplinkHandler();
      // This is the feed interactor that stays on the fragment. Its RetrofitApiClient is built
      // fresh, so it shares no networking factory with the social update repository set above.
      fragment.coachHomeFeedInteractor = createCoachHomeFeedInteractor();
      fragment.coachClientDataMapper = createCoachClientDataMapper();
      fragment.coachClientRepository = createCoachClientRepository();
      // The network detector keeps only applicationComponent.context(), not the fragment-module
      // Context from the cached provider.
      fragment.networkDetector = createNetworkDetector();
    }

    /**
     * The repository and the interactor each get their own UserDetails.
     */
    public final ClubBannerWidgetRetrieveInteractor createClubBannerWidgetRetrieveInteractor() {
      ClubBannerWidgetRetrieveInteractor interactor = new ClubBannerWidgetRetrieveInteractor();
      ClubBannerWidgetItemRepository repository = new ClubBannerWidgetItemRepository();
      repository.clubBannerItemMapper = new ClubBannerItemMapper();
      repository.userDetails = createUserDetails();
      interactor.clubBannerWidgetItemRepository = repository;
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    /**
     * The adapter is the only field injected. The fragment gets nothing else from this component
     * and does not need the module activity.
     */
    @Override
    public final void inject(BottomSheetFilterOptionFragment fragment) {
      // The adapter is built here and handed to the fragment, together with a new ImageLoader that
      // uses the application context.
      BottomSheetFilterOptionAdapter adapter = new BottomSheetFilterOptionAdapter();
      adapter.imageLoader = createImageLoader();
      fragment.adapter = adapter;
    }

    /**
     * ClubFeatures is built from the application context, not the fragment context, together with
     * its own UserDetails. It is called from most graphs in this class, so one screen can hold
     * many ClubFeatures instances.
     */
    public final ClubFeatures createClubFeatures() {
      // Worked count: each ClubFeatures brings exactly one UserDetails. A graph that builds many
      // of them, like the connection overview with its nine device and service entries, builds
      // UserDetails at the same rate.
      ClubFeatures features = new ClubFeatures();
      // ClubFeatures takes its Context from applicationComponent.applicationContext(), while the
      // UserDetails built for it takes one from context(). The two accessors are called
      // separately.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      features.context = context;
      features.userDetails = createUserDetails();
      return features;
    }

    /**
     * Same three fields as HeightIntakeFragment, written in a different order. Each field is built
     * independently of the others, so the order has no effect on the result.
     */
    @Override
    public final void inject(NameIntakeFragment fragment) {
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      fragment.softKeyboardController = controller;
      fragment.userDetails = createUserDetails();
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void inject(HomeMyPlanFragment fragment) {
      // The plan presenter gathers habit, diary, sync and permission helpers. The habit streak
      // interactor is built twice: once for the bottom sheet interactor and once for the
      // presenter, and the two are not shared.
      HomeMyPlanPresenter presenter = new HomeMyPlanPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.clubFeatures = createClubFeatures();
      // The bottom sheet interactor is assembled inline: a HabitDataMapper with no dependencies,
      // the application ResourceRetriever and a full habit streak interactor.
      HabitCompletedBottomSheetInteractor interactor = new HabitCompletedBottomSheetInteractor();
      interactor.habitDataMapper = new HabitDataMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      // Worked count: one habit streak interactor builds 21 UserDetails: one in its habit
      // repository, thirteen in its week interactor, three in its activity data interactor, three
      // in its body metric data interactor and its own.
      interactor.habitStreakInteractor = createHabitStreakInteractor();
      presenter.habitCompletedBottomSheetInteractor = interactor;
      // This week interactor is a separate object from the week interactor inside either of the
      // two streak interactors built for this presenter, so state in one is not seen by the
      // others.
      presenter.habitWeekInteractor = createHabitWeekInteractor();
      presenter.habitInteractor = createHabitInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // This instance is not stored.
      new FirebaseRemoteConfigInteractor();
      // SyncWorkerManager keeps only applicationComponent.context(). Each inject that needs one
      // builds its own, so this presenter's manager is not the fragment's or any other screen's.
      presenter.syncWorkerManager = createSyncWorkerManager();
      // Built like the diary event item interactor in the day page inject: a mapper, a UserDetails
      // and an ActivityDataMapper, all fresh.
      DiaryEventItemInteractor eventItemInteractor = new DiaryEventItemInteractor();
      eventItemInteractor.diaryEventItemMapper = new DiaryEventItemMapper();
      eventItemInteractor.userDetails = createUserDetails();
      createActivityRepository();
      eventItemInteractor.activityDataMapper = createActivityDataMapper();
      presenter.diaryEventItemInteractor = eventItemInteractor;
      presenter.navigator = createNavigator();
      presenter.userDetails = createUserDetails();
      presenter.confirmationTextFactory = createConfirmationTextFactory();
      // This instance is not stored.
      new TabTipPrefsInteractor();
      // A new SyncBus per presenter. Presenters built by different inject calls hold different
      // SyncBus objects.
      presenter.syncBus = new SyncBus();
      // The permission checker is given the application context, not the fragment-module Context,
      // and is built inline here rather than through a helper.
      PermissionChecker checker = new PermissionChecker();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      checker.context = context;
      presenter.permissionChecker = checker;
      // Second streak interactor for this presenter. With the one inside the bottom sheet
      // interactor, this inject builds two, 42 UserDetails between them.
      presenter.habitStreakInteractor = createHabitStreakInteractor();
      // The activity is read from the module field at the time of injection, so the module must
      // already hold the host activity when this inject runs.
      FragmentActivity activity = this.appFragmentModule.activity;
      Preconditions.checkNotNullFromProvides(activity);
      presenter.activity = activity;
      // The fragment receives the presenter only after every presenter field has been set,
      // including the activity read just above.
      fragment.presenter = presenter;
      // The primary color is not kept, but the application component must still return one. A null
      // here throws NullPointerException after the presenter is already on the fragment.
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      createClubFeatures();
      // The dialog factory and the permission requester both depend on the module activity, so
      // like the presenter above they need it set before this inject runs.
      fragment.dialogFactory = createDialogFactory();
      fragment.permissionRequester = createPermissionRequester();
    }

    /**
     * The client list model gets a repository and a data mapper built separately, each with its
     * own CoachClientMapper.
     */
    public final CoachClientListModel createCoachClientListModel() {
      CoachClientListModel model = new CoachClientListModel();
      model.coachClientRepository = createCoachClientRepository();
      model.coachClientDataMapper = createCoachClientDataMapper();
      model.userDetails = createUserDetails();
      model.coachClientSelectInteractor = new CoachClientSelectInteractor();
      return model;
    }

    /**
     * Writes no field. The two getClass() calls throw on a null fragment and the dimension
     * converter must be non-null, so the call only checks these inputs.
     */
    @Override
    public final void inject(TouchWorkoutDetailHeaderDetailFragment fragment) {
      new QrCodeGenerator();
      fragment.getClass();
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      fragment.getClass();
    }

    @Override
    public final void inject(WorkoutPause pause) {
      // The audio player reads its preferences through a ResourceRetriever and also holds a second
      // reference taken from a separate call for the same retriever.
      ActivityAudioPlayer player = new ActivityAudioPlayer();
      // AudioPreferences is built inline with only the application ResourceRetriever and belongs
      // to this player alone.
      AudioPreferences preferences = new AudioPreferences();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      preferences.resourceRetriever = retriever;
      player.audioPreferences = preferences;
      // The asset manager comes from the application component. A null return throws
      // NullPointerException before the player is stored on the pause view.
      AssetManager manager = applicationComponent.assetManager();
      Preconditions.checkNotNullFromComponent(manager);
      player.assetManager = manager;
      ResourceRetriever playerRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(playerRetriever);
      player.resourceRetriever = playerRetriever;
      // Read at injection time, as in the other activity-bound objects. The player keeps a
      // reference to the host activity.
      FragmentActivity activity = this.appFragmentModule.activity;
      Preconditions.checkNotNullFromProvides(activity);
      player.activity = activity;
      // The player formats durations with its own DurationFormatter, built from the application
      // ResourceRetriever like every other formatter here.
      player.durationFormatter = createDurationFormatter();
      pause.activityAudioPlayer = player;
      pause.imageLoader = createImageLoader();
    }

    /**
     * The unsubscribe interactor talks to the club member requester through an ApiClient built for
     * it alone, each with its own act-as-other-account provider.
     */
    public final CoachClientUnsubscribeInteractor createCoachClientUnsubscribeInteractor() {
      CoachClientUnsubscribeInteractor interactor = new CoachClientUnsubscribeInteractor();
      interactor.coachClientRepository = createCoachClientRepository();
      // The requester comes from its static factory method, and its apiClient field is set on the
      // next line rather than through a constructor.
      ClubMemberRequester requester = ClubMemberRequester_Factory.newInstance();
      // createApiClient brings its own error handler and act-as-other-account provider, and that
      // provider builds a DevSettingsModel, so this requester shares none of them.
      requester.apiClient = createApiClient();
      interactor.clubMemberRequester = requester;
      interactor.coachClientDataMapper = createCoachClientDataMapper();
      return interactor;
    }

    /**
     * Needs the module activity for the activity UI navigator. The promotion interactor set last
     * has no dependencies.
     */
    @Override
    public final void inject(AiCoachPromotionBottomSheetFragment fragment) {
      fragment.userDetails = createUserDetails();
      NavigatorActivityUI navigatorActivityUI = new NavigatorActivityUI();
      // This navigator takes its activity through the module factory method instead of reading the
      // field directly.
      navigatorActivityUI.activity = AppFragmentModule_ProvidesActivityFactory.providesActivity(appFragmentModule);
      fragment.navigatorActivityUI = navigatorActivityUI;
      fragment.promotionInteractor = new PromotionInteractor();
    }

    /**
     * Each call builds a full RetrofitApiClient, which in turn builds both networking factories
     * and their credential providers. Calling this twice, as the feed inject does, builds that
     * chain twice.
     */
    public final CoachHomeFeedInteractor createCoachHomeFeedInteractor() {
      CoachHomeFeedInteractor interactor = new CoachHomeFeedInteractor();
      interactor.coachClientRepository = createCoachClientRepository();
      interactor.userDetails = createUserDetails();
      // Worked count: this RetrofitApiClient alone builds three UserDetails, two credentials
      // providers and two act-as-other-account providers. The feed inject calls this method twice,
      // so it builds that chain twice.
      interactor.retrofitApiClient = bindRetrofitApiClientProvider();
      interactor.socialUpdateMapper = new SocialUpdateMapper();
      return interactor;
    }

    @Override
    public final void inject(WeightIntakeFragment fragment) {
      fragment.userDetails = createUserDetails();
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      fragment.softKeyboardController = controller;
      // The weight interactor has its own factory, data mapper and analytics instance. The
      // fragment gets a different analytics instance on the last line.
      BodyMetricWeightInteractor interactor = new BodyMetricWeightInteractor();
      BodyMetricFactory factory = new BodyMetricFactory();
      factory.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      factory.userDetails = createUserDetails();
      factory.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricFactory = factory;
      // createBodyMetricDataMapper requires a non-null database from the application component, so
      // the weight intake screen cannot be injected without one.
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      interactor.analyticsInteractor = createAnalyticsInteractor();
      createClubFeatures();
      fragment.bodyMetricWeightInteractor = interactor;
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * The text factory only needs strings, so it takes just the ResourceRetriever.
     */
    public final ConfirmationTextFactory createConfirmationTextFactory() {
      ConfirmationTextFactory factory = new ConfirmationTextFactory();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      factory.resourceRetriever = retriever;
      return factory;
    }

    @Override
    public final void inject(RegisterCoachBasicInfoFragment fragment) {
      // Coach registration screens each get a new RegisterNewCoachBus. The basic info and survey
      // presenters therefore do not share a bus object.
      RegisterCoachBasicInfoPresenter presenter = new RegisterCoachBasicInfoPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // A new bus per presenter, so no other object built by this inject holds it, and the survey
      // screen's presenter holds a different one.
      presenter.registerNewCoachBus = new RegisterNewCoachBus();
      presenter.clubFeatures = createClubFeatures();
      presenter.userDetails = createUserDetails();
      fragment.presenter = presenter;
    }

    /**
     * Builds the connections screen model: one entry per device type and external service, a
     * Bluetooth bond interactor with controllers for the Onyx, Onyx SE, Go and Pulse devices, and
     * the Health Connect entry. Every device entry gets its own ClubFeatures, PackageManager
     * reference, ResourceRetriever reference and UserDetails. As a count, the six device objects
     * built inline alone take six ClubFeatures and six UserDetails, before the ones inside
     * createNeoHealthOnyx, createNeoHealthOnyxSe and createNeoHealthGo.
     */
    public final ConnectionOverviewModel createConnectionOverviewModel() {
      ConnectionOverviewModel model = new ConnectionOverviewModel();
      ConnectionDeviceOverviewModel deviceModel = new ConnectionDeviceOverviewModel();
      createUserDetails();
      // These three entries come from helpers, while the six below are built inline with the same
      // four fields: ClubFeatures, PackageManager, ResourceRetriever and UserDetails.
      deviceModel.neoHealthOnyx = createNeoHealthOnyx();
      deviceModel.neoHealthOnyxSe = createNeoHealthOnyxSe();
      deviceModel.neoHealthGo = createNeoHealthGo();
      NeoHealthBeat beat = new NeoHealthBeat();
      beat.clubFeatures = createClubFeatures();
      PackageManager beatPackageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(beatPackageManager);
      beat.packageManager = beatPackageManager;
      ResourceRetriever beatRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(beatRetriever);
      beat.resourceRetriever = beatRetriever;
      beat.userDetails = createUserDetails();
      deviceModel.neoHealthBeat = beat;
      NeoHealthPulse pulse = new NeoHealthPulse();
      pulse.clubFeatures = createClubFeatures();
      PackageManager pulsePackageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(pulsePackageManager);
      pulse.packageManager = pulsePackageManager;
      ResourceRetriever pulseRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(pulseRetriever);
      pulse.resourceRetriever = pulseRetriever;
      pulse.userDetails = createUserDetails();
      deviceModel.neoHealthPulse = pulse;
      PolarDevice polarDevice = new PolarDevice();
      polarDevice.clubFeatures = createClubFeatures();
      PackageManager polarPackageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(polarPackageManager);
      polarDevice.packageManager = polarPackageManager;
      ResourceRetriever polarRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(polarRetriever);
      polarDevice.resourceRetriever = polarRetriever;
      polarDevice.userDetails = createUserDetails();
      deviceModel.polarDevice = polarDevice;
      GarminDevice garminDevice = new GarminDevice();
      garminDevice.clubFeatures = createClubFeatures();
      PackageManager garminPackageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(garminPackageManager);
      garminDevice.packageManager = garminPackageManager;
      ResourceRetriever garminRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(garminRetriever);
      garminDevice.resourceRetriever = garminRetriever;
      garminDevice.userDetails = createUserDetails();
      deviceModel.garminDevice = garminDevice;
      MyzoneDevice myzoneDevice = new MyzoneDevice();
      myzoneDevice.clubFeatures = createClubFeatures();
      PackageManager myzonePackageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(myzonePackageManager);
      myzoneDevice.packageManager = myzonePackageManager;
      ResourceRetriever myzoneRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(myzoneRetriever);
      myzoneDevice.resourceRetriever = myzoneRetriever;
      myzoneDevice.userDetails = createUserDetails();
      deviceModel.myzoneDevice = myzoneDevice;
      OtherOpenBluetoothDevice otherDevice = new OtherOpenBluetoothDevice();
      otherDevice.clubFeatures = createClubFeatures();
      PackageManager otherPackageManager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(otherPackageManager);
      otherDevice.packageManager = otherPackageManager;
      ResourceRetriever otherRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(otherRetriever);
      otherDevice.resourceRetriever = otherRetriever;
      otherDevice.userDetails = createUserDetails();
      deviceModel.otherOpenBluetoothDevice = otherDevice;
      createClubFeatures();
      // The bond interactor gathers one controller per supported device family. The Pulse
      // controller is built with no dependencies, while the others take contexts and device
      // entries.
      BluetoothDeviceBondInteractor interactor = new BluetoothDeviceBondInteractor();
      // The controller and the packet factory each call createNeoHealthOnyx, so they hold two
      // different NeoHealthOnyx objects. Both also differ from the one in
      // deviceModel.neoHealthOnyx.
      NeoHealthOnyxController onyxController = new NeoHealthOnyxController();
      Context onyxContext = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(onyxContext);
      onyxController.context = onyxContext;
      onyxController.neoHealthOnyx = createNeoHealthOnyx();
      NeoHealthOnyxUserProfilePacketFactory packetFactory = new NeoHealthOnyxUserProfilePacketFactory();
      // The packet factory takes the weight unit system from the application component. It is the
      // only object in this model that reads it.
      WeightUnitSystem system = applicationComponent.weightUnitSystem();
      Preconditions.checkNotNullFromComponent(system);
      packetFactory.weightUnitSystem = system;
      packetFactory.neoHealthOnyx = createNeoHealthOnyx();
      onyxController.neoHealthOnyxUserProfilePacketFactory = packetFactory;
      // The Onyx and Onyx SE controllers each get their own measurement bus, so they do not share
      // a NeoHealthOnyxMeasurementBus object.
      onyxController.neoHealthOnyxMeasurementBus = new NeoHealthOnyxMeasurementBus();
      interactor.neoHealthOnyxController = onyxController;
      NeoHealthOnyxSeController onyxSeController = new NeoHealthOnyxSeController();
      Context onyxSeContext = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(onyxSeContext);
      onyxSeController.context = onyxSeContext;
      onyxSeController.neoHealthOnyxSe = createNeoHealthOnyxSe();
      onyxSeController.neoHealthOnyxMeasurementBus = new NeoHealthOnyxMeasurementBus();
      onyxSeController.userDetails = createUserDetails();
      interactor.neoHealthOnyxSeController = onyxSeController;
      NeoHealthGoController goController = new NeoHealthGoController();
      NeoHealthGoCommandFactory commandFactory = new NeoHealthGoCommandFactory();
      // The Go command factory uses applicationComponent.context(), where the other controllers
      // use applicationContext().
      Context commandContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(commandContext);
      commandFactory.context = commandContext;
      goController.neoHealthGoCommandFactory = commandFactory;
      goController.neoHealthGo = createNeoHealthGo();
      interactor.neoHealthGoController = goController;
      interactor.neoHealthPulseController = new NeoHealthPulseController();
      // Another full analytics chain, five more UserDetails and two more ClubFeatures, in addition
      // to those inside the device entries.
      interactor.analyticsInteractor = createAnalyticsInteractor();
      Context interactorContext = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(interactorContext);
      interactor.context = interactorContext;
      deviceModel.bluetoothDeviceBondInteractor = interactor;
      // The application component must return a non-null context() here, or the model fails before
      // the device model is attached to it.
      Preconditions.checkNotNullFromComponent(applicationComponent.context());
      model.connectionDeviceOverviewModel = deviceModel;
      ExternalConnectionOverviewModel externalModel = new ExternalConnectionOverviewModel();
      // Google Fit is the only external service here given a PermissionChecker. Fitbit and
      // LifeFitness get the same other three fields without it.
      GoogleFit googleFit = new GoogleFit();
      googleFit.clubFeatures = createClubFeatures();
      googleFit.userDetails = createUserDetails();
      ResourceRetriever googleFitRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(googleFitRetriever);
      googleFit.resourceRetriever = googleFitRetriever;
      PermissionChecker checker = new PermissionChecker();
      Context checkerContext = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(checkerContext);
      checker.context = checkerContext;
      googleFit.permissionChecker = checker;
      externalModel.googleFit = googleFit;
      Fitbit fitbit = new Fitbit();
      fitbit.clubFeatures = createClubFeatures();
      fitbit.userDetails = createUserDetails();
      ResourceRetriever fitbitRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(fitbitRetriever);
      fitbit.resourceRetriever = fitbitRetriever;
      externalModel.fitbit = fitbit;
      LifeFitness lifeFitness = new LifeFitness();
      lifeFitness.clubFeatures = createClubFeatures();
      lifeFitness.userDetails = createUserDetails();
      ResourceRetriever lifeFitnessRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(lifeFitnessRetriever);
      lifeFitness.resourceRetriever = lifeFitnessRetriever;
      externalModel.lifeFitness = lifeFitness;
      // The Health Connect entry comes from the same helper the intake screen and the permission
      // interactors use, so it is built the same way as theirs: context and ResourceRetriever
      // only.
      externalModel.healthConnect = createHealthConnect();
      model.externalConnectionOverviewModel = externalModel;
      return model;
    }

    @Override
    public final void inject(HomeCommunityFragment fragment) {
      // The community screen gets a group repository, a notification repository and a
      // BaseApiClient built here. The client is wired through its members injector with both
      // networking factories.
      GroupOverviewItemRepository repository = new GroupOverviewItemRepository();
      // The group item repository needs only its mapper, so it is built inline rather than through
      // a helper.
      repository.groupOverviewItemMapper = new GroupOverviewItemMapper();
      fragment.groupOverviewItemRepository = repository;
      fragment.syncWorkerManager = createSyncWorkerManager();
      fragment.imageLoader = createImageLoader();
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      fragment.accentColor = accentColor;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      fragment.primaryColor = primaryColor;
      fragment.navigator = createNavigator();
      NotificationRepository notificationRepository = new NotificationRepository();
      notificationRepository.notificationMapper = new NotificationMapper();
      fragment.notificationRepository = notificationRepository;
      fragment.userDetails = createUserDetails();
      // FitnessImageInteractor comes back with no fields set, but building it still reaches the
      // module's activity factory method twice: once directly and once through the permission
      // requester.
      fragment.fitnessImageInteractor = createFitnessImageInteractor();
      fragment.permissionRequester = createPermissionRequester();
      fragment.clubFeatures = createClubFeatures();
      fragment.externalActionHandler = createExternalActionHandler();
      fragment.socialUpdateApiRepository = createSocialUpdateApiRepository();
      fragment.deeplinkHandler = createDeeplinkHandler();
      fragment.analyticsInteractor = createAnalyticsInteractor();
      fragment.durationFormatter = createDurationFormatter();
      // The base client is built through its factory and then filled with a monolith factory and a
      // microservices factory, each built fresh.
      BaseApiClient client = BaseApiClient_Factory.newInstance();
      // The monolith factory brings one credentials provider, one act-as provider and the platform
      // URL. With the microservices factory on the next line, one BaseApiClient builds three
      // UserDetails.
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, bindMonolithRetrofitFactoryProvider());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, bindMicroservicesNetworkingFactoryProvider());
      fragment.baseApiClient = client;
    }

    /**
     * Builds the deeplink handler together with a food app navigator, a BecomeProController and a
     * club repository. The handler and the food navigator each hold their own Navigator.
     */
    public final DeeplinkHandler createDeeplinkHandler() {
      DeeplinkHandler handler = new DeeplinkHandler();
      handler.navigator = createNavigator();
      FoodAppNavigator foodAppNavigator = new FoodAppNavigator();
      foodAppNavigator.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      foodAppNavigator.resourceRetriever = retriever;
      // This dialog factory is not stored. The BecomeProController gets a separate one below.
      createDialogFactory();
      foodAppNavigator.navigator = createNavigator();
      // Like the navigators, the food navigator reads the module's activity field at call time.
      // The first navigator above already reads it, so a null activity fails there first.
      FragmentActivity activity = appFragmentModule.activity;
      Preconditions.checkNotNullFromProvides(activity);
      foodAppNavigator.activity = activity;
      BecomeProController controller = new BecomeProController();
      // The activity is read again here but not stored on the controller.
      Preconditions.checkNotNullFromProvides(appFragmentModule.activity);
      ResourceRetriever controllerRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(controllerRetriever);
      controller.resourceRetriever = controllerRetriever;
      controller.dialogFactory = createDialogFactory();
      controller.userDetails = createUserDetails();
      foodAppNavigator.becomeProController = controller;
      foodAppNavigator.userDetails = createUserDetails();
      handler.foodAppNavigator = foodAppNavigator;
      handler.externalActionHandler = createExternalActionHandler();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      handler.context = context;
      // DeeplinkBus is new per handler, so each screen holding a DeeplinkHandler gets its own bus,
      // and the feed, profile, banner and home screens never share one.
      handler.deeplinkBus = new DeeplinkBus();
      createClubFeatures();
      handler.userDetails = createUserDetails();
      // The club repository's mapper gets a subscribed content mapper. The UserDetails created on
      // the way is not stored on either.
      ClubRepository repository = new ClubRepository();
      // ClubMapper gets a ClubFeatureMapper and a subscribed content mapper, both built with no
      // dependencies.
      ClubMapper mapper = new ClubMapper();
      mapper.clubFeatureMapper = new ClubFeatureMapper();
      ClubSubscribedContentMapper subscribedContentMapper = new ClubSubscribedContentMapper();
      createUserDetails();
      mapper.clubSubscribedContentMapper = subscribedContentMapper;
      repository.clubMapper = mapper;
      handler.clubRepository = repository;
      return handler;
    }

    @Override
    public final void inject(CheckInBarcodeFragment fragment) {
      CheckInBarcodePresenter presenter = new CheckInBarcodePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The presenter builds barcode images using the DimensionConverter from the application
      // component.
      presenter.barcodeImageGenerator = new BarcodeImageGenerator();
      DimensionConverter converter = applicationComponent.dimensionConverter();
      Preconditions.checkNotNullFromComponent(converter);
      presenter.dimensionConverter = converter;
      fragment.presenter = presenter;
    }

    /**
     * The dialog factory is bound to the host activity read at call time, so it cannot be built
     * before the fragment module holds an activity.
     */
    public final DialogFactory createDialogFactory() {
      DialogFactory factory = new DialogFactory();
      FragmentActivity activity = this.appFragmentModule.activity;
      Preconditions.checkNotNullFromProvides(activity);
      factory.activity = activity;
      // Accent color and ResourceRetriever come from the application component at call time, while
      // the activity came from the fragment module just above.
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      factory.accentColor = color;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      factory.resourceRetriever = retriever;
      // The speed and distance units are read here but not stored on the factory.
      Preconditions.checkNotNullFromComponent(applicationComponent.speedUnit());
      Preconditions.checkNotNullFromComponent(applicationComponent.distanceUnit());
      return factory;
    }

    @Override
    public final void inject(ProgressMetricsFragment fragment) {
      // The progress metrics presenter pairs a time frame selector with its own body metric
      // repository. The selector carries a second repository, so the two do not share one.
      ProgressMetricsPresenter presenter = new ProgressMetricsPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // createTimeFrameSelector also builds a BodyMetricDataMapper, so this inject requires a
      // non-null database from the application component.
      presenter.timeFrameSelector = createTimeFrameSelector();
      presenter.userDetails = createUserDetails();
      presenter.bodyMetricRepository = createBodyMetricRepository();
      fragment.presenter = presenter;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
    }

    /**
     * The duration formatter only needs strings, taken from the ResourceRetriever.
     */
    public final DurationFormatter createDurationFormatter() {
      DurationFormatter formatter = new DurationFormatter();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      formatter.resourceRetriever = retriever;
      return formatter;
    }

    @Override
    public final void inject(ClubWebSchedule schedule) {
      // Each schedule web view gets a new back stack bus, so ClubWebSchedule and
      // ClubFlexibleSchedule never share one.
      schedule.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
      schedule.analyticsInteractor = createAnalyticsInteractor();
      schedule.userDetails = createUserDetails();
      // The autologin generator holds its own UserDetails, separate from the one assigned to the
      // schedule on the line above.
      schedule.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * The handler uses applicationComponent.context() and its own analytics instance. The primary
     * color is read but not stored.
     */
    public final ExternalActionHandler createExternalActionHandler() {
      ExternalActionHandler handler = new ExternalActionHandler();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      handler.context = context;
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      // Worked count: analytics brings five UserDetails and two ClubFeatures, so every
      // ExternalActionHandler costs that much, and a Navigator pays it once through this handler.
      handler.analyticsInteractor = createAnalyticsInteractor();
      return handler;
    }

    @Override
    public final void inject(ClientBasicInfoFragment fragment) {
      // The add-client presenter keeps only ClubFeatures and UserDetails, yet this inject still
      // requires a non-null context() and goes through the module's activity factory method before
      // those fields are set.
      AddClientBasicInfoPresenter presenter = new AddClientBasicInfoPresenter();
      Preconditions.checkNotNullFromComponent(applicationComponent.context());
      // The result of this call is not stored on the presenter.
      AppFragmentModule_ProvidesActivityFactory.providesActivity(appFragmentModule);
      presenter.clubFeatures = createClubFeatures();
      presenter.userDetails = createUserDetails();
      fragment.presenter = presenter;
      fragment.dialogFactory = createDialogFactory();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
    }

    /**
     * Returns a FitnessImageInteractor with no fields set here. The uploader, requester and other
     * objects built on the way are not attached to it.
     */
    public final FitnessImageInteractor createFitnessImageInteractor() {
      FitnessImageInteractor interactor = new FitnessImageInteractor();
      createUserRepository();
      new UserDataMapper();
      ImageUploaderInteractor uploaderInteractor = new ImageUploaderInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      uploaderInteractor.imageUploadRequester = requester;
      createSyncWorkerManager();
      createPermissionRequester();
      AppFragmentModule_ProvidesActivityFactory.providesActivity(appFragmentModule);
      createUserDetails();
      return interactor;
    }

    @Override
    public final void inject(CoachClientPlanFragment fragment) {
      // Each presenter here gets a new SyncBus, so this plan presenter shares a bus with no other
      // presenter or fragment.
      CoachClientPlanPresenter presenter = new CoachClientPlanPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.confirmationTextFactory = createConfirmationTextFactory();
      // The browser result helper builds two ActivityFactory chains and one analytics chain,
      // eleven UserDetails in all.
      presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
      fragment.presenter = presenter;
      // The dimension converter must be non-null, although the fragment gets nothing from it in
      // this inject.
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
    }

    /**
     * The goal interactor and its repository and mapper each use separate UserDetails. Analytics
     * builds one of these per call, so every analytics instance carries its own goal graph.
     */
    public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
      GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      ClubGoalRepository repository = new ClubGoalRepository();
      ClubGoalMapper mapper = new ClubGoalMapper();
      // Worked count: one goal retrieve interactor holds three UserDetails: one in its mapper, one
      // in its repository and one in its ClubFeatures.
      mapper.userDetails = createUserDetails();
      repository.clubGoalMapper = mapper;
      repository.userDetails = createUserDetails();
      interactor.clubGoalRepository = repository;
      interactor.clubFeatures = createClubFeatures();
      return interactor;
    }

    @Override
    public final void inject(BirthdayIntakeFragment fragment) {
      // Same pair as the other intake screens, without a keyboard controller.
      fragment.userDetails = createUserDetails();
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * Both the factory and the repository get their own UserDetails. The activity repository and
     * the habit activity mapper each get their own ActivityMapper.
     */
    public final HabitActivityDataInteractor createHabitActivityDataInteractor() {
      HabitActivityDataInteractor interactor = new HabitActivityDataInteractor();
      // The duration calculator is built with no dependencies and is separate from those in
      // calorie calculators and activity factories.
      interactor.activityDurationCalculator = new ActivityDurationCalculator();
      HabitFactory factory = new HabitFactory();
      factory.userDetails = createUserDetails();
      interactor.habitFactory = factory;
      HabitActivityRepository repository = new HabitActivityRepository();
      repository.userDetails = createUserDetails();
      HabitActivityMapper mapper = new HabitActivityMapper();
      // createActivityMapper reads speed, distance and weight units from the application
      // component, so each of those must be non-null here.
      mapper.activityMapper = createActivityMapper();
      repository.habitActivityMapper = mapper;
      interactor.habitActivityRepository = repository;
      // This activity repository gets its own ActivityMapper, separate from the habit activity
      // mapper's.
      interactor.activityRepository = createActivityRepository();
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    @Override
    public final void inject(AccessFragment fragment) {
      // The access screen presenter and the fragment each get their own collaborators. The second
      // createNavigator call builds a navigator that is not stored.
      AccessFragmentPresenter presenter = new AccessFragmentPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The navigator is built at inject time, so the access screen requires a non-null module
      // activity.
      presenter.navigator = createNavigator();
      presenter.networkDetector = createNetworkDetector();
      // The presenter keeps applicationComponent.context(), not the fragment-module Context from
      // the cached provider.
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      presenter.context = context;
      fragment.presenter = presenter;
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      fragment.softKeyboardController = controller;
      fragment.dialogFactory = createDialogFactory();
      createNavigator();
      fragment.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      fragment.resourceRetriever = retriever;
    }

    /**
     * The habit interactor carries its own HabitDataMapper, separate from the one inside its
     * repository.
     */
    public final HabitInteractor createHabitInteractor() {
      HabitInteractor interactor = new HabitInteractor();
      interactor.habitDataMapper = new HabitDataMapper();
      // The repository brings one UserDetails and its own HabitDataMapper. With the factory and
      // ClubFeatures below, one habit interactor holds three UserDetails.
      interactor.habitRepository = createHabitRepository();
      HabitFactory factory = new HabitFactory();
      factory.userDetails = createUserDetails();
      interactor.habitFactory = factory;
      interactor.clubFeatures = createClubFeatures();
      return interactor;
    }

    @Override
    public final void inject(HomeMeFragment fragment) {
      // The profile screen wires many API repositories. Each one builds its own RetrofitApiClient,
      // so this inject alone builds that networking chain several times: for the retrieve
      // interactor, its profile repository, the message repository, the social update repository,
      // the second profile repository and the report presenter.
      fragment.navigator = createNavigator();
      fragment.userDetails = createUserDetails();
      // The retrieve interactor holds a RetrofitApiClient and a profile repository with another
      // one, so it alone builds two networking chains.
      UserProfileRetrieveInteractor interactor = new UserProfileRetrieveInteractor();
      interactor.userDetails = createUserDetails();
      interactor.retrofitApiClient = bindRetrofitApiClientProvider();
      interactor.socialUpdateMapper = new SocialUpdateMapper();
      // Built by its static factory and then filled through the members injector methods instead
      // of direct field writes.
      UserProfileApiRepository repository = UserProfileApiRepository_Factory.newInstance();
      UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(repository, bindRetrofitApiClientProvider());
      UserProfileMapper mapper = new UserProfileMapper();
      mapper.userDetails = createUserDetails();
      UserProfileApiRepository_MembersInjector.injectUserProfileMapper(repository, mapper);
      interactor.userProfileApiRepository = repository;
      fragment.retrieveInteractor = interactor;
      MessageApiRepository messageRepository = MessageApiRepository_Factory.newInstance();
      MessageApiRepository_MembersInjector.injectRetrofitApiClient(messageRepository, bindRetrofitApiClientProvider());
      // The message mapper has no dependencies and goes straight into the members injector.
      MessageApiRepository_MembersInjector.injectMessageMapper(messageRepository, new MessageMapper());
      fragment.messageApiRepository = messageRepository;
      fragment.socialUpdateApiRepository = createSocialUpdateApiRepository();
      fragment.imageLoader = createImageLoader();
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      fragment.primaryColor = primaryColor;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      fragment.accentColor = accentColor;
      fragment.deeplinkHandler = createDeeplinkHandler();
      fragment.durationFormatter = createDurationFormatter();
      VimeoMetaDetailRequester requester = new VimeoMetaDetailRequester();
      // The HttpRequester members injector takes only the requester, so the Vimeo requester draws
      // nothing from this component.
      HttpRequester_MembersInjector.inject(requester);
      fragment.vimeoMetaDetailRequester = requester;
      // A second UserProfileApiRepository, separate from the one inside the retrieve interactor,
      // is stored directly on the fragment.
      UserProfileApiRepository profileRepository = UserProfileApiRepository_Factory.newInstance();
      UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(profileRepository, bindRetrofitApiClientProvider());
      UserProfileMapper profileMapper = new UserProfileMapper();
      profileMapper.userDetails = createUserDetails();
      UserProfileApiRepository_MembersInjector.injectUserProfileMapper(profileRepository, profileMapper);
      fragment.userProfileApiRepository = profileRepository;
      fragment.permissionRequester = createPermissionRequester();
      fragment.fitnessImageInteractor = createFitnessImageInteractor();
      new BitmapResizer();
      fragment.externalActionHandler = createExternalActionHandler();
      fragment.userProfileImageInteractor = createUserProfileImageInteractor();
      ReportPresenter presenter = new ReportPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The report presenter takes the fragment-module context from the shared provider.
      presenter.context = providesContextProvider.get();
      // The report presenter's dialog factory needs the module activity, like every DialogFactory
      // built in this class.
      presenter.dialogFactory = createDialogFactory();
      presenter.retrofitApiClient = bindRetrofitApiClientProvider();
      presenter.userDetails = createUserDetails();
      fragment.reportPresenter = presenter;
      // BlockUserInteractor has no fields set here. The challenge updates presenter builds its
      // own.
      fragment.blockUserInteractor = new BlockUserInteractor();
      NotificationRepository notificationRepository = new NotificationRepository();
      notificationRepository.notificationMapper = new NotificationMapper();
      fragment.notificationRepository = notificationRepository;
      fragment.syncBus = new SyncBus();
      fragment.clubFeatures = createClubFeatures();
      fragment.syncWorkerManager = createSyncWorkerManager();
      fragment.analyticsInteractor = createAnalyticsInteractor();
      // The user repository holds two UserDetails, one in its UserMapper and one of its own.
      fragment.userRepository = createUserRepository();
      // The whole connection overview graph is built here, including every device entry, for this
      // one field.
      fragment.connectionOverviewModel = createConnectionOverviewModel();
      // A separate NeoHealthOnyx, not the one inside the connection overview model built on the
      // line above.
      fragment.neoHealthOnyx = createNeoHealthOnyx();
      fragment.bodyCompositionInteractor = createBodyCompositionInteractor();
      // The achievement model's mapper tree is built inline: instance and definition mappers under
      // one AchievementMapper, under one repository.
      AchievementModel model = new AchievementModel();
      AchievementRepository achievementRepository = new AchievementRepository();
      AchievementMapper achievementMapper = new AchievementMapper();
      achievementMapper.achievementInstanceMapper = new AchievementInstanceMapper();
      achievementMapper.achievementDefinitionMapper = new AchievementDefinitionMapper();
      achievementRepository.achievementMapper = achievementMapper;
      model.achievementRepository = achievementRepository;
      fragment.achievementModel = model;
      fragment.dateFormatter = new DateFormatter();
      fragment.achievementDataMapper = new AchievementDataMapper();
      // Same club repository wiring as in createDeeplinkHandler. This one is a separate instance
      // stored on the fragment.
      ClubRepository clubRepository = new ClubRepository();
      ClubMapper clubMapper = new ClubMapper();
      clubMapper.clubFeatureMapper = new ClubFeatureMapper();
      ClubSubscribedContentMapper subscribedContentMapper = new ClubSubscribedContentMapper();
      createUserDetails();
      clubMapper.clubSubscribedContentMapper = subscribedContentMapper;
      clubRepository.clubMapper = clubMapper;
      fragment.clubRepository = clubRepository;
      // Same BaseApiClient wiring as the community screen, but a separate client with its own two
      // networking factories.
      BaseApiClient client = BaseApiClient_Factory.newInstance();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, bindMonolithRetrofitFactoryProvider());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, bindMicroservicesNetworkingFactoryProvider());
      fragment.baseApiClient = client;
    }

    /**
     * One UserDetails and one HabitDataMapper per repository. Habit interactors, streak and week
     * interactors and the day page each call this and each get their own.
     */
    public final HabitRepository createHabitRepository() {
      HabitRepository repository = new HabitRepository();
      repository.userDetails = createUserDetails();
      repository.habitDataMapper = new HabitDataMapper();
      return repository;
    }

    @Override
    public final void inject(CalendarPageFragment fragment) {
      // Each calendar page fragment gets its own CalendarPageBus, so pages injected separately do
      // not share a bus object.
      CalendarPagePresenter presenter = new CalendarPagePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.calendarPageBus = new CalendarPageBus();
      fragment.presenter = presenter;
      // DateFormatter is built without dependencies, so every screen that needs one gets a plain
      // new instance.
      fragment.dateFormatter = new DateFormatter();
    }

    /**
     * Building a streak interactor also builds a week interactor, which builds a habit interactor
     * and an activity data interactor of its own. The activity data interactor is therefore built
     * twice per streak interactor: here and inside the week interactor.
     */
    public final HabitStreakInteractor createHabitStreakInteractor() {
      HabitStreakInteractor interactor = new HabitStreakInteractor();
      interactor.habitRepository = createHabitRepository();
      interactor.habitWeekInteractor = createHabitWeekInteractor();
      interactor.userDetails = createUserDetails();
      // The streak update repository is built with no fields set here.
      interactor.habitStreakUpdateRepository = new HabitStreakUpdateRepository();
      interactor.habitActivityDataInteractor = createHabitActivityDataInteractor();
      HabitBodyMetricDataInteractor bodyMetricDataInteractor = new HabitBodyMetricDataInteractor();
      bodyMetricDataInteractor.bodyMetricRepository = createBodyMetricRepository();
      HabitFactory factory = new HabitFactory();
      factory.userDetails = createUserDetails();
      bodyMetricDataInteractor.habitFactory = factory;
      bodyMetricDataInteractor.userDetails = createUserDetails();
      interactor.habitBodyMetricDataInteractor = bodyMetricDataInteractor;
      return interactor;
    }

    @Override
    public final void inject(ScheduleDayFragment fragment) {
      // The schedule day presenter needs only the lifecycle and a network detector, so it does not
      // depend on the module activity.
      ScheduleDayPresenter presenter = new ScheduleDayPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      fragment.presenter = presenter;
    }

    /**
     * The repository, factory and calculator built on the next three lines are not stored. Only
     * the fields assigned on the interactor hold objects.
     */
    public final HabitWeekInteractor createHabitWeekInteractor() {
      HabitWeekInteractor interactor = new HabitWeekInteractor();
      // This habit interactor brings three UserDetails of its own: in its repository, its factory
      // and its ClubFeatures.
      interactor.habitInteractor = createHabitInteractor();
      createHabitRepository();
      new HabitFactory().userDetails = createUserDetails();
      new ActivityDurationCalculator();
      interactor.habitActivityDataInteractor = createHabitActivityDataInteractor();
      HabitBodyMetricDataInteractor bodyMetricDataInteractor = new HabitBodyMetricDataInteractor();
      bodyMetricDataInteractor.bodyMetricRepository = createBodyMetricRepository();
      HabitFactory factory = new HabitFactory();
      factory.userDetails = createUserDetails();
      bodyMetricDataInteractor.habitFactory = factory;
      bodyMetricDataInteractor.userDetails = createUserDetails();
      interactor.habitBodyMetricDataInteractor = bodyMetricDataInteractor;
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = createClubFeatures();
      return interactor;
    }

    @Override
    public final void inject(CoachHomeAccountFragment fragment) {
      CoachHomeAccountPresenter presenter = new CoachHomeAccountPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // Building the navigator first means a missing module activity fails here, before the image
      // picker reads the same field.
      presenter.navigator = createNavigator();
      createUserDetails();
      presenter.networkDetector = createNetworkDetector();
      // The image picker is bound to the application context and to the host activity read at
      // injection time.
      ImagePickerController controller = new ImagePickerController();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      controller.context = context;
      FragmentActivity activity = this.appFragmentModule.activity;
      Preconditions.checkNotNullFromProvides(activity);
      controller.activity = activity;
      // The picker's permission requester also goes through the module's activity factory method.
      controller.permissionRequester = createPermissionRequester();
      presenter.imagePickerController = controller;
      // BitmapResizer has no dependencies. This one belongs to the presenter.
      presenter.bitmapResizer = new BitmapResizer();
      // The profile image interactor holds its own user repository, uploader and sync worker
      // manager, and its ApiClient gets its own act-as-other-account provider.
      presenter.userProfileImageInteractor = createUserProfileImageInteractor();
      // The platform URL must be non-null here, although the presenter does not hold it.
      Preconditions.checkNotNullFromComponent(applicationComponent.platformUrl());
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // A new ProfilePickerBus per presenter, so no other object built here holds this bus.
      presenter.profilePickerBus = new ProfilePickerBus();
      fragment.presenter = presenter;
      createImageLoader();
      fragment.dialogFactory = createDialogFactory();
    }

    /**
     * HealthConnect keeps only the context and the ResourceRetriever. The ClubFeatures and
     * UserDetails built here are not stored.
     */
    public final HealthConnect createHealthConnect() {
      HealthConnect connect = new HealthConnect();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      connect.context = context;
      createClubFeatures();
      createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      connect.resourceRetriever = retriever;
      return connect;
    }

    @Override
    public final void injectNoBindings() {}

    @Override
    public final void inject(ChallengeInformationFragment fragment) {
      fragment.imageLoader = createImageLoader();
      fragment.userDetails = createUserDetails();
      fragment.navigator = createNavigator();
    }

    /**
     * The VgHealthConnectClient uses the application context. Each call returns a new client and a
     * new HealthConnect.
     */
    public final HealthConnectPermissionInteractor createHealthConnectPermissionInteractor() {
      HealthConnectPermissionInteractor interactor = new HealthConnectPermissionInteractor();
      VgHealthConnectClient client = new VgHealthConnectClient();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      client.applicationContext = context;
      interactor.vgHealthConnectClient = client;
      interactor.healthConnect = createHealthConnect();
      return interactor;
    }

    @Override
    public final void injectNoDependencies() {}

    /**
     * Builds the diary day page presenter: video workout, diary, habit, progress, copy, move and
     * delete helpers. The copy and move interactors each read the database from the application
     * component and get their own ActivityInfoRepository and calorie calculator.
     */
    @Override
    public final void inject(CalendarDayPageFragment fragment) {
      fragment.userDetails = createUserDetails();
      CalendarDayPagePagePresenter presenter = new CalendarDayPagePagePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The day page interactor collects diary items from video workouts, activities, events,
      // habits and progress logging, each from its own sub-graph.
      CalendarDayPageInteractor interactor = new CalendarDayPageInteractor();
      createUserDetails();
      DiaryVideoWorkoutItemInteractor videoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
      videoWorkoutItemInteractor.userDetails = createUserDetails();
      videoWorkoutItemInteractor.imageLoader = createImageLoader();
      interactor.diaryVideoWorkoutItemInteractor = videoWorkoutItemInteractor;
      // A full habit week interactor, thirteen UserDetails.
      interactor.habitWeekInteractor = createHabitWeekInteractor();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      interactor.context = context;
      // Progress logging builds a BodyMetricDataMapper, so this inject needs a non-null database
      // from the application component.
      interactor.progressLoggingInteractor = createProgressLoggingInteractor();
      // The activity item repository's day info mapper is wired inline with its own GPS path
      // interactor.
      DiaryActivityItemRepository activityItemRepository = new DiaryActivityItemRepository();
      DiaryDayInfoMapper dayInfoMapper = new DiaryDayInfoMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      dayInfoMapper.resourceRetriever = retriever;
      dayInfoMapper.userDetails = createUserDetails();
      TrainingSessionGpsPathInteractor gpsPathInteractor = new TrainingSessionGpsPathInteractor();
      gpsPathInteractor.userDetails = createUserDetails();
      dayInfoMapper.trainingSessionGpsPathInteractor = gpsPathInteractor;
      activityItemRepository.diaryDayInfoMapper = dayInfoMapper;
      activityItemRepository.userDetails = createUserDetails();
      interactor.diaryActivityItemRepository = activityItemRepository;
      DiaryEventItemInteractor eventItemInteractor = new DiaryEventItemInteractor();
      eventItemInteractor.diaryEventItemMapper = new DiaryEventItemMapper();
      eventItemInteractor.userDetails = createUserDetails();
      createActivityRepository();
      eventItemInteractor.activityDataMapper = createActivityDataMapper();
      interactor.diaryEventItemInteractor = eventItemInteractor;
      interactor.clubFeatures = createClubFeatures();
      interactor.habitRepository = createHabitRepository();
      interactor.habitInteractor = createHabitInteractor();
      presenter.calendarDayPageInteractor = interactor;
      // The item click interactor gets its own navigator, so it needs the module activity.
      DiaryItemClickInteractor itemClickInteractor = new DiaryItemClickInteractor();
      itemClickInteractor.navigator = createNavigator();
      itemClickInteractor.activityRepository = createActivityRepository();
      itemClickInteractor.userDetails = createUserDetails();
      createDialogFactory();
      presenter.diaryItemClickInteractor = itemClickInteractor;
      presenter.confirmationTextFactory = createConfirmationTextFactory();
      // The delete interactor holds its own duration interactor and plan instance repository. The
      // presenter gets a separate duration interactor below.
      DeletePlanInstanceInteractor deleteInteractor = new DeletePlanInstanceInteractor();
      deleteInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
      deleteInteractor.activityDataMapper = createActivityDataMapper();
      deleteInteractor.userDetails = createUserDetails();
      deleteInteractor.activityRepository = createActivityRepository();
      PlanInstanceDurationInteractor deleteDurationInteractor = new PlanInstanceDurationInteractor();
      PlanInstanceRepository deleteDurationRepository = new PlanInstanceRepository();
      deleteDurationRepository.planInstanceMapper = new PlanInstanceMapper();
      deleteDurationInteractor.planInstanceRepository = deleteDurationRepository;
      deleteDurationInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
      createActivityDataMapper();
      deleteInteractor.planInstanceDurationInteractor = deleteDurationInteractor;
      PlanInstanceRepository deleteRepository = new PlanInstanceRepository();
      deleteRepository.planInstanceMapper = new PlanInstanceMapper();
      deleteInteractor.planInstanceRepository = deleteRepository;
      presenter.deletePlanInstanceInteractor = deleteInteractor;
      // The presenter keeps its own activity repository and data mapper, separate from those
      // inside the delete, copy and move interactors.
      presenter.activityRepository = createActivityRepository();
      presenter.activityDataMapper = createActivityDataMapper();
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      PlanInstanceDurationInteractor durationInteractor = new PlanInstanceDurationInteractor();
      PlanInstanceRepository durationRepository = new PlanInstanceRepository();
      durationRepository.planInstanceMapper = new PlanInstanceMapper();
      durationInteractor.planInstanceRepository = durationRepository;
      durationInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
      createActivityDataMapper();
      presenter.planInstanceDurationInteractor = durationInteractor;
      CopyActivitiesInteractor copyInteractor = new CopyActivitiesInteractor();
      // The database is taken from the application component. Both the copy and the move
      // interactor get a reference to what that call returns.
      SQLiteDatabase database = applicationComponent.database();
      Preconditions.checkNotNullFromComponent(database);
      copyInteractor.database = database;
      // The info repository combines activity, definition and instruction repositories. The
      // instruction repository has no dependencies.
      ActivityInfoRepository copyInfoRepository = new ActivityInfoRepository();
      copyInfoRepository.activityRepository = createActivityRepository();
      copyInfoRepository.activityDefinitionRepository = createActivityDefinitionRepository();
      copyInfoRepository.activityInstructionRepository = new ActivityInstructionRepository();
      createActivityCalorieCalculator();
      copyInteractor.activityInfoRepository = copyInfoRepository;
      // This calorie calculator, with its own UserDetails and duration calculator, belongs to the
      // copy interactor alone.
      copyInteractor.activityCalorieCalculator = createActivityCalorieCalculator();
      copyInteractor.activityDataMapper = createActivityDataMapper();
      copyInteractor.userDetails = createUserDetails();
      presenter.copyActivitiesInteractor = copyInteractor;
      MoveActivitiesInteractor moveInteractor = new MoveActivitiesInteractor();
      SQLiteDatabase moveDatabase = applicationComponent.database();
      Preconditions.checkNotNullFromComponent(moveDatabase);
      moveInteractor.database = moveDatabase;
      ActivityInfoRepository moveInfoRepository = new ActivityInfoRepository();
      moveInfoRepository.activityRepository = createActivityRepository();
      moveInfoRepository.activityDefinitionRepository = createActivityDefinitionRepository();
      moveInfoRepository.activityInstructionRepository = new ActivityInstructionRepository();
      createActivityCalorieCalculator();
      moveInteractor.activityInfoRepository = moveInfoRepository;
      moveInteractor.activityCalorieCalculator = createActivityCalorieCalculator();
      moveInteractor.activityDataMapper = createActivityDataMapper();
      createUserDetails();
      createActivityRepository();
      presenter.moveActivitiesInteractor = moveInteractor;
      presenter.habitStreakUpdateDataMapper = new HabitStreakUpdateDataMapper();
      new BodyMetricsInteractor().bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      // This habit interactor is separate from the one inside the day page interactor.
      presenter.habitInteractor = createHabitInteractor();
      presenter.progressLoggingInteractor = createProgressLoggingInteractor();
      presenter.bodyMetricRepository = createBodyMetricRepository();
      createBodyMetricDataMapper();
      // The navigator is built before the navigation module is touched, so a missing activity
      // fails before that line.
      Navigator navigator = createNavigator();
      // The navigation module is touched here but contributes nothing; the navigator assigned on
      // the next line is the one from createNavigator.
      this.navigationModule.getClass();
      presenter.navigator = navigator;
      fragment.presenter = presenter;
      fragment.dialogFactory = createDialogFactory();
    }

    /**
     * The loader is built from the application context, so it does not hold the activity. The
     * platform URL is set after construction.
     */
    public final ImageLoader createImageLoader() {
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      // The Context goes in through the constructor, while the platform URL is a field set
      // afterwards.
      ImageLoader loader = new ImageLoader(context);
      PlatformUrl url = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(url);
      loader.platformUrl = url;
      return loader;
    }

    @Override
    public final void injectNoProviders() {}

    @Override
    public final void inject(ClubFinderSearchDialog dialog) {
      // The search dialog's bus is separate from the one in any ClubFinderList.
      dialog.clubFinderBus = new ClubFinderBus();
      // The dialog reaches the network through its own RetrofitApiClient, three UserDetails.
      dialog.retrofitApiClient = bindRetrofitApiClientProvider();
    }

    /**
     * Each call builds new credential, certificate transparency, app information and
     * act-as-other-account providers. Nothing is shared between two networking factories.
     */
    public final MicroservicesNetworkingFactory bindMicroservicesNetworkingFactoryProvider() {
      MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
      factory.userDetails = createUserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      // The credentials provider brings a second UserDetails, so each microservices factory holds
      // two.
      factory.userCredentialsProvider = createUserCredentialsProvider();
      // Certificate transparency and app information providers have no dependencies and are new
      // per factory.
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      factory.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      return factory;
    }

    @Override
    public final void injectNothing() {}

    @Override
    public final void inject(ActivityCalendarPageFragment fragment) {
      ActivityCalendarPagePresenter presenter = new ActivityCalendarPagePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      ActivityCalendarDayItemRepository repository = new ActivityCalendarDayItemRepository();
      repository.userDetails = createUserDetails();
      presenter.activityCalendarDayItemRepository = repository;
      // A new ActivityCalendarPageBus per presenter.
      presenter.activityCalendarPageBus = new ActivityCalendarPageBus();
      fragment.presenter = presenter;
      fragment.dateFormatter = new DateFormatter();
    }

    /**
     * Same set of providers as the microservices factory, plus the platform URL. Both factories
     * are rebuilt each time a client is bound.
     */
    public final MonolithRetrofitFactory bindMonolithRetrofitFactoryProvider() {
      MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
      PlatformUrl url = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(url);
      factory.platformUrl = url;
      // The monolith factory's only UserDetails sits inside this credentials provider.
      factory.userCredentialsProvider = createUserCredentialsProvider();
      factory.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      return factory;
    }

    @Override
    public final void injectNoState() {}

    @Override
    public final void inject(CommunityRedesignPromotionFragment fragment) {
      // Only a promotion interactor with no dependencies is needed, so this inject touches neither
      // module nor application component.
      fragment.promotionInteractor = new PromotionInteractor();
    }

    /**
     * The navigator holds the host activity read at call time, its own external action handler and
     * display density interactor, and a video workout navigator bound to the same activity. The
     * colors, remote config and ClubFeatures touched here are not stored.
     */
    public final Navigator createNavigator() {
      Navigator navigator = new Navigator();
      FragmentActivity activity = appFragmentModule.activity;
      Preconditions.checkNotNullFromProvides(activity);
      navigator.activity = activity;
      navigator.userDetails = createUserDetails();
      navigator.externalActionHandler = createExternalActionHandler();
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      // The density interactor builds a full ActivityFactory, with its own definition and activity
      // repositories and calorie calculator, on every navigator built.
      TrainingSettingsDisplayDensityInteractor interactor = new TrainingSettingsDisplayDensityInteractor();
      // createActivityFactory brings three UserDetails, a calorie calculator and both activity
      // repositories.
      interactor.activityFactory = createActivityFactory();
      interactor.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      interactor.resourceRetriever = retriever;
      navigator.trainingSettingsDisplayDensityInteractor = interactor;
      // The video workout navigator reads the activity field a second time within the same call,
      // so it gets the same activity the Navigator holds.
      NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
      FragmentActivity workoutActivity = appFragmentModule.activity;
      Preconditions.checkNotNullFromProvides(workoutActivity);
      navigatorVideoWorkout.activity = workoutActivity;
      navigator.navigatorVideoWorkout = navigatorVideoWorkout;
      new FirebaseRemoteConfigInteractor();
      createClubFeatures();
      navigator.autologinUrlGenerator = createAutologinUrlGenerator();
      return navigator;
    }

    @Override
    public final void injectNoFragmentState() {}

    @Override
    public final void inject(CarouselFragment fragment) {
      throw null;
    }

    /**
     * Device entries such as NeoHealthGo, NeoHealthOnyx and NeoHealthOnyxSe are built the same
     * way: ClubFeatures, PackageManager, UserDetails and ResourceRetriever, all fresh or fetched
     * per call.
     */
    public final NeoHealthGo createNeoHealthGo() {
      NeoHealthGo go = new NeoHealthGo();
      go.clubFeatures = createClubFeatures();
      PackageManager manager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(manager);
      go.packageManager = manager;
      go.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      go.resourceRetriever = retriever;
      return go;
    }

    @Override
    public final void inject(CoachClientCoachingFragment fragment) {
      // The coaching fragment gets its own SyncBus and sync worker manager. The dimension
      // converter must be non-null, though it is not stored.
      fragment.syncBus = new SyncBus();
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      fragment.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      fragment.syncWorkerManager = createSyncWorkerManager();
    }

    @Override
    public final void inject(BodyCompositionFragment fragment) {
      BodyCompositionPresenter presenter = new BodyCompositionPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The presenter holds an Onyx and an Onyx SE built here, separate from those inside the body
      // composition interactor or any connection model.
      presenter.neoHealthOnyx = createNeoHealthOnyx();
      presenter.neoHealthOnyxSe = createNeoHealthOnyxSe();
      presenter.syncBus = new SyncBus();
      // The body composition interactor brings six unit converters and seven UserDetails.
      presenter.bodyCompositionInteractor = createBodyCompositionInteractor();
      createUserDetails();
      // The presenter's navigator needs the module activity at inject time.
      presenter.navigator = createNavigator();
      presenter.timeFrameSelector = createTimeFrameSelector();
      fragment.presenter = presenter;
      fragment.userDetails = createUserDetails();
    }

    /**
     * Same four fields as createNeoHealthGo. Each call builds its own ClubFeatures and
     * UserDetails, two UserDetails per device entry.
     */
    public final NeoHealthOnyx createNeoHealthOnyx() {
      NeoHealthOnyx onyx = new NeoHealthOnyx();
      onyx.clubFeatures = createClubFeatures();
      PackageManager manager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(manager);
      onyx.packageManager = manager;
      onyx.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      onyx.resourceRetriever = retriever;
      return onyx;
    }

    @Override
    public final void inject(MyCoachBreadCrumbFragment fragment) {
      MyCoachBreadCrumbPresenter presenter = new MyCoachBreadCrumbPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      fragment.presenter = presenter;
      // The presenter and the fragment hold separate analytics interactors, ten UserDetails
      // between them.
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void inject(FilterMuscleGroupBottomSheetFragment fragment) {
      // The muscle group filter presenter needs only the lifecycle.
      FilterMuscleGroupPresenter presenter = new FilterMuscleGroupPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      fragment.presenter = presenter;
    }

    /**
     * Built like createNeoHealthOnyx: ClubFeatures, PackageManager, UserDetails and
     * ResourceRetriever.
     */
    public final NeoHealthOnyxSe createNeoHealthOnyxSe() {
      NeoHealthOnyxSe onyxSe = new NeoHealthOnyxSe();
      onyxSe.clubFeatures = createClubFeatures();
      PackageManager manager = applicationComponent.packageManager();
      Preconditions.checkNotNullFromComponent(manager);
      onyxSe.packageManager = manager;
      onyxSe.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      onyxSe.resourceRetriever = retriever;
      return onyxSe;
    }

    @Override
    public final void inject(CoachHomeClientListFragment fragment) {
      CoachHomeClientListPresenter presenter = new CoachHomeClientListPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The client list model holds its own repository and data mapper, separate from the
      // presenter's data mapper set below.
      presenter.coachClientListModel = createCoachClientListModel();
      presenter.navigator = createNavigator();
      presenter.memberPermissionsRepository = new MemberPermissionsRepository();
      presenter.clubFeatures = createClubFeatures();
      createUserDetails();
      presenter.coachMembershipInteractor = new CoachMembershipInteractor();
      // The unsubscribe interactor brings another repository, a data mapper and an ApiClient.
      presenter.coachClientUnsubscribeInteractor = createCoachClientUnsubscribeInteractor();
      presenter.permissionRequester = createPermissionRequester();
      // The contact retriever reads contacts through applicationComponent.context().
      ContactRetriever retriever = new ContactRetriever();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      retriever.context = context;
      presenter.contactRetriever = retriever;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.coachClientDataMapper = createCoachClientDataMapper();
      fragment.presenter = presenter;
      fragment.dialogFactory = createDialogFactory();
      // The upgrade dialog is built here with its own navigator and membership interactor, and is
      // stored on the fragment ready for use.
      UpgradeMembershipDialog dialog = new UpgradeMembershipDialog();
      dialog.navigator = createNavigator();
      AccentColor dialogColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(dialogColor);
      dialog.accentColor = dialogColor;
      dialog.coachMembershipInteractor = new CoachMembershipInteractor();
      fragment.upgradeMembershipDialog = dialog;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
    }

    @Override
    public final void inject(ClubFlexibleSchedule schedule) {
      schedule.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
      schedule.analyticsInteractor = createAnalyticsInteractor();
      createUserDetails();
      schedule.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * The detector keeps only applicationComponent.context(). The access, coach account and
     * challenge leaderboard screens each build one.
     */
    public final NetworkDetector createNetworkDetector() {
      NetworkDetector detector = new NetworkDetector();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      detector.context = context;
      return detector;
    }

    @Override
    public final void inject(ChallengeLeaderboardFragment fragment) {
      ChallengeLeaderboardPresenter presenter = new ChallengeLeaderboardPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      ChallengeLeaderboardInteractor interactor = new ChallengeLeaderboardInteractor();
      // The leaderboard interactor holds only a RetrofitApiClient.
      interactor.retrofitApiClient = bindRetrofitApiClientProvider();
      presenter.challengeLeaderboardInteractor = interactor;
      presenter.userDetails = createUserDetails();
      fragment.presenter = presenter;
    }

    @Override
    public final void inject(ClubBannerItemFragment fragment) {
      fragment.imageLoader = createImageLoader();
      ClubBannerItemPresenter presenter = new ClubBannerItemPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The banner presenter gets a full deeplink handler, 39 UserDetails and two navigators, so
      // this inject requires the module activity.
      presenter.deeplinkHandler = createDeeplinkHandler();
      fragment.presenter = presenter;
      createExternalActionHandler();
    }

    /**
     * The requester takes the activity through the module factory method, so it also needs the
     * module to hold an activity at call time.
     */
    public final PermissionRequester createPermissionRequester() {
      PermissionRequester requester = new PermissionRequester();
      requester.activity = AppFragmentModule_ProvidesActivityFactory.providesActivity(appFragmentModule);
      return requester;
    }

    @Override
    public final void inject(HealthConnectIntakeFragment fragment) {
      HealthConnectIntakePresenter presenter = new HealthConnectIntakePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The activity interactor and the presenter each get a separate permission interactor. The
      // fragment gets a third one at the end, and HealthConnect is built four times in this
      // inject.
      HealthConnectActivityInteractor interactor = new HealthConnectActivityInteractor();
      // The client is wired like the one in createHealthConnectPermissionInteractor, but this one
      // goes to the activity interactor.
      VgHealthConnectClient client = new VgHealthConnectClient();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      client.applicationContext = context;
      interactor.vgHealthConnectClient = client;
      interactor.healthConnect = createHealthConnect();
      HealthConnectActivityMapper mapper = new HealthConnectActivityMapper();
      mapper.userDetails = createUserDetails();
      // The activity unit system is read here but not stored on the mapper.
      Preconditions.checkNotNullFromComponent(applicationComponent.activityUnitSystem());
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      mapper.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      mapper.distanceUnit = distanceUnit;
      interactor.healthConnectActivityMapper = mapper;
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userDetails = createUserDetails();
      interactor.activityRepository = createActivityRepository();
      interactor.activityFactory = createActivityFactory();
      interactor.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
      presenter.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
      presenter.healthConnect = createHealthConnect();
      // The presenter holds a whole connection overview model, with every device entry and the
      // bond interactor.
      presenter.connectionOverviewModel = createConnectionOverviewModel();
      presenter.externalActionHandler = createExternalActionHandler();
      fragment.presenter = presenter;
      fragment.healthConnect = createHealthConnect();
      fragment.analyticsInteractor = createAnalyticsInteractor();
      createUserDetails();
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      fragment.dialogFactory = createDialogFactory();
      fragment.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
    }

    @Override
    public final void inject(CoachHomeLibraryFragment fragment) {
      CoachHomeLibraryPresenter presenter = new CoachHomeLibraryPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.coachClientListModel = createCoachClientListModel();
      presenter.coachClientDataMapper = createCoachClientDataMapper();
      presenter.clubFeatures = createClubFeatures();
      presenter.coachMembershipInteractor = new CoachMembershipInteractor();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The browser result helper brings two activity factories and an analytics interactor.
      presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
      fragment.presenter = presenter;
    }

    /**
     * The plan definition repository wires its mapper, activity repository, ClubFeatures and a
     * subscribed content repository. Each part is built fresh, so a second call shares none of
     * them.
     */
    public final PlanDefinitionRepository createPlanDefinitionRepository() {
      PlanDefinitionRepository repository = new PlanDefinitionRepository();
      PlanDefinitionMapper mapper = new PlanDefinitionMapper();
      // The mapper and the repository each get their own ActivityMapper, with units from the
      // application component.
      mapper.activityMapper = createActivityMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      repository.planDefinitionMapper = mapper;
      repository.activityRepository = createActivityRepository();
      repository.clubFeatures = createClubFeatures();
      ClubSubscribedContentRepository subscribedContentRepository = new ClubSubscribedContentRepository();
      ClubSubscribedContentMapper subscribedContentMapper = new ClubSubscribedContentMapper();
      createUserDetails();
      subscribedContentRepository.clubSubscribedContentMapper = subscribedContentMapper;
      subscribedContentRepository.userDetails = createUserDetails();
      repository.clubSubscribedContentRepository = subscribedContentRepository;
      return repository;
    }

    @Override
    public final void inject(LevelIntakeFragment fragment) {
      fragment.userDetails = createUserDetails();
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void inject(SearchGroupsFragment fragment) {
      SearchGroupsPresenter presenter = new SearchGroupsPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // A new SearchGroupsBus per presenter.
      presenter.searchGroupsBus = new SearchGroupsBus();
      presenter.retrofitApiClient = bindRetrofitApiClientProvider();
      presenter.userDetails = createUserDetails();
      presenter.groupMapper = new GroupMapper();
      fragment.presenter = presenter;
    }

    /**
     * The interactor and its BodyMetricFactory each get a separate definition repository, and the
     * factory gets its own unit converter.
     */
    public final ProgressLoggingInteractor createProgressLoggingInteractor() {
      ProgressLoggingInteractor interactor = new ProgressLoggingInteractor();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      // Requires a non-null database from the application component, through
      // createBodyMetricDataMapper.
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      interactor.userDetails = createUserDetails();
      BodyMetricFactory factory = new BodyMetricFactory();
      factory.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      factory.userDetails = createUserDetails();
      factory.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricFactory = factory;
      return interactor;
    }

    /**
     * Writes no field. It only requires a non-null fragment, dimension converter and primary
     * color.
     */
    @Override
    public final void inject(WorkoutDetailHeaderDetailFragment fragment) {
      new QrCodeGenerator();
      fragment.getClass();
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
    }

    @Override
    public final void inject(CoachClientPerformanceFragment fragment) {
      CoachClientPerformancePresenter presenter = new CoachClientPerformancePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.clubFeatures = createClubFeatures();
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      fragment.presenter = presenter;
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
    }

    /**
     * Each bound RetrofitApiClient gets one microservices factory and one monolith factory of its
     * own.
     */
    public final RetrofitApiClient bindRetrofitApiClientProvider() {
      RetrofitApiClient client = new RetrofitApiClient();
      // Neither factory reads the other, so this order only decides which null check runs first.
      client.microservicesNetworkingFactory = bindMicroservicesNetworkingFactoryProvider();
      client.monolithRetrofitFactory = bindMonolithRetrofitFactoryProvider();
      return client;
    }

    @Override
    public final void inject(NoteOverviewFragment fragment) {
      NoteOverviewPresenter presenter = new NoteOverviewPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      NoteOverviewInteractor interactor = new NoteOverviewInteractor();
      // The member note repository and the member note data mapper each get their own
      // MemberNoteMapper.
      MemberNoteRepository repository = new MemberNoteRepository();
      repository.memberNoteMapper = new MemberNoteMapper();
      repository.coachClientRepository = createCoachClientRepository();
      interactor.memberNoteRepository = repository;
      MemberNoteDataMapper mapper = new MemberNoteDataMapper();
      mapper.memberNoteMapper = new MemberNoteMapper();
      interactor.memberNoteDataMapper = mapper;
      interactor.noteOverviewNoteItemMapper = new NoteOverviewNoteItemMapper();
      presenter.noteOverviewInteractor = interactor;
      presenter.syncBus = new SyncBus();
      presenter.navigator = createNavigator();
      presenter.userDetails = createUserDetails();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      fragment.presenter = presenter;
      fragment.imageLoader = createImageLoader();
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      fragment.dialogFactory = createDialogFactory();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
    }

    @Override
    public final void inject(GoalIntakeFragment fragment) {
      GoalIntakePresenter presenter = new GoalIntakePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The goal retrieve interactor brings three UserDetails and one ClubFeatures.
      presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
      fragment.presenter = presenter;
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * Builds the schedule interactor. The requester uses both an ApiClient and a
     * RetrofitApiClient, and the interactor also holds a FitnessApiClient wired with its own
     * networking factories. The two response parsers built before the detail parser are not
     * stored.
     */
    public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
      ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
      ScheduleRequester requester = new ScheduleRequester();
      // createApiClient supplies a ResourceRetriever, an error handler and an act-as-other-account
      // provider.
      requester.apiClient = createApiClient();
      new ScheduleApiResponseParser();
      new ScheduleEventApiResponseParser();
      requester.scheduleEventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
      requester.dateFormatter = new DateFormatter();
      // The requester also holds a RetrofitApiClient, with its own pair of networking factories.
      requester.retrofitApiClient = bindRetrofitApiClientProvider();
      interactor.scheduleRequester = requester;
      // FitnessApiClient is filled through BaseApiClient's members injector, so its monolith and
      // microservices factories go in the same way as for a BaseApiClient.
      FitnessApiClient client = new FitnessApiClient();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, bindMonolithRetrofitFactoryProvider());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, bindMicroservicesNetworkingFactoryProvider());
      interactor.fitnessApiClient = client;
      interactor.dateFormatter = new DateFormatter();
      interactor.clubFeatures = createClubFeatures();
      ScheduleEventMapper mapper = new ScheduleEventMapper();
      // The event mapper's definition repository holds a mapper with its own UserDetails.
      mapper.activityDefinitionRepository = createActivityDefinitionRepository();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      interactor.scheduleEventMapper = mapper;
      createUserDetails();
      return interactor;
    }

    @Override
    public final void inject(WebViewAuthFragment fragment) {
      // Only the autologin generator is injected.
      fragment.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    @Override
    public final void inject(FitzonePromotionBottomSheetFragment fragment) {
      fragment.promotionInteractor = new PromotionInteractor();
    }

    /**
     * The repository comes from its factory, and its API client and mapper are set through the
     * members injector.
     */
    public final SocialUpdateApiRepository createSocialUpdateApiRepository() {
      SocialUpdateApiRepository repository = SocialUpdateApiRepository_Factory.newInstance();
      SocialUpdateApiRepository_MembersInjector.injectRetrofitApiClient(repository, bindRetrofitApiClientProvider());
      SocialUpdateApiRepository_MembersInjector.injectSocialUpdateMapper(repository, new SocialUpdateMapper());
      return repository;
    }

    @Override
    public final void inject(MonthCalendarBottomSheetFragment fragment) {
      createUserDetails();
      fragment.getClass();
      new DateFormatter();
      createClubFeatures();
    }

    /**
     * The provider reads the dev settings through a DevSettingsModel created here.
     */
    public final ActAsOtherAccountProvider createActAsOtherAccountProvider() {
      ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      provider.resourceRetriever = retriever;
      // DevSettingsModel is built with no fields set here.
      provider.devSettingsModel = new DevSettingsModel();
      return provider;
    }

    /**
     * The work manager wrapper only keeps applicationComponent.context().
     */
    public final SyncWorkerManager createSyncWorkerManager() {
      SyncWorkerManager manager = new SyncWorkerManager();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      manager.context = context;
      return manager;
    }

    @Override
    public final void inject(HabitCompletedBottomSheetFragment fragment) {
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      fragment.getClass();
      fragment.analyticsInteractor = createAnalyticsInteractor();
      // The streak interactor brings 21 UserDetails.
      fragment.habitStreakInteractor = createHabitStreakInteractor();
    }

    /**
     * The helper has two save interactors, each with its own ActivityFactory and
     * ActivityDataMapper.
     */
    public final ActivityBrowserResultSimpleHelper createActivityBrowserResultSimpleHelper() {
      ActivityBrowserResultSimpleHelper helper = new ActivityBrowserResultSimpleHelper();
      ActivityEditableDataSaveInteractor editableInteractor = new ActivityEditableDataSaveInteractor();
      // Each ActivityFactory brings its own definition repository, activity repository and calorie
      // calculator, three UserDetails.
      editableInteractor.activityFactory = createActivityFactory();
      editableInteractor.activityDataMapper = createActivityDataMapper();
      editableInteractor.activityCalorieCalculator = createActivityCalorieCalculator();
      editableInteractor.activityRepository = createActivityRepository();
      helper.activityEditableDataSaveInteractor = editableInteractor;
      ActivityMultipleSaveInteractor multipleInteractor = new ActivityMultipleSaveInteractor();
      multipleInteractor.activityFactory = createActivityFactory();
      multipleInteractor.activityDataMapper = createActivityDataMapper();
      multipleInteractor.userDetails = createUserDetails();
      helper.activityMultipleSaveInteractor = multipleInteractor;
      helper.userDetails = createUserDetails();
      helper.analyticsInteractor = createAnalyticsInteractor();
      return helper;
    }

    /**
     * The TimeFrameFactory gets only the ResourceRetriever. The context read from the provider is
     * not stored. The members injector runs last, after all fields on the selector are set.
     */
    public final TimeFrameSelector createTimeFrameSelector() {
      TimeFrameSelector selector = new TimeFrameSelector();
      TimeFrameFactory factory = new TimeFrameFactory();
      Context context = providesContextProvider.get();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      factory.resourceRetriever = retriever;
      selector.timeFrameFactory = factory;
      createBodyMetricDataMapper();
      selector.bodyMetricRepository = createBodyMetricRepository();
      selector.userDetails = createUserDetails();
      TimeFrameSelector_MembersInjector.inject(selector);
      return selector;
    }

    @Override
    public final void inject(RegisterCoachSurveyFragment fragment) {
      // The survey presenter gets its own RegisterNewCoachBus.
      RegisterCoachSurveyPresenter presenter = new RegisterCoachSurveyPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.registerNewCoachBus = new RegisterNewCoachBus();
      fragment.presenter = presenter;
    }

    /**
     * Each calculator gets its own UserDetails and duration calculator.
     */
    public final ActivityCalorieCalculator createActivityCalorieCalculator() {
      ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
      calculator.userDetails = createUserDetails();
      calculator.durationCalculator = new ActivityDurationCalculator();
      return calculator;
    }

    /**
     * Credentials are read through a UserDetails and applicationComponent.context().
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
      UserCredentialsProvider provider = new UserCredentialsProvider();
      provider.userDetails = createUserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      provider.context = context;
      return provider;
    }

    @Override
    public final void inject(CustomHomeScreenFragment fragment) {
      // Builds the custom home screen presenter with a default and a club interactor. Each one
      // builds its own banner retrieve interactor, so the two do not share one.
      CustomHomeScreenPresenter presenter = new CustomHomeScreenPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.deeplinkHandler = createDeeplinkHandler();
      presenter.navigator = createNavigator();
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      CustomHomeScreenDefaultInteractor defaultInteractor = new CustomHomeScreenDefaultInteractor();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      defaultInteractor.primaryColor = color;
      defaultInteractor.clubFeatures = createClubFeatures();
      defaultInteractor.userDetails = createUserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      defaultInteractor.context = context;
      // In the banner retrieve interactor, the repository and the interactor each hold a
      // UserDetails.
      defaultInteractor.clubBannerWidgetRetrieveInteractor = createClubBannerWidgetRetrieveInteractor();
      presenter.customHomeScreenDefaultInteractor = defaultInteractor;
      CustomHomeScreenClubInteractor clubInteractor = new CustomHomeScreenClubInteractor();
      PrimaryColor clubColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(clubColor);
      clubInteractor.primaryColor = clubColor;
      CustomHomeScreenTileRepository repository = new CustomHomeScreenTileRepository();
      CustomHomeScreenItemMapper mapper = new CustomHomeScreenItemMapper();
      mapper.imageLoader = createImageLoader();
      repository.customHomeScreenItemMapper = mapper;
      repository.userDetails = createUserDetails();
      clubInteractor.customHomeScreenTileRepository = repository;
      clubInteractor.clubBannerWidgetRetrieveInteractor = createClubBannerWidgetRetrieveInteractor();
      clubInteractor.userDetails = createUserDetails();
      presenter.customHomeScreenClubInteractor = clubInteractor;
      presenter.clubFeatures = createClubFeatures();
      // UserMapper gets its own UserDetails.
      UserMapper userMapper = new UserMapper();
      userMapper.userDetails = createUserDetails();
      presenter.userMapper = userMapper;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      createExternalActionHandler();
      fragment.presenter = presenter;
      fragment.imageLoader = createImageLoader();
      // The fragment's ExternalActionHandler is its own, built here with five UserDetails.
      fragment.externalActionHandler = createExternalActionHandler();
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      fragment.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * Holds one ActivityMapper with units from the application component. Many graphs call this
     * several times, each getting a distinct mapper.
     */
    public final ActivityDataMapper createActivityDataMapper() {
      ActivityDataMapper mapper = new ActivityDataMapper();
      mapper.activityMapper = createActivityMapper();
      return mapper;
    }

    /**
     * Called from almost every method in this class and never cached, so each caller holds its own
     * UserDetails. They all share the context and ResourceRetriever from the application
     * component.
     */
    public final UserDetails createUserDetails() {
      UserDetails details = new UserDetails();
      // Both values are fetched from the application component, and a null from either throws
      // NullPointerException. Every helper here that builds a UserDetails carries these two
      // requirements.
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      details.context = context;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      details.resourceRetriever = retriever;
      return details;
    }

    @Override
    public final void inject(CalendarActionsBottomSheetFragment fragment) {
      createImageLoader();
      fragment.getClass();
      // The adapter has no dependencies. An image loader is built and getClass() throws on a null
      // fragment before the adapter is assigned.
      fragment.calendarActionsOptionAdapter = new CalendarActionsOptionAdapter();
    }

    public final ActivityDefinitionRepository createActivityDefinitionRepository() {
      // The definition mapper carries one UserDetails, so each definition repository costs one.
      ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
      ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
      mapper.userDetails = createUserDetails();
      repository.activityDefinitionMapper = mapper;
      return repository;
    }

    public final UserProfileImageInteractor createUserProfileImageInteractor() {
      UserProfileImageInteractor interactor = new UserProfileImageInteractor();
      interactor.userRepository = createUserRepository();
      interactor.userDataMapper = new UserDataMapper();
      ImageUploaderInteractor uploaderInteractor = new ImageUploaderInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      // The upload requester's ApiClient has its own act-as provider and DevSettingsModel.
      requester.apiClient = createApiClient();
      uploaderInteractor.imageUploadRequester = requester;
      interactor.imageUploaderInteractor = uploaderInteractor;
      interactor.syncWorkerManager = createSyncWorkerManager();
      return interactor;
    }

    @Override
    public final void inject(CoachClientAccountFragment fragment) {
      CoachClientAccountPresenter presenter = new CoachClientAccountPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.clubFeatures = createClubFeatures();
      presenter.syncBus = new SyncBus();
      presenter.memberPermissionsRepository = new MemberPermissionsRepository();
      presenter.coachClientUnsubscribeInteractor = createCoachClientUnsubscribeInteractor();
      presenter.networkDetector = createNetworkDetector();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      fragment.presenter = presenter;
      fragment.dialogFactory = createDialogFactory();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
      // Here the dimension converter is stored on the fragment, not just null-checked.
      DimensionConverter converter = applicationComponent.dimensionConverter();
      Preconditions.checkNotNullFromComponent(converter);
      fragment.dimensionConverter = converter;
      fragment.userDetails = createUserDetails();
    }

    /**
     * The factory gets speed, distance and weight units from the application component and its own
     * calorie and duration calculators.
     */
    public final ActivityFactory createActivityFactory() {
      ActivityFactory factory = new ActivityFactory();
      factory.activityDefinitionRepository = createActivityDefinitionRepository();
      factory.activityRepository = createActivityRepository();
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      factory.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      factory.distanceUnit = distanceUnit;
      // The weight unit is read here and in createActivityMapper, each taking it from the
      // application component per call.
      WeightUnit weightUnit = applicationComponent.weightUnit();
      Preconditions.checkNotNullFromComponent(weightUnit);
      factory.weightUnit = weightUnit;
      factory.userDetails = createUserDetails();
      factory.activityCalorieCalculator = createActivityCalorieCalculator();
      factory.activityDurationCalculator = new ActivityDurationCalculator();
      return factory;
    }

    public final UserRepository createUserRepository() {
      // The UserMapper and the repository each get a UserDetails.
      UserRepository repository = new UserRepository();
      UserMapper mapper = new UserMapper();
      mapper.userDetails = createUserDetails();
      repository.userMapper = mapper;
      repository.userDetails = createUserDetails();
      return repository;
    }

    @Override
    public final void inject(ChallengeUpdatesFragment fragment) {
      ChallengeUpdatesPresenter presenter = new ChallengeUpdatesPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      ChallengeUpdatesRetrieveInteractor interactor = new ChallengeUpdatesRetrieveInteractor();
      interactor.retrofitApiClient = bindRetrofitApiClientProvider();
      interactor.socialUpdateMapper = new SocialUpdateMapper();
      presenter.challengeUpdatesRetrieveInteractor = interactor;
      presenter.networkDetector = createNetworkDetector();
      presenter.blockUserInteractor = new BlockUserInteractor();
      fragment.presenter = presenter;
    }

    /**
     * The mapper holds the speed, distance and weight units taken from the application component
     * at call time.
     */
    public final ActivityMapper createActivityMapper() {
      ActivityMapper mapper = new ActivityMapper();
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

    @Override
    public final void inject(HomeExploreFragment fragment) {
      // Builds the explore presenter with search across activities, workouts, challenges, events
      // and video workouts. The AI workout generator interactor is fully wired here but is not
      // assigned to the presenter.
      HomeExplorePresenter presenter = new HomeExplorePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The explore search interactor is the largest piece: activity browser items, workout
      // previews, challenges, events and video workouts.
      ExploreSearchInteractor interactor = new ExploreSearchInteractor();
      ActivityBrowserItemRepository repository = new ActivityBrowserItemRepository();
      ActivityBrowserItemMapper mapper = new ActivityBrowserItemMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      mapper.userDetails = createUserDetails();
      mapper.durationFormatter = createDurationFormatter();
      repository.activityBrowserItemMapper = mapper;
      interactor.activityBrowserItemRepository = repository;
      WorkoutPreviewRetrieveInteractor previewInteractor = new WorkoutPreviewRetrieveInteractor();
      // The plan definition repository builds two ActivityMappers, one ClubFeatures and three
      // UserDetails in all.
      previewInteractor.planDefinitionRepository = createPlanDefinitionRepository();
      WorkoutPreviewListItemMapper previewMapper = new WorkoutPreviewListItemMapper();
      ResourceRetriever previewRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(previewRetriever);
      previewMapper.resourceRetriever = previewRetriever;
      previewInteractor.workoutPreviewListItemMapper = previewMapper;
      previewInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      interactor.workoutPreviewRetrieveInteractor = previewInteractor;
      // ChallengeRequester carries both an ApiClient and a FitnessApiClient.
      ChallengeRequester requester = new ChallengeRequester();
      requester.apiClient = createApiClient();
      requester.challengeMapper = new ChallengeMapper();
      FitnessApiClient client = new FitnessApiClient();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, bindMonolithRetrofitFactoryProvider());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, bindMicroservicesNetworkingFactoryProvider());
      requester.fitnessApiClient = client;
      interactor.challengeRequester = requester;
      interactor.userDetails = createUserDetails();
      ResourceRetriever interactorRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(interactorRetriever);
      interactor.resourceRetriever = interactorRetriever;
      interactor.clubFeatures = createClubFeatures();
      // This schedule interactor is not stored. The event interactor gets a second one on the next
      // lines.
      createScheduleRetrieveInteractor();
      EventExploreItemInteractor eventInteractor = new EventExploreItemInteractor();
      // The event interactor's schedule interactor carries its own ApiClient, RetrofitApiClient
      // and FitnessApiClient.
      eventInteractor.scheduleRetrieveInteractor = createScheduleRetrieveInteractor();
      ScheduleEventMapper eventMapper = new ScheduleEventMapper();
      eventMapper.activityDefinitionRepository = createActivityDefinitionRepository();
      ResourceRetriever eventRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(eventRetriever);
      eventMapper.resourceRetriever = eventRetriever;
      eventInteractor.scheduleEventMapper = eventMapper;
      eventInteractor.userDetails = createUserDetails();
      eventInteractor.clubFeatures = createClubFeatures();
      interactor.eventExploreItemInteractor = eventInteractor;
      // Video workouts get a filter interactor, a VOD item mapper and a club item mapper, the last
      // with its own image loader and calorie calculator.
      VideoWorkoutRetrieveInteractor videoInteractor = new VideoWorkoutRetrieveInteractor();
      VideoWorkoutVodFilterInteractor filterInteractor = new VideoWorkoutVodFilterInteractor();
      ResourceRetriever filterRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(filterRetriever);
      filterInteractor.resourceRetriever = filterRetriever;
      videoInteractor.videoWorkoutVodFilterInteractor = filterInteractor;
      VideoWorkoutVodItemMapper vodItemMapper = new VideoWorkoutVodItemMapper();
      vodItemMapper.clubFeatures = createClubFeatures();
      vodItemMapper.userDetails = createUserDetails();
      ResourceRetriever vodRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(vodRetriever);
      vodItemMapper.resourceRetriever = vodRetriever;
      videoInteractor.videoWorkoutVodItemMapper = vodItemMapper;
      VideoWorkoutClubItemMapper clubItemMapper = new VideoWorkoutClubItemMapper();
      ResourceRetriever clubRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(clubRetriever);
      clubItemMapper.resourceRetriever = clubRetriever;
      clubItemMapper.userDetails = createUserDetails();
      clubItemMapper.durationFormatter = createDurationFormatter();
      clubItemMapper.imageLoader = createImageLoader();
      clubItemMapper.activityCalorieCalculator = createActivityCalorieCalculator();
      videoInteractor.videoWorkoutClubItemMapper = clubItemMapper;
      interactor.videoWorkoutRetrieveInteractor = videoInteractor;
      interactor.imageLoader = createImageLoader();
      presenter.exploreSearchInteractor = interactor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The explore presenter's navigator requires the module activity.
      presenter.navigator = createNavigator();
      presenter.userDetails = createUserDetails();
      // This interactor and its plan definition factory, data mapper and repositories are built
      // but not stored on the presenter or fragment.
      AiWorkoutGeneratorInteractor aiInteractor = new AiWorkoutGeneratorInteractor();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      aiInteractor.context = context;
      PlanDefinitionFactory factory = new PlanDefinitionFactory();
      factory.planDefinitionRepository = createPlanDefinitionRepository();
      ResourceRetriever factoryRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(factoryRetriever);
      factory.resourceRetriever = factoryRetriever;
      factory.goalRetrieveInteractor = createGoalRetrieveInteractor();
      aiInteractor.planDefinitionFactory = factory;
      aiInteractor.planDefinitionRepository = createPlanDefinitionRepository();
      aiInteractor.userDetails = createUserDetails();
      aiInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      PlanDefinitionDataMapper dataMapper = new PlanDefinitionDataMapper();
      PlanDefinitionMapper planMapper = new PlanDefinitionMapper();
      planMapper.activityMapper = createActivityMapper();
      ResourceRetriever planRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(planRetriever);
      planMapper.resourceRetriever = planRetriever;
      dataMapper.planDefinitionMapper = planMapper;
      createActivityMapper();
      dataMapper.activityDataMapper = createActivityDataMapper();
      dataMapper.planDefinitionEquipmentRepository = new PlanDefinitionEquipmentRepository();
      dataMapper.activityRepository = createActivityRepository();
      dataMapper.activityDurationCalculator = new ActivityDurationCalculator();
      dataMapper.planDefinitionRepository = createPlanDefinitionRepository();
      aiInteractor.planDefinitionDataMapper = dataMapper;
      aiInteractor.activityFactory = createActivityFactory();
      aiInteractor.activityDataMapper = createActivityDataMapper();
      aiInteractor.userCredentialsProvider = createUserCredentialsProvider();
      // The fragment gets the presenter only at the end, after the AI workout chain above has been
      // built.
      fragment.presenter = presenter;
    }

    public final ActivityRepository createActivityRepository() {
      // One ActivityMapper per repository.
      ActivityRepository repository = new ActivityRepository();
      repository.activityMapper = createActivityMapper();
      return repository;
    }

    @Override
    public final void inject(HabitCompletedBottomSheetPageFragment fragment) {
      // The page fragment gets only a streak interactor, 21 UserDetails.
      fragment.habitStreakInteractor = createHabitStreakInteractor();
    }

    /**
     * The interactor is constructed with the application context. Each call also builds its own
     * ClubFeatures and goal retrieve interactor, so analytics is one of the larger graphs to build
     * repeatedly.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      // The context goes in through the constructor and the rest through fields.
      AnalyticsInteractor interactor = new AnalyticsInteractor(context);
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = createClubFeatures();
      interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      return interactor;
    }

    @Override
    public final void inject(GenderIntakeFragment fragment) {
      fragment.userDetails = createUserDetails();
      fragment.clubFeatures = createClubFeatures();
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * The ApiClient holds a new error handler and a new act-as-other-account provider per call.
     */
    public final ApiClient createApiClient() {
      ApiClient client = new ApiClient();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      client.resourceRetriever = retriever;
      // ApiErrorHandler has no dependencies.
      client.apiErrorHandler = new ApiErrorHandler();
      client.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      return client;
    }

    @Override
    public final void inject(ActivityPlayerPageFragment fragment) {
      ActivityPlayerPagePresenter presenter = new ActivityPlayerPagePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      createActivityRepository();
      ActivityDetailInteractor interactor = new ActivityDetailInteractor();
      // The detail interactor gets its own activity repository and factory. The history interactor
      // below gets another repository.
      interactor.activityRepository = createActivityRepository();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      interactor.activityInstructionRepository = new ActivityInstructionRepository();
      interactor.activityEquipmentMapper = new ActivityEquipmentMapper();
      interactor.activityFactory = createActivityFactory();
      interactor.userDetails = createUserDetails();
      presenter.activityDetailInteractor = interactor;
      ActivityHistoryInteractor historyInteractor = new ActivityHistoryInteractor();
      historyInteractor.activityRepository = createActivityRepository();
      historyInteractor.userDetails = createUserDetails();
      presenter.activityHistoryInteractor = historyInteractor;
      presenter.userDetails = createUserDetails();
      // The pro navigator and the plain navigator are two separate Navigator objects. The
      // navigation module contributes nothing to either.
      Navigator navigator = createNavigator();
      this.navigationModule.getClass();
      presenter.proNavigator = navigator;
      presenter.navigator = createNavigator();
      presenter.clubFeatures = createClubFeatures();
      fragment.presenter = presenter;
      // The equipment adapter gets its own image loader, and the platform URL must be non-null.
      ActivityDetailEquipmentAdapter adapter = new ActivityDetailEquipmentAdapter();
      adapter.imageLoader = createImageLoader();
      Preconditions.checkNotNullFromComponent(applicationComponent.platformUrl());
      fragment.equipmentAdapter = adapter;
      fragment.dialogFactory = createDialogFactory();
    }

    /**
     * The generator uses applicationComponent.context() and its own UserDetails.
     */
    public final AutologinUrlGenerator createAutologinUrlGenerator() {
      AutologinUrlGenerator generator = new AutologinUrlGenerator();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      generator.context = context;
      generator.userDetails = createUserDetails();
      return generator;
    }
  }
}
