package com.elmebex.predictor.avatar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.profile.dialogView
import com.elmebex.predictor.profile.find
import com.elmebex.predictor.profile.openHome
import com.elmebex.predictor.profile.screen
import com.elmebex.predictor.profile.views
import com.elmebex.predictor.ui.avatar.AvatarFragment
import com.elmebex.predictor.ui.avatar.AvatarHostActivity
import com.elmebex.predictor.utils.ConnectionStateMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import java.io.File
import java.time.Duration

class AvatarTest : AppTest() {

    /**
     * Both are replaced on every open call. The editor is the fragment screen finds in the host.
     */
    private lateinit var host: AvatarHostActivity
    private lateinit var editor: AvatarFragment

    /**
     * With a null intent the activity starts as from the launcher; the reminder test passes the
     * intent the home screen started. Waiting for non-null packDetails means the first pack's
     * parts are listed before any tap.
     */
    private fun open(intent: Intent? = null) {
        host = Robolectric.buildActivity(AvatarHostActivity::class.java, intent).setup().get()
        editor = screen(host) as AvatarFragment
        waitFor { editor.viewModel.packDetails.value != null }
    }

    /**
     * The login comes before the activity is built, so the editor starts with that user already
     * logged in.
     */
    private fun editor(email: String = PLAYER) {
        login(email)
        open()
    }

    /**
     * Looks inside the fragment's view, so it fails if called before open.
     */
    private fun view(id: Int) = editor.requireView().find<View>(id)

    private fun items() = view(R.id.recycler_view_pack_items) as RecyclerView

    /** Taps the [index]th part of the category shown. */
    private fun pick(index: Int = 0) {
        // A RecyclerView only binds holders near the visible range, and
        // findViewHolderForAdapterPosition returns null for an unbound position, so the list
        // scrolls and waits before the non-null assertion.
        items().scrollToPosition(index)
        waitFor { items().findViewHolderForAdapterPosition(index) != null }
        items().findViewHolderForAdapterPosition(index)!!.itemView.find<View>(R.id.image).performClick()
        // An always-true condition gives the click one pass of waitFor before the caller asserts
        // on its effects.
        waitFor { true }
    }

