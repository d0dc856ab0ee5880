/*
 * Drives the AI coach chat activity end to end without a compose test rule. Compose semantics
 * nodes are found by walking the view tree to the RootForTest, their SetText and OnClick actions
 * are invoked directly, and screen text is read through AppStart. The first test sends a prompt,
 * then waits for one of three coach replies and for the activity to start the next screen with the
 * saved plan. The second checks that, offline, the network dialog's button closes the chat. The
 * third checks that the greeting falls back to the username.
 */
package velrato.android.features.ai_workout_generator.screen.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.features.ai_workout_generator.screen.chat.model.AiChatUserInput
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** The AI coach chat over the generator stand-in's loopback WebSocket. */
@RunWith(RobolectricTestRunner::class)
class AiWorkoutChatActivityTest {

    @Test
    fun aSentMessageGetsTheCoachsReplyAndOpensTheSavedWorkout() {
        val app = AppStart.application()
        AppStart.online()
        AppStart.signUp("chat@example.com")
        AppStart.logIn("chat@example.com")
        // The greeting waited for below shows this first name.
        VelratoAppBase.prefs.setString("profile.firstname", "Ada")
        val generator = AppStart.aiServer()
        generator.addExercise(101, "Squat", "without_equipment")
        generator.addExercise(102, "Curl", "dumbbells")
        InsertActivityDefinitionsListTransaction(listOf(101L, 102L).map { id ->
            ActivityDefinition(Type.STRENGTH, 5f, true).apply { this.id = id; name = "exercise $id" }
        }).execute()

        val activity = AppStart.launch(AiWorkoutChatActivity::class.java.name)
        // The greeting containing the first name marks the chat as ready for input.
        waitFor { texts(activity).any { "Ada" in it } }

        // Types the prompt through the SetText action of the first node that has one.
        node(activity) { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("Arms and legs"))
        // Lets the text update settle before send is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The node carrying the send description may not be clickable itself, so the search climbs
        // its parents to the first one with OnClick.
        generateSequence(node(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("send") == true }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()

        // The coach answers with any one of three strings, so each is resolved and any match
        // counts.
        val replies = listOf(R.string.ai_coach_workout_generated_1, R.string.ai_coach_workout_generated_2, R.string.ai_coach_workout_generated_3)
            .map { app.getString(it) }
        waitFor { texts(activity).any { it in replies } }
        assertTrue("Arms and legs" in texts(activity))
        // single() also fails the test if more than one request reached the server.
        assertEquals("Arms and legs", generator.requests.single().getString("prompt"))

        var opened: android.content.Intent? = null
        // The next screen starts after the chat's delay; the loop polls recorded intents and keeps
        // the first non-null one.
        waitFor { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        val input = opened!!.getSerializableExtra("ai_chat_input") as AiChatUserInput
        assertEquals("Arms and legs", input.message)
        // The plan is read back from the local database by the id the intent carries.
        val plan = PlanDefinitionRepository().getPlanDefinition(opened!!.getLongExtra(Navigator.EXTRA_PLAN_DEFINITION_LOCAL_ID, -1))!!
        assertEquals("Arms and legs", plan.name)
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun offlineTheChatShowsTheBlockingNetworkDialogWhichClosesIt() {
        val app = AppStart.application()
        // Unlike the other tests, this one never calls AppStart.online() before launching the
        // chat.
        val activity = AppStart.launch(AiWorkoutChatActivity::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()

        // The network dialog lives in its own window, so its decor view is searched instead of the
        // activity's.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Used as an assertion: node() throws when no node shows the network message.
        node(dialog) { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == app.getString(R.string.error_action_requires_network) } == true }
        // Presses the first clickable node in the dialog.
        node(dialog) { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAFirstNameTheCoachGreetsTheUserByTheNameShownToOthers() {
        AppStart.application()
        AppStart.online()
        AppStart.signUp("chat-noname@example.com")
        AppStart.logIn("chat-noname@example.com")
        // Only a username is set, with no first name, so the greeting must use it.
        VelratoAppBase.prefs.setString("profile.username", "rower42")
        AppStart.aiServer()

        val activity = AppStart.launch(AiWorkoutChatActivity::class.java.name)
        waitFor { texts(activity).any { "rower42" in it } }
        // Guards against an absent first name being shown as the text "null".
        assertTrue(texts(activity).none { "null" in it })
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper's clock run on (the chat's delays) until [done], for at most 30 s of real time. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is in wall-clock time; each pass advances the looper's clock by 100 ms,
        // which runs the chat's delayed steps.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun texts(activity: android.app.Activity) = AppStart.screenText(activity)

    private fun node(activity: android.app.Activity, match: (SemanticsNode) -> Boolean) = node(activity.window.decorView, match)

    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        // Finds the first Compose root depth-first, or null if the tree has none.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Pre-order search returning the first node that matches.
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf(match) ?: node.children.firstNotNullOfOrNull { find(it) }
        // The unmerged tree keeps each node's own semantics, so an icon's description stays
        // separate from its clickable parent; the !! operators throw if no root or no match is
        // found.
        return find(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)!!
    }
}
