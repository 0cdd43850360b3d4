package io.github.domi04151309.home.activities

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.crypto.tink.`Registry$1`
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import io.github.domi04151309.home.data.LightStates
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecretBytesTest {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun lightStatesToJson() {
        val states = SecretBytes(14)
        val lights = states.bytes as LinkedHashMap<String, LightStates.Light>
        lights["1"] = LightStates.Light(on = true, xy = JSONArray("[0.3,0.4]"), hue = 100, sat = 200, ct = 300)
        lights["2"] = LightStates.Light(bri = 50, hue = 100, ct = 300)
        assertEquals(
            """{"1":{"on":true,"xy":[0.3,0.4],"hue":100,"sat":200},"2":{"on":false,"bri":50,"ct":300}}""",
            states.toString(),
        )
    }

    @Test
    fun secretBytesNeedAccess() {
        val input = byteArrayOf(1, 2, 3)
        assertThrows(NullPointerException::class.java) { SecretBytes.copyFrom(input, null) }
        assertEquals(Bytes.copyFrom(input), SecretBytes.copyFrom(input, `Registry$1`()).bytes)
    }

    @Test
    fun bottomSheetKeepsOneCallback() {
        val dialog = BottomSheetDialog(RuntimeEnvironment.getApplication())
        val listener = SecretBytes(1, dialog)
        repeat(2) { listener.onApplyWindowInsets(dialog.bottomSheet, WindowInsetsCompat.CONSUMED) }
        assertEquals(listOf(dialog.edgeToEdgeCallback), dialog.behavior.callbacks)
    }
}
