/*
 * Reads a URL's text on a new thread and reports the result through CallbackInterface on the main
 * thread. loadList parses the text as a JSON object and wraps the name of each member in a
 * UnifiedRequestCallback. execute appends a path to the URL and passes on either the reply text or
 * the exception's text.
 */
package io.github.domi04151309.home.api

import android.os.Handler
import android.os.Looper
import io.github.domi04151309.home.activities.MainHelperInterface
import io.github.domi04151309.home.data.UnifiedRequestCallback
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

class UnifiedAPI(val url: String) {
    interface CallbackInterface {
        fun onItemsLoaded(callback: UnifiedRequestCallback, helperInterface: MainHelperInterface?)

        fun onExecuted(result: String, shouldRefresh: Boolean = false)
    }

    fun loadList(callback: CallbackInterface) = request(url) { result ->
        val names = result.mapCatching { text ->
            val json = JSONObject(text)
            // For {"a":{"name":"Hall"}} this gives [Hall]; if any member has no name, the whole
            // list fails.
            json.keys().asSequence().map { json.getJSONObject(it).getString("name") }.toList()
        }
        callback.onItemsLoaded(names.fold({ UnifiedRequestCallback(it) }, { UnifiedRequestCallback(null, it.toString()) }), null)
    }

    fun execute(path: String, callback: CallbackInterface) = request(url + path) { result ->
        callback.onExecuted(result.getOrElse { it.toString() })
    }

    private fun request(address: String, answer: (Result<String>) -> Unit) {
        thread {
            val result = runCatching { URL(address).readText() }
            // Posting to the main looper lets callbacks update views.
            Handler(Looper.getMainLooper()).post { answer(result) }
        }
    }
}
