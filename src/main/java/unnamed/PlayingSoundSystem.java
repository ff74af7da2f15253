/*
 * Adds to the paulscode SoundSystem a check of whether a named source is still active, holding
 * SoundSystemConfig.THREAD_SYNC while it reads the library's source table.
 */
package unnamed;

import java.util.HashMap;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

public final class PlayingSoundSystem extends SoundSystem {

    public boolean playing(String sourceName) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (this.soundLibrary == null) {
                return false;
            } else {
                HashMap sources = this.soundLibrary.getSources();
                if (sources == null) {
                    return false;
                } else {
                    Source source = (Source)sources.get(sourceName);
                    if (source == null) {
                        return false;
                    } else {
                        // A paused or preloading source counts as playing; a missing library,
                        // source table or matching source counts as not playing.
                        return source.playing() || source.paused() || source.preLoad;
                    }
                }
            }
        }
    }
}
