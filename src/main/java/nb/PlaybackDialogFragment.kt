/*
 * Shows a dialog with a track name and one play/pause button backed by a MediaPlayer. newInstance
 * stores the path and name in the arguments, and onCreateView reads them, prepares the player
 * synchronously and wires the button, which toggles playback and swaps its icon. Reaching the end
 * of the track resets the icon to play, and onDestroyView releases the player.
 */
package nb

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.videomaker.admusic.tstk.R
import lb.PlaybackData

/**
 * Plays an audio file of the output folders, with play/pause.
 */
class PlaybackDialogFragment : DialogFragment() {
    /**
     * Created together with the fragment and shared by onCreateView and onDestroyView. After the
     * release in onDestroyView, this player can no longer be used.
     */
    private val mediaPlayer = MediaPlayer()

    fun newInstance(data: PlaybackData) = PlaybackDialogFragment().apply {
        arguments = Bundle().apply {
            putString(PATH, data.path)
            putString(NAME, data.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_playback, container, false)
        view.findViewById<TextView>(R.id.tv_name).text = requireArguments().getString(NAME)
        val playPause = view.findViewById<ImageView>(R.id.iv_play_pause)
        mediaPlayer.setDataSource(requireArguments().getString(PATH))
        // prepare blocks until the file is ready and throws if the file can't be read, so no view
        // is returned for an unreadable path.
        mediaPlayer.prepare()
        // Completion does not toggle any state, because the next tap reads isPlaying, which is
        // false after the end.
        mediaPlayer.setOnCompletionListener { playPause.setImageResource(R.drawable.ic_baseline_play_arrow_24) }
        playPause.setImageResource(R.drawable.ic_baseline_play_arrow_24)
        playPause.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                playPause.setImageResource(R.drawable.ic_baseline_play_arrow_24)
            } else {
                mediaPlayer.start()
                playPause.setImageResource(R.drawable.ic_baseline_pause_24)
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer.release()
    }

    private companion object {
        const val PATH = "path"
        const val NAME = "name"
    }
}
