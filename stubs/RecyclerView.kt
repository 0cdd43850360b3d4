// Stand-in for the RecyclerView library: the platform's ListView does its work here.
package androidx.recyclerview.widget

typealias RecyclerView = android.widget.ListView
