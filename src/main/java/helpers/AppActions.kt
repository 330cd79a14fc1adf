package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import billing.PlayBilling
import com.videomaker.admusic.tstk.R
import utils.TimeFormatter
import java.io.File
import java.util.Locale

/**
 * The app's outside actions: store pages, sharing, purchase state and file facts for the share
 * screen. Purchases are asked of the billing service (PlayBilling).
 */
object AppActions {
    val shareHelper: AppActions get() = this

    /** Billing keeps no connection, so there is nothing to open or close. */
    fun initialize(activity: Activity) {}

    fun release() {}

    fun rateApp(activity: Activity) = openStore(activity, "details?id=" + activity.packageName)

    fun moreApps(activity: Activity) = openStore(activity, "developer?id=" + activity.getString(R.string.developer_id))

    fun openPrivacyPolicy(activity: Activity) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))

    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)))
    }

    /** The Play app when it is there, else the same page on the web. */
    private fun openStore(activity: Activity, page: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
        }
    }

    fun isPremium(context: Context?): Boolean = PlayBilling.isPurchased()

    fun isAdFree(activity: Activity?): Boolean = isPremium(activity)

    fun buyNow(activity: Activity) {
        if (!PlayBilling.purchase()) {
            Toast.makeText(activity, "Purchase is not available", Toast.LENGTH_SHORT).show()
        }
    }

    fun whatsappPackage() = "com.whatsapp"

    fun instagramPackage() = "com.instagram.android"

    fun facebookPackage() = "com.facebook.katana"

    fun youtubePackage() = "com.google.android.youtube"

    /** No package: any app that takes the file. */
    fun defaultPackage() = ""

    /** Sends the file to the app with the given package, or lets the user pick one when it is not installed. */
    fun shareFile(activity: Activity, path: String, pkg: String) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType(path))
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (pkg.isNotEmpty() && isInstalled(activity, pkg)) {
            activity.startActivity(intent.setPackage(pkg))
        } else {
            activity.startActivity(Intent.createChooser(intent, "Share"))
        }
    }

    private fun isInstalled(context: Context, pkg: String) = try {
        context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun mimeType(path: String) = when (File(path).extension.lowercase(Locale.US)) {
        "mp3", "wav", "m4a", "aac", "ogg", "flac" -> "audio/*"
        "png", "jpg", "jpeg", "gif" -> "image/*"
        else -> "video/*"
    }

    /** e.g. "1.5 MB" or "120.0 KB". */
    fun getFileSizeText(path: String): String {
        val kb = File(path).length() / 1024.0
        return if (kb >= 1024) String.format(Locale.US, "%.1f MB", kb / 1024) else String.format(Locale.US, "%.1f KB", kb)
    }

    /** The length of a video or audio file as mm:ss; "00:00" when it can't be read. */
    fun getFileDuration(context: Context, path: String): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            TimeFormatter.formatTime(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L)
        } catch (e: RuntimeException) {
            TimeFormatter.formatTime(0L)
        } finally {
            retriever.release()
        }
    }
}
