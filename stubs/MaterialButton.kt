// Stand-in for the Material button: only the listener type the project implements.
package com.google.android.material.button

class MaterialButton {
    interface OnPressedChangeListener
}
