/*
 * Callback that receives the AudioModel of a clicked audio entry.
 */
package listeners;

import models.AudioModel;

public interface OnAudioClickListener {
    void onAudioClick(AudioModel audioModel);
}
