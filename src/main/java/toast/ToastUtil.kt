/*
 * Shows a short toast; Toast needs a thread that has a Looper.
 */
package toast

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
