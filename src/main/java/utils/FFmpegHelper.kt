package utils

import android.app.ProgressDialog
import android.content.Context

/**
 * The progress dialog shown while FFmpeg runs, and its percentage.
 */
class FFmpegHelper {
    companion object {
        private var dialog: ProgressDialog? = null

        fun show(context: Context, title: String, message: String) {
            dismiss()
            dialog = ProgressDialog(context).apply {
                setTitle(title)
                setMessage(message)
                setCancelable(false)
                show()
            }
        }

        fun setMessage(message: String) {
            dialog?.setMessage(message)
        }

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }

        /** The part of duration done at time, as a whole percent from 0 to 100; 0 while the duration is unknown. */
        fun calculateProgress(time: Int, duration: Int): Int =
            if (duration <= 0) 0 else (time * 100L / duration).toInt().coerceIn(0, 100)
    }
}
