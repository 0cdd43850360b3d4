/*
 * A started service that cannot be bound; it sends a device's command through UnifiedAPI with a
 * SecretBytes callback.
 */
package io.github.domi04151309.home.services

import android.app.Service
import android.content.Intent
import com.google.crypto.tink.util.SecretBytes
import io.github.domi04151309.home.api.UnifiedAPI

class ControlService : Service() {
    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        UnifiedAPI(intent!!.getStringExtra("device")!!).execute(intent.getStringExtra("command")!!, SecretBytes(15, this))
        // Not sticky: if the service is killed, it is not recreated unless a new start intent
        // arrives.
        return START_NOT_STICKY
    }
}
