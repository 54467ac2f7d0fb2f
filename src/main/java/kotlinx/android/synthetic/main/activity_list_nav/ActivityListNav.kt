// Stands in for the kotlin-android-extensions synthetic views of layout activity_list_nav.
package kotlinx.android.synthetic.main.activity_list_nav

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.telvito.qyyz.R

/**
 * Each property runs findViewById on every read, with nothing cached, so the activity must already
 * show activity_list_nav.
 */
val Activity.bar: View get() = findViewById(R.id.bar)
val Activity.tvPlus: TextView get() = findViewById(R.id.tvPlus)
val Activity.enter: TextView get() = findViewById(R.id.enter)
