package io.github.domi04151309.home.api

import io.github.domi04151309.home.activities.`MainActivity$mainHelperInterface$1`
import io.github.domi04151309.home.data.UnifiedRequestCallback

open class UnifiedAPI {
    interface CallbackInterface {
        fun onItemsLoaded(callback: UnifiedRequestCallback, helperInterface: `MainActivity$mainHelperInterface$1`?)

        fun onExecuted(result: String, shouldRefresh: Boolean = false)
    }
}
