/*
 * Provides one class that plays several roles, chosen by the integer tag, with a single untyped
 * field holding whatever object that role works on. As a window-insets listener it rebuilds a
 * bottom sheet dialog's edge-to-edge callback. As an API callback it fills a shortcut activity's
 * list or shows a toast. Under tag 14 it keeps a map of light states and serializes it to JSON in
 * toString. Each method casts the payload without checking, so callers must pair each tag with the
 * matching object type.
 */
package com.google.crypto.tink.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.crypto.tink.SecretKeyAccess

import io.github.domi04151309.home.activities.MainHelperInterface
import io.github.domi04151309.home.activities.ShortcutHueRoomActivity
import io.github.domi04151309.home.activities.ShortcutHueSceneActivity
import io.github.domi04151309.home.activities.ShortcutTasmotaActionActivity
import io.github.domi04151309.home.activities.ShortcutTasmotaActivity
import io.github.domi04151309.home.adapters.DeviceListAdapter
import io.github.domi04151309.home.api.UnifiedAPI
import io.github.domi04151309.home.data.LightStates
import io.github.domi04151309.home.data.UnifiedRequestCallback
import io.github.domi04151309.home.services.ControlService

import org.json.JSONObject

// classId selects which of the merged behaviours this instance provides
class SecretBytes(
    @JvmField val classId: Int,
    @JvmField var bytes: Any?
) : OnApplyWindowInsetsListener, MaterialButton.OnPressedChangeListener, UnifiedAPI.CallbackInterface {

    /**
     * Only tag 14 gets a starting value here, an empty insertion-ordered map that toString later
     * walks; every other tag leaves the payload null.
     */
    constructor(classId: Int) : this(classId, null) {
        when (classId) {
            14 -> bytes = LinkedHashMap<String, LightStates.Light>()
        }
    }

    /**
     * Uses tag 6, with the group's overlay as the payload.
     */
    constructor(group: ViewGroup) : this(6, group.overlay)

    /**
     * The file is named after the package.
     */
    constructor(context: Context) : this(9, context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE))

    /**
     * Expects the payload to be a BottomSheetDialog; any other object makes this cast throw
     * ClassCastException.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = bytes as BottomSheetDialog
        val edgeToEdgeCallback = dialog.edgeToEdgeCallback
        if (edgeToEdgeCallback != null) {
            // The previous callback is removed first so the behavior never holds two edge-to-edge
            // callbacks built from different insets.
            dialog.behavior.callbacks.remove(edgeToEdgeCallback)
        }
        // The replacement callback is built from the insets just delivered, so it reflects the
        // current system bars.
        val newCallback = BottomSheetDialog.EdgeToEdgeCallback(dialog.bottomSheet, compat)
        dialog.edgeToEdgeCallback = newCallback
        newCallback.setWindow(dialog.window)
        val callbacks = dialog.behavior.callbacks
        // The contains check keeps the callback from being registered twice.
        if (!callbacks.contains(newCallback)) {
            callbacks.add(newCallback)
        }
        // The insets are returned unchanged, so this listener does not consume them.
        return compat
    }

    /**
     * Tags 10, 11 and 13 ignore the result, and tag 12 toasts on its activity. Every other tag
     * falls to the else branch, which needs the payload to be a ControlService.
     */
    override fun onExecuted(result: String, shouldRefresh: Boolean) {
        when (classId) {
            10 -> {}
            11 -> {}
            12 -> Toast.makeText(bytes as ShortcutTasmotaActionActivity, result, Toast.LENGTH_LONG).show()
            13 -> {}
            else -> Toast.makeText(bytes as ControlService, result, Toast.LENGTH_LONG).show()
        }
    }

    override fun onItemsLoaded(
        callback: UnifiedRequestCallback,
        helperInterface: MainHelperInterface?
    ) {
        // Tags 10, 11 and 13 share one pattern: a non-null response becomes the activity's list
        // adapter. A null response clears deviceId and toasts the error message. Tag 12 and all
        // other tags do nothing.
        when (classId) {
            10 -> {
                val activity = bytes as ShortcutHueRoomActivity
                val response = callback.response
                if (response != null) {
                    activity.recyclerView.adapter = DeviceListAdapter(response, activity)
                } else {
                    activity.deviceId = null
                    Toast.makeText(activity, callback.errorMessage, Toast.LENGTH_LONG).show()
                }
            }
            11 -> {
                val activity = bytes as ShortcutHueSceneActivity
                val response = callback.response
                if (response != null) {
                    activity.recyclerView.adapter = DeviceListAdapter(response, activity)
                } else {
                    activity.deviceId = null
                    Toast.makeText(activity, callback.errorMessage, Toast.LENGTH_LONG).show()
                }
            }
            12 -> {}
            13 -> {
                val activity = bytes as ShortcutTasmotaActivity
                val response = callback.response
                if (response != null) {
                    activity.recyclerView.adapter = DeviceListAdapter(response, activity)
                } else {
                    activity.deviceId = null
                    Toast.makeText(activity, callback.errorMessage, Toast.LENGTH_LONG).show()
                }
            }
            else -> {}
        }
    }

    /**
     * The cast is unchecked because the map's generic types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        return when (classId) {
            14 -> {
                val jsonObject = JSONObject()
                // The map keeps insertion order, so the JSON keys appear in the order the lights
                // were added.
                for ((key, value) in bytes as LinkedHashMap<String, LightStates.Light>) {
                    val lightObject = JSONObject()
                    lightObject.put("on", value.on)
                    val bri = value.bri
                    // A value of -1 marks an absent field, so it is left out. For example,
                    // on=true, bri=-1, hue=100, sat=200, ct=300 gives
                    // {"on":true,"hue":100,"sat":200}.
                    if (bri != -1) {
                        lightObject.put("bri", bri)
                    }
                    val xy = value.xy
                    if (xy != null) {
                        lightObject.put("xy", xy)
                    }
                    val hue = value.hue
                    // Hue and sat are only written as a pair. If either is -1, ct is written
                    // instead, when it is set.
                    if (hue != -1 && value.sat != -1) {
                        lightObject.put("hue", hue)
                        lightObject.put("sat", value.sat)
                    } else {
                        val ct = value.ct
                        if (ct != -1) {
                            lightObject.put("ct", ct)
                        }
                    }
                    jsonObject.put(key, lightObject)
                }
                jsonObject.toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var colorPickerPreferenceManager: SecretBytes? = null

        @JvmStatic
        fun copyFrom(bs: ByteArray, access: SecretKeyAccess?): SecretBytes {
            // A missing access object is rejected before any bytes are touched.
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            // The result of Bytes.copyFrom is stored under tag 0.
            return SecretBytes(0, Bytes.copyFrom(bs))
        }
    }
}