    /** Waits for Picasso to draw the layer: its dispatcher batches on the clock, which only moves when the test moves it. */
    private fun drawn(layer: Int) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (view(layer) as ImageView).drawable != null }

    /**
     * Taps a pack's label in the packs list. The wait compares by identity (!==), so it ends only
     * once the view model holds a new details object; pack(1) picks the second pack, which is
     * fetched as pack_id=2 in the reminder test.
     */
    private fun pack(index: Int) {
        val packs = view(R.id.recycler_view_packages) as RecyclerView
        packs.scrollToPosition(index)
        waitFor { packs.findViewHolderForAdapterPosition(index) != null }
        val before = editor.viewModel.packDetails.value
        packs.findViewHolderForAdapterPosition(index)!!.itemView.find<View>(R.id.label).performClick()
        waitFor { editor.viewModel.packDetails.value !== before }
    }

    /**
     * Finds the reminder by its string, climbs to the first ancestor with a click listener, since
     * the text view itself may have none, and opens the editor with the intent that click started.
     */
    @Test
    fun browsePacksFromHomesReminder() {
        val home = openHome(PLAYER)
        val reminder = { views(home.window.decorView).firstOrNull { it is TextView && it.text == home.getString(R.string.reminder_avatar) } }
        waitFor { reminder() != null }
        // generateSequence starts at the text view and follows parent links; first throws if no
        // ancestor is clickable.
        generateSequence(reminder()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        open(shadowOf(home).nextStartedActivity)
        assertEquals(listOf("Base", "Sport"), editor.viewModel.packs.map { it.label })
        assertTrue(server.requests().any { it.contains("avatar/pack?pack_id=1") })
        assertEquals(2, items().adapter!!.itemCount)
        pack(1)
        assertTrue(server.requests().any { it.contains("avatar/pack?pack_id=2") })
        view(R.id.button_appareil).performClick()
        // After switching to Sport, the apparel category lists that pack's two parts instead of
        // the first pack's.
        assertEquals(listOf("wear_jersey", "wear_racesuit"), editor.viewModel.bodyComponents.value!!.map { it.code })
        assertEquals(2, items().adapter!!.itemCount)
    }

    @Test
    fun pickPartsInEveryCategory() {
        editor()
        val categories = listOf(
            R.id.button_body_skins to R.id.layer_body, R.id.button_hair to R.id.layer_hair, R.id.button_eyes to R.id.layer_eyes,
            R.id.button_mouths to R.id.layer_mouth, R.id.button_appareil to R.id.layer_appareil,
            R.id.button_body_accessories to R.id.layer_body_accessories, R.id.button_accessories to R.id.layer_accessories,
            R.id.button_second_accessories to R.id.layer_second_accessories)
        // The first body skin comes preselected, so the loop below picks index 1 for skins to make
        // a change, giving skin_dark in the expected list.
        assertTrue(editor.viewModel.packDetails.value!!.body_skin!![0].selected)
        drawn(R.id.layer_body)
        for ((button, layer) in categories) {
            view(button).performClick()
            pick(if (button == R.id.button_body_skins) 1 else 0)
            drawn(layer)
        }
        editor.viewModel.avatar.run {
            // The expected codes follow the order of the categories list, one per category.
            assertEquals(listOf("skin_dark", "hair_short", "eyes_round", "mouth_smile", "wear_tshirt", "bacc_watch", "acc_glasses", "sacc_cap"),
                listOf(body_skin, hair, eye, mouth, wear, body_accessory, accessory, second_accessory).map { it?.code })
        }
        // Tapping the already chosen first hair part a second time clears the hair and empties its
        // layer.
        view(R.id.button_hair).performClick()
        pick()
        assertNull(editor.viewModel.avatar.hair)
        assertNull((view(R.id.layer_hair) as ImageView).drawable)

        // In the Sport pack a hero part asks for confirmation first; once confirmed, the hero
        // replaces the apparel and its layer, and picking apparel afterwards clears the hero, so
        // the two never coexist.
        pack(1)
        view(R.id.button_sport_hero).performClick()
        pick()
        dialogView(R.id.button_purchase).performClick()
        drawn(R.id.layer_sport_hero)
        assertEquals("hero_striker", editor.viewModel.avatar.sport_hero?.code)
        assertNull(editor.viewModel.avatar.wear)
        assertNull((view(R.id.layer_appareil) as ImageView).drawable)
        view(R.id.button_appareil).performClick()
        pick()
        assertNull(editor.viewModel.avatar.sport_hero)
        assertNull((view(R.id.layer_sport_hero) as ImageView).drawable)
    }

    /**
     * Runs the toolbar's save action directly through its menu rather than clicking a view.
     */
    private fun save() {
        host.find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
    }

    /**
     * The server's copy of the user already holds hair_long when the dialog shows; confirming then
     * updates UserHelper.user and finishes the host with RESULT_OK.
     */
    @Test
    fun saveChangesTheUsersAvatar() {
        editor()
        view(R.id.button_hair).performClick()
        pick(1)
        save()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(server.user(PLAYER).contains("hair_long"))
        dialogView(R.id.button_purchase).performClick()
        assertEquals("hair_long", UserHelper.user!!.avatar!!.hair!!.code)
        // The body the editor shows from the start is saved with the hair.
        assertEquals("skin_light", UserHelper.user!!.avatar!!.body_skin!!.code)
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
    }

    /**
     * Back asks first: dismiss keeps the editor open, while the confirm button closes it with
     * RESULT_CANCELED.
     */
    @Test
    fun leavingAsksFirst() {
        editor()
        host.onBackPressed()
        dialogView(R.id.button_dismiss).performClick()
        assertFalse(host.isFinishing)
        host.onBackPressed()
        dialogView(R.id.button_purchase).performClick()
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).resultCode)
    }

    /**
     * The share tap starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND. The image comes
     * from the server's avatar-share path, is written to predictor_avatar.png in the cache dir and
     * is shared through the fileprovider authority.
     */
    @Test
    fun shareSendsTheServersImage() {
        editor("veteran@example.com")
        view(R.id.button_share).performClick()
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val send = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.elmebex.predictor.fileprovider", uri.authority)
        assertTrue(server.requests().contains("GET /avatar-share/2.png"))
        assertTrue(File(RuntimeEnvironment.getApplication().cacheDir, "predictor_avatar.png").length() > 0)
    }

    /**
     * A lost and regained network, fed straight to ConnectionStateMonitor, must show no new
     * dialog, keep the host open and keep the hair already picked.
     */
    @Test
    fun offlineKeepsTheEditorAsItIs() {
        editor()
        view(R.id.button_hair).performClick()
        pick()
        val dialogs = ShadowDialog.getShownDialogs().size
        ConnectionStateMonitor.onLost(ShadowNetwork.newInstance(1))
        waitFor { true }
        ConnectionStateMonitor.onAvailable(ShadowNetwork.newInstance(1))
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertFalse(host.isFinishing)
        assertNotNull(editor.viewModel.avatar.hair)
    }
}
