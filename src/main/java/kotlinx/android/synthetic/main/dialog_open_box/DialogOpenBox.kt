// Stands in for the kotlin-android-extensions synthetic views of layout dialog_open_box.
package kotlinx.android.synthetic.main.dialog_open_box

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telvito.qyyz.R
import com.telvito.qyyz.widget.OpenBoxSVGA

/**
 * Lookups search the activity's own views, so they work only where the activity shows the
 * dialog_open_box layout. bar is also declared for activity_list_nav, so a file importing both
 * packages must alias one.
 */
val Activity.bar: View get() = findViewById(R.id.bar)
/**
 * Typed lookup: the view with this id has to be an OpenBoxSVGA.
 */
val Activity.mSVGAKninghtood: OpenBoxSVGA get() = findViewById(R.id.mSVGAKninghtood)
val Activity.layout: LinearLayout get() = findViewById(R.id.layout)
val Activity.rankIcon: ImageView get() = findViewById(R.id.rankIcon)
val Activity.icon: ImageView get() = findViewById(R.id.icon)
val Activity.name: TextView get() = findViewById(R.id.name)
val Activity.open: TextView get() = findViewById(R.id.open)
val Activity.agen: TextView get() = findViewById(R.id.agen)
