/*
 * Plays three short WAV effects through prefetched MIDP players kept in static state. init loads
 * them once. play rewinds the chosen player and starts it at the current volume. setVolume sets
 * the level that later plays use. Nothing plays until init has loaded all three players and the
 * volume is non-zero.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager
{
    private static SoundManager instance;
    private static boolean loaded;
    private static int soundIndex;
    private static int volume;
    private static Player[] players;
    
    static {
        // Holds -1 until play is first called.
        SoundManager.soundIndex = -1;
    }
    
    public static void init() {
        // Later calls do nothing, because instance marks that init already ran, even if loading
        // failed.
        if (SoundManager.instance != null) {
            return;
        }
        SoundManager.players = new Player[3];
        try {
            SoundManager.players[0] = Manager.createPlayer("".getClass().getResourceAsStream("/fire.wav"), "audio/x-wav");
            SoundManager.players[0].prefetch();
            SoundManager.players[1] = Manager.createPlayer("".getClass().getResourceAsStream("/shoot.wav"), "audio/x-wav");
            SoundManager.players[1].prefetch();
            SoundManager.players[2] = Manager.createPlayer("".getClass().getResourceAsStream("/item.wav"), "audio/x-wav");
            SoundManager.players[2].prefetch();
            // Set only when all three players were created and prefetched; one failure leaves
            // sound off.
            SoundManager.loaded = true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Created even after a failure, so init never retries loading.
        SoundManager.instance = new SoundManager();
    }
    
    public static void play(final int soundIndex) {
        // Index 0, 1 or 2 selects the fire, shoot or item sound; the index is stored even when
        // nothing plays.
        SoundManager.soundIndex = soundIndex;
        if (!SoundManager.loaded || SoundManager.volume == 0) {
            return;
        }
        try {
            // A player without a volume control (MicroEmulator's WAV player) plays at its own level.
            final VolumeControl control = (VolumeControl)SoundManager.players[SoundManager.soundIndex].getControl("VolumeControl");
            if (control != null) {
                // Each volume step is 20 on the 0..100 level scale, so volume 3 gives 60.
                control.setLevel(SoundManager.volume * 20);
            }
            // Rewinding first restarts the effect from its beginning on every play.
            SoundManager.players[SoundManager.soundIndex].setMediaTime(0L);
            SoundManager.players[SoundManager.soundIndex].start();
        }
        catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
    
    public static void setVolume(final int volume) {
        SoundManager.volume = volume;
    }
}
