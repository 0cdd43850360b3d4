/*
 * Robolectric tests of the SecretBytes objects the app uses, and of the shortcut screens and the
 * service from start to finish. Device addresses are file: URLs, so the worker thread reads local
 * files while the tests pump the main looper.
 */
package io.github.domi04151309.home.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import io.github.domi04151309.home.data.LightStates
import io.github.domi04151309.home.services.ControlService
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SecretBytesTest {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun lightStatesToJson() {
        val states = SecretBytes(14)
        val lights = states.bytes as LinkedHashMap<String, LightStates.Light>
        lights["1"] = LightStates.Light(on = true, xy = JSONArray("[0.3,0.4]"), hue = 100, sat = 200, ct = 300)
        lights["2"] = LightStates.Light(bri = 50, hue = 100, ct = 300)
        // According to the expected text, unset -1 and null fields are dropped, light 1 loses ct,
        // and light 2 loses hue.
        assertEquals(
            """{"1":{"on":true,"xy":[0.3,0.4],"hue":100,"sat":200},"2":{"on":false,"bri":50,"ct":300}}""",
            states.toString(),
        )
    }

    @Test
    fun secretBytesNeedAccess() {
        val input = byteArrayOf(1, 2, 3)
        // A null access token must be rejected; a real token gives bytes equal to a Bytes copy of
        // the input.
        assertThrows(NullPointerException::class.java) { SecretBytes.copyFrom(input, null) }
        assertEquals(Bytes.copyFrom(input), SecretBytes.copyFrom(input, InsecureSecretKeyAccess.get()).bytes)
    }

    @Test
    fun bottomSheetKeepsOneCallback() {
        val dialog = BottomSheetDialog(RuntimeEnvironment.getApplication())
        val listener = SecretBytes(1, dialog)
        // After two inset passes, only the dialog's own edge-to-edge callback may be registered,
        // with no duplicate.
        repeat(2) { listener.onApplyWindowInsets(dialog.bottomSheet, WindowInsetsCompat.CONSUMED) }
        assertEquals(listOf(dialog.edgeToEdgeCallback), dialog.behavior.callbacks)
    }

    private fun intent(device: String) = Intent().putExtra("device", device).putExtra("command", "/cm?cmnd=Power%20Toggle")

    /**
     * Forty rounds of 25 ms give the worker about one second, and each idle runs whatever the
     * worker has posted.
     */
    private fun idle() = repeat(40) {
        Thread.sleep(25)
        shadowOf(getMainLooper()).idle()
    }

    private fun <T : Activity> start(type: Class<T>, device: String) =
        Robolectric.buildActivity(type, intent(device)).setup().get().also { idle() }

    @Test
    fun screensListTheDeviceItems() {
        // The Hue screens read file:stubs/device plus /groups or /scenes; the Tasmota screen reads
        // its address unchanged.
        for ((type, device, names) in listOf(
            Triple(ShortcutHueRoomActivity::class.java, "file:stubs/device", listOf("Hall", "Kitchen")),
            Triple(ShortcutHueSceneActivity::class.java, "file:stubs/device", listOf("Relax", "Read")),
            Triple(ShortcutTasmotaActivity::class.java, "file:stubs/device/tasmota", listOf("Plug", "Fan")),
        )) {
            val adapter = start(type, device).recyclerView.adapter
            // RecyclerView is a ListView here, so its adapter has count and getItem.
            assertEquals(names, List(adapter.count) { adapter.getItem(it) })
        }
    }

    @Test
    fun failingDeviceShowsTheError() {
        val activity = start(ShortcutHueSceneActivity::class.java, "file:stubs/missing")
        // After a failed read, the toast names the full address, no adapter is set and deviceId is
        // null.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("stubs/missing/scenes"))
        assertNull(activity.recyclerView.adapter)
        assertNull(activity.deviceId)
    }

    @Test
    fun actionAndServiceShowTheAnswer() {
        val answer = "{\"POWER\":\"ON\"}\n"
        start(ShortcutTasmotaActionActivity::class.java, "file:stubs/device")
        assertEquals(answer, ShadowToast.getTextOfLatestToast())
        // Cleared so that the service check cannot pass on the activity's toast.
        ShadowToast.reset()
        Robolectric.buildService(ControlService::class.java, intent("file:stubs/device")).create().startCommand(0, 1)
        idle()
        assertEquals(answer, ShadowToast.getTextOfLatestToast())
    }
}
