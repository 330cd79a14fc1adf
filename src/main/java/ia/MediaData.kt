package ia

/** The files of an output folder. */
class MediaData {
    data class Item(val name: String, val path: String)
}
