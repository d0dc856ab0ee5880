/*
 * Runs the boot receiver with an injector whose application component fills in only that receiver.
 * Its reminder controller is built on the app with fresh user details. Preferences and the club
 * event table set up each case, and Robolectric's alarm manager shadow shows what was scheduled: a
 * workout reminder at its set hour and minute, a booked class reminder keyed by the event's id, or
 * no alarm when nothing was turned on.
 */
package velrato.android.virtuagym.data.notification.reminder

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.FitnessApplicationComponent
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.start.AppStart
import java.lang.reflect.Proxy
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderBootReceiverTest {

    private val app = AppStart.application()
    /**
     * The alarm manager shadow lists every alarm that has been set.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** An application component that only fills the boot receiver, with a controller on the app. */
    private fun injectOnlyTheBootReceiver() {
        // Only injectReminderBootReceiver does anything; every other method of the component
        // returns null.
        val component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FitnessApplicationComponent::class.java)) { _, method, args ->
            if (method.name == "injectReminderBootReceiver") {
                (args[0] as ReminderBootReceiver).reminderNotificationController = ReminderNotificationController().apply { context = app; userDetails = UserDetails() }
            }
            null
        } as FitnessApplicationComponent
        // From here on, the whole app resolves its injection through this test's factory.
        Injector.factory = OnlyApplicationComponent(component)
    }

    /**
     * Activity, fragment and view components throw, so any injection beyond the application
     * component fails the test loudly.
     */
    private class OnlyApplicationComponent(override val applicationComponent: FitnessApplicationComponent) : Injector.Factory {
        override fun activityComponent(activity: Activity) = error("no activity here")
        override fun fragmentComponent(fragment: Fragment) = error("no fragment here")
        override fun viewComponent(view: View) = error("no view here")
    }

    @Test
    fun afterABootTheWorkoutReminderIsPlannedAtItsTimeOfDay() {
        injectOnlyTheBootReceiver()
        // With the workout reminder on, the receiver is expected to plan it.
        VelratoAppBase.prefs.setBoolean(ReminderNotificationController.KEY_WORKOUT_ENABLED, true)
        // setInt takes the value first and the key second: 7 is the hour and 30, below, is the
        // minute.
        VelratoAppBase.prefs.setInt(7, ReminderNotificationController.KEY_WORKOUT_HOUR)
        VelratoAppBase.prefs.setInt(30, ReminderNotificationController.KEY_WORKOUT_MINUTE)

        // onReceive is called directly with the boot action, without going through a broadcast.
        ReminderBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarm = alarms.scheduledAlarms.single()
        // The trigger time is read in the default time zone, the same one the hour and minute are
        // compared in.
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, time.get(Calendar.MINUTE))
        // The default of 0 fails the check if the alarm type extra is missing.
        assertEquals(ReminderNotificationController.ALARM_WORKOUT, shadowOf(alarm.operation).savedIntent.getIntExtra("alarm_type", 0))
    }

    @Test
    fun afterABootTheNextBookedClassIsRemindedAgain() {
        injectOnlyTheBootReceiver()
        // Sets the profile user id to 7.
        VelratoAppBase.prefs.setInt(7, "profile.userid")
        // The start is in seconds, not milliseconds: now plus 86 400 s, so one day ahead.
        val start = System.currentTimeMillis() / 1000 + 86_400
        ReplaceClubEvents(listOf(ClubEvent("e1", 7, 1, 0, start, start + 3600, false, start))).execute()

        ReminderBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // The single alarm carries the event's guid, so each alarm can be traced to its booked
        // class.
        assertEquals("e1", shadowOf(alarms.scheduledAlarms.single().operation).savedIntent.getStringExtra("event_guid"))
    }

    @Test
    fun remindersTheUserDidNotTurnOnStayUnplanned() {
        injectOnlyTheBootReceiver()

        // No reminder preference is set and no events are stored here.
        ReminderBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // nextScheduledAlarm is null when no alarm was set at all.
        assertNull(alarms.nextScheduledAlarm)
    }
}
