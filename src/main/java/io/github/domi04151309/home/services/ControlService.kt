package io.github.domi04151309.home.services

import android.app.Service
import android.content.Intent

class ControlService : Service() {
    override fun onBind(intent: Intent?) = null
}
