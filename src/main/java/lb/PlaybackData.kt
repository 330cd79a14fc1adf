package lb

/** The audio file the playback dialog plays. */
class PlaybackData {
    var path = ""
    var name = ""
}
