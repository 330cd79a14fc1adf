/*
 * Builds one tab's file list from a folder path passed in its arguments. newInstance packs the
 * position, output type and folder into a Bundle, and onCreateView reads them back, lists the
 * folder and picks a layout. Each file becomes a MediaData.Item of its name and absolute path,
 * which is handed to MediaListAdapter. Only a non-audio tab at position EXTRACTED_IMAGES_TAB gets
 * a two-column grid.
 */
package media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentAllListBinding
import app.binding.FragmentFileViewerBinding
import app.media.MediaListAdapter
import ia.MediaData
import java.io.File

/**
 * One tab of the output folders: the files of its folder, newest first. The extracted images
 * (the last video tab) show as a grid, every other folder as a list.
 */
class MediaFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // listFiles yields null for a missing or unreadable folder, and orEmpty turns that into an
        // empty list. Subfolders are dropped, and files are sorted newest first by last-modified
        // time.
        val files = File(args.getString(FOLDER_PATH)!!).listFiles { file -> file.isFile }.orEmpty()
            .sortedByDescending { it.lastModified() }
        val adapter = MediaListAdapter(ArrayList(files.map { MediaData.Item(it.name, it.absolutePath) }))
        // An audio tab at the same position still gets the list layout.
        return if (args.getString(OUTPUT_TYPE) != "audio" && args.getInt(POSITION) == EXTRACTED_IMAGES_TAB) {
            val binding = FragmentAllListBinding.inflate(inflater, container, false)
            binding.recyclerPhotos.layoutManager = GridLayoutManager(context, 2)
            binding.recyclerPhotos.adapter = adapter
            binding.root
        } else {
            val binding = FragmentFileViewerBinding.inflate(inflater, container, false)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
            binding.root
        }
    }

    companion object {
        private const val POSITION = "position"
        private const val OUTPUT_TYPE = "output_type"
        private const val FOLDER_PATH = "folder_path"
        private const val EXTRACTED_IMAGES_TAB = 10

        fun newInstance(position: Int, outputType: String, folderPath: String) = MediaFragment().apply {
            arguments = Bundle().apply {
                putInt(POSITION, position)
                putString(OUTPUT_TYPE, outputType)
                putString(FOLDER_PATH, folderPath)
            }
        }
    }
}
