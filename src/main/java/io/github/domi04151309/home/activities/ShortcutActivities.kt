package io.github.domi04151309.home.activities

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

open class ShortcutListActivity : Activity() {
    lateinit var recyclerView: RecyclerView
    var deviceId: String? = null
}

class ShortcutHueRoomActivity : ShortcutListActivity()

class ShortcutHueSceneActivity : ShortcutListActivity()

class ShortcutTasmotaActivity : ShortcutListActivity()

class ShortcutTasmotaActionActivity : Activity()
