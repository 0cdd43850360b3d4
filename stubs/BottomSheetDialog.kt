// Stand-in for the Material bottom sheet: a plain dialog with the members the project calls.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

class BottomSheetBehavior {
    /**
     * Has no methods here, unlike Material's, whose onStateChanged and onSlide are abstract.
     */
    open class BottomSheetCallback

    val callbacks = ArrayList<BottomSheetCallback?>()
}

class BottomSheetDialog(context: Context) : Dialog(context) {
    val behavior = BottomSheetBehavior()
    val bottomSheet = FrameLayout(context)
    var edgeToEdgeCallback: EdgeToEdgeCallback? = null

    class EdgeToEdgeCallback(bottomSheet: View, insets: WindowInsetsCompat) : BottomSheetBehavior.BottomSheetCallback() {
        private var window: Window? = null

        fun setWindow(window: Window?) {
            this.window = window
        }
    }
}
