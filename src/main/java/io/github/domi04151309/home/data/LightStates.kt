/*
 * The state of one light; the numbers default to -1 and xy to null, which marks them as unset.
 */
package io.github.domi04151309.home.data

import org.json.JSONArray

class LightStates {
    class Light(
        var on: Boolean = false,
        var bri: Int = -1,
        var xy: JSONArray? = null,
        var hue: Int = -1,
        var sat: Int = -1,
        var ct: Int = -1,
    )
}
