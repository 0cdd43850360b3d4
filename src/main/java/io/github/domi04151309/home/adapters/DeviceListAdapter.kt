/*
 * Shows each string of the list as one row in Android's built-in single-text layout.
 */
package io.github.domi04151309.home.adapters

import android.content.Context
import android.widget.ArrayAdapter

class DeviceListAdapter(items: List<String>, context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items)
