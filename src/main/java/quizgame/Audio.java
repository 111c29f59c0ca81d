/*
 * Plays a WAV file as a Clip that loops forever and returns at once without waiting for it. Format
 * and audio-line errors are rethrown as IOException, so callers handle only one checked exception.
 */
package quizgame;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Audio
{
    //riproduce il file WAV in loop e ritorna subito
    public void play(URL url) throws IOException
    {
        try {
            AudioInputStream musica = AudioSystem.getAudioInputStream(url);
            Clip clip = AudioSystem.getClip();
            clip.open(musica);
            // The clip is not kept anywhere, so nothing here can stop it later. Only closing it
            // through its mixer ends the sound.
            clip.loop(Clip.LOOP_CONTINUOUSLY);
        } catch (UnsupportedAudioFileException | LineUnavailableException ex) {
            throw new IOException(ex);
        }
    }
}
