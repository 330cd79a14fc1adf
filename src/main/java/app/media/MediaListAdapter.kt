/*
 * Shows a list of media files in a RecyclerView, one row per item with a thumbnail chosen from the
 * file name, the name, a computed size and a last-modified time. Binding a row sets its click
 * handlers. A tap on the row marks it selected and adds the file's content Uri to the adapter-wide
 * selectedUris list. The popup menu's share action sends that whole list with
 * ACTION_SEND_MULTIPLE, or only the row's own file when no selection is active; the menu can also
 * show the path or delete the file. context is assigned in onCreateViewHolder, so every helper
 * that uses it needs a holder to have been created first.
 */
package app.media

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.VideoViewActivity
import com.videomaker.admusic.tstk.R
import app.binding.ItemFileBinding
import ia.MediaData
import lb.PlaybackData
import nb.PlaybackDialogFragment
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class MediaListAdapter(values: ArrayList<MediaData.Item>) :
    RecyclerView.Adapter<MediaListAdapter.ViewHolder>() {
    /**
     * Assigned from the parent view in onCreateViewHolder; Glide loads, dialogs and shareUri all
     * read it, so using it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Position of the last tapped row, or -1 when none; bindItem shows the check mark only on the
     * row whose position equals it.
     */
    var selectedPosition = -1
    /**
     * Set by any row tap and cleared after a multi-file share; onMenuItemClick uses it to choose
     * between the two share paths.
     */
    var isMultiSelect = false
    /**
     * Content Uris of tapped rows, shared by every holder; selectItem keeps it free of duplicates.
     */
    val selectedUris: ArrayList<Uri> = ArrayList<Uri>()
    /**
     * The very list passed to the constructor, so rows removed here are also gone from the
     * caller's list.
     */
    private val items: ArrayList<MediaData.Item>

    init {
        items = values
    }


    /**
     * Holds one row's views and listens to that row's popup menu; as an inner class it reads and
     * writes the adapter's context, items and selection state directly.
     */
    inner class ViewHolder(binding: ItemFileBinding) :
        RecyclerView.ViewHolder(binding.root), PopupMenu.OnMenuItemClickListener {
        private val thumbnail: ImageView
        private val menuButton: ImageView
        val selectedMark: ImageView
        private val nameText: TextView
        private val timeText: TextView

        @SuppressLint("InflateParams", "NotifyDataSetChanged")
        fun bindItem(item: MediaData.Item, position: Int) {
            if (position == selectedPosition) {
                selectedMark.visibility = View.VISIBLE
            } else {
                selectedMark.visibility = View.GONE
            }
            // Lowercasing makes the extension checks case-insensitive, so "Clip.GIF" matches
            // ".gif".
            val name: String = item.name.lowercase(Locale.getDefault())
            if (name.contains(".png")) {
                durationText.visibility = View.GONE
                Glide.with(context).asGif()
                    .load(
                        item.path
                    )
                    .into(thumbnail)
                itemView.setOnClickListener { v: View? -> openVideoFromImage(item, v) }
            }
            // This test starts a separate if, not an else-if of the .png test, so a .png name is
            // also handled by the chain below and, unless it matches an audio word, by the final
            // else.
            if (name.contains(".gif")) {
                durationText.visibility = View.GONE
                Glide.with(context).asGif()
                    .load(
                        item.path
                    )
                    .into(thumbnail)
                itemView.setOnClickListener { v: View? -> openVideoFromGif(item, v) }
            } else if (name.contains("mp3") || name.contains("ogg") || name.contains("flac") || name.contains(
                    "m4a"
                ) || name.contains("wav") || name.contains("aac") || name.contains("audio")
            ) {
                Glide.with(context).asBitmap()
                    .load(R.drawable.ic_item_audio_merge)
                    .into(thumbnail)
                itemView.setOnClickListener { v: View? -> showPlaybackDialog(item, v) }
            } else {
                Glide.with(context)
                    .asBitmap()
                    .load(
                        item.path
                    ).into(thumbnail)
                itemView.setOnClickListener { v: View? -> openVideoFromVideo(item, v) }
            }

            nameText.text = item.name
            // Size is computed on every bind, and for a directory this walks the whole tree.
            sizeText.text = formatFileSize(item.path)
            timeText.text = lastModifiedOf(item.path)
            menuButton.setOnClickListener { v: View -> onMenuButtonClick(v) }
            // Replaces the click listener set above: a tap on the item selects it
            itemView.setOnClickListener { v: View? -> selectItem(position, v) }
            // The thumbnail keeps its own listener, so a tap on the image opens the player with
            // the item's path while a tap elsewhere on the row selects it.
            thumbnail.setOnClickListener { v: View? -> openVideoFromAudio(item, v) }
        }

        /**
         * Passes the path and name to the dialog fragment through the host activity's fragment
         * manager; if context is not a FragmentActivity, the cast throws and the catch swallows it
         * silently.
         */
        private fun showPlaybackDialog(item: MediaData.Item, v: View?) {
            try {
                val data = PlaybackData()
                data.path = item.path
                data.name = item.name
                val dialog = PlaybackDialogFragment().newInstance(data)
                val ft = (context as FragmentActivity).supportFragmentManager.beginTransaction()
                dialog.show(ft, "dialog_playback")
            }catch (e:Exception){

            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun deleteFile(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val file = File(items[adapterPosition].path)
            if (!file.delete() && file.exists()) {
                Toast.makeText(context, "File could not be deleted", Toast.LENGTH_SHORT).show()
                return
            }
            // A fresh Uri is built for the same path, so it equals the one selectItem stored, and
            // remove finds it.
            selectedUris.remove(shareUri(file.path))
            Toast.makeText(context, "File Deleted Successfully!", Toast.LENGTH_SHORT).show()
            items.removeAt(adapterPosition)
            notifyDataSetChanged()
        }

        private fun dismissDialogNo(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * This and the other three open methods send the same intent: VideoViewActivity with the
         * path under videoPathKey.
         */
        private fun openVideoFromImage(item: MediaData.Item, v: View?) {
            val intent = Intent(context, VideoViewActivity::class.java)
            intent.putExtra(VideoViewActivity.videoPathKey, item.path)
            context.startActivity(intent)
        }

        private fun openVideoFromAudio(item: MediaData.Item, v: View?) {
            val intent = Intent(context, VideoViewActivity::class.java)
            intent.putExtra(VideoViewActivity.videoPathKey, item.path)
            context.startActivity(intent)
        }

        private fun showPopupMenu(v: View) {
            val popup = PopupMenu(context, v)
            // This holder receives the menu clicks, so adapterPosition in onMenuItemClick refers
            // to the row whose button opened the menu.
            popup.setOnMenuItemClickListener(this)
            popup.inflate(R.menu.adapter_menu)
            popup.show()
        }

        /**
         * Returns true for every item id, marking the click as handled.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.share_item -> {
                    if (isMultiSelect) {
                        //handle multiple click
                        try {
                            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                            intent.type = "*/*"
                            // Lets the receiving app read the content Uris without holding storage
                            // permission itself.
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Extracted Images")
                            intent.putExtra(Intent.EXTRA_TEXT, "share Image....")
                            // An extra with the same key replaces the earlier EXTRA_TEXT, so only
                            // this second text is sent.
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=com.example.mediaapp"
                            )
                            // Passes a copy, so clearing selectedUris below does not empty the
                            // list held by the intent.
                            intent.putParcelableArrayListExtra(
                                Intent.EXTRA_STREAM,
                                ArrayList(selectedUris)
                            )
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Resets the flag and the selection so the next share starts afresh.
                        isMultiSelect = false
                        selectedUris.clear()
                    } else {
                        //handle single click
                        try {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "*/*"
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing a File...")
                            intent.putExtra(Intent.EXTRA_TEXT, "Share a File...")
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=com.example.mediaapp"
                            )
                            // With no active selection, only the file of the row whose menu was
                            // opened is shared.
                            intent.putExtra(
                                Intent.EXTRA_STREAM,
                                shareUri(items[adapterPosition].path)
                            )
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                R.id.file_info_item -> {
                    try {
                        // The message is "Path" followed directly by the full path, with no
                        // separator.
                        AlertDialog.Builder(context)
                            .setTitle("File Info")
                            .setMessage("Path" + items[adapterPosition].path)
                            .setPositiveButton(
                                "Ok"
                            ) { dialog, which -> dismissDialogOk(dialog, which) }
                            .create()
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                R.id.delete_item -> AlertDialog.Builder(context)
                    .setTitle("Delete")
                    .setMessage("Are u sure to delete?")
                    .setNegativeButton(
                        "No"
                    ) { dialog, which -> dismissDialogNo(dialog, which) }
                    .setPositiveButton(
                        "Yes"
                    ) { dialog, which -> deleteFile(dialog, which) }
                    .create()
                    .show()
            }
            return true
        }

        private fun dismissDialogOk(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onMenuButtonClick(v: View) {
            showPopupMenu(v)
        }

        override fun toString(): String {
            return super.toString() + " '" + nameText.text + "'"
        }

        /**
         * Only this row's mark is changed here and no notify call is made, so other rows update
         * their marks only when they are next bound. Example: tapping rows 2 and then 5 leaves two
         * Uris in selectedUris and selectedPosition at 5.
         */
        private fun selectItem(position: Int, view: View?) {
            if (position != selectedPosition) {
                selectedPosition = position
            }
            //show highlighting
            selectedMark.visibility = View.VISIBLE
            isMultiSelect = true

            //store item in selectedUris for sharing, once
            val uri = shareUri(items[position].path)
            if (!selectedUris.contains(uri)) selectedUris.add(uri)
        }

        private fun openVideoFromGif(item: MediaData.Item, v: View?) {
            val intent = Intent(context, VideoViewActivity::class.java)
            intent.putExtra(VideoViewActivity.videoPathKey, item.path)
            context.startActivity(intent)
        }

        private fun openVideoFromVideo(item: MediaData.Item, v: View?) {
            val intent = Intent(context, VideoViewActivity::class.java)
            intent.putExtra(VideoViewActivity.videoPathKey, item.path)
            context.startActivity(intent)
        }

        private val durationText: TextView
        private val sizeText: TextView

        /**
         * Caches the binding's views once per holder, so bindItem does no view lookups.
         */
        init {
            thumbnail = binding.songThumb
            menuButton = binding.btnMenuItem
            selectedMark = binding.selectedMark
            nameText = binding.nameTxt
            timeText = binding.timeTxt
            sizeText = binding.sizeTxt
            durationText = binding.songTimeTxt
        }
    }

    /** A content Uri through the app's file provider, which the receiving app can open. */
    private fun shareUri(path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))

    /**
     * Takes context from the parent, which is why holder methods can use it only after at least
     * one holder exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding: ItemFileBinding =
            ItemFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The position given here is captured by the click lambdas set in bindItem.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item, position)
    }

    /**
     * File.lastModified returns 0 for a missing path, giving the epoch; Date.toString formats in
     * the default time zone.
     */
    private fun lastModifiedOf(path: String): String {
        val file = File(path)
        return Date(file.lastModified()).toString()
    }

    /**
     * A directory's size is the sum of its children, found by recursion; a plain file gives its
     * length, which is 0 for a missing path.
     */
    fun computeSize(path: String): Long {
        var size: Long = 0
        if (File(path).isDirectory) {
            for (child in File(path).listFiles()) size += computeSize(child.absolutePath)
        } else {
            size = File(path).length()
        }

        return size
    }

    fun formatFileSize(path: String): String {
        val size: Double = computeSize(path) / 1000.0

        return if (size >= 1024) {
            val pattern = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(size / 1024)
            pattern.toDouble().toString() + " MB"
        } else {
            val pattern = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(size)
            pattern.toDouble().toString() + " KB"
        }
    }
}
