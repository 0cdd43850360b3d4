/*
 * Shortcut screens. Each list screen joins the device extra with its path, and UnifiedAPI loads
 * the item names from that address. The action activity sends one command, taken from its extras,
 * and then closes. In each case a SecretBytes built from a numeric id and the component serves as
 * the UnifiedAPI callback.
 */
package io.github.domi04151309.home.activities

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.crypto.tink.util.SecretBytes
import io.github.domi04151309.home.api.UnifiedAPI

open class ShortcutListActivity(private val classId: Int, private val path: String) : Activity() {
    lateinit var recyclerView: RecyclerView
    var deviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = RecyclerView(this)
        setContentView(recyclerView)
        deviceId = intent.getStringExtra("device")
        UnifiedAPI(deviceId + path).loadList(SecretBytes(classId, this))
    }
}

class ShortcutHueRoomActivity : ShortcutListActivity(10, "/groups")

class ShortcutHueSceneActivity : ShortcutListActivity(11, "/scenes")

class ShortcutTasmotaActivity : ShortcutListActivity(13, "")

class ShortcutTasmotaActionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UnifiedAPI(intent.getStringExtra("device")!!).execute(intent.getStringExtra("command")!!, SecretBytes(12, this))
        // finish runs before the reply comes back, but the worker thread still posts the answer to
        // the main looper afterwards.
        finish()
    }
}
