/*
 * Stand-in for the phone's JSR-135 Manager (MicroEmulator's own media part cannot play these
 * songs): only createPlayer(InputStream, String), the one member the MIDlet calls. Decoding is
 * handed to Java Sound with the mp3spi provider; the player it returns is DecodedPlayer.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class Manager {

    private Manager() {
    }

    /**
     * Decodes the whole stream to PCM frames to learn the real duration; a stream that Java Sound
     * cannot decode, or that holds no frame, throws MediaException.
     */
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // Java Sound finds the mp3spi provider through the context class loader, which a MIDlet
        // thread may not share with this class.
        thread.setContextClassLoader(Manager.class.getClassLoader());
        try {
            // The type picks no decoder here, unlike JSR-135, and a null stream gives
            // MediaException, not IllegalArgumentException.
            AudioInputStream encoded = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
            AudioFormat in = encoded.getFormat();
            AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, in.getSampleRate(), 16,
                    in.getChannels(), in.getChannels() * 2, in.getSampleRate(), false);
            AudioInputStream decoded = AudioSystem.getAudioInputStream(pcm, encoded);
            long bytes = 0;
            byte[] buffer = new byte[16384];
            for (int n; (n = decoded.read(buffer)) > 0; ) {
                bytes += n;
            }
            decoded.close();
            long frames = bytes / pcm.getFrameSize();
            if (frames == 0) {
                throw new MediaException("no audio frames");
            }
            return new DecodedPlayer(type, (long) (frames * 1000000.0 / pcm.getSampleRate()));
        } catch (MediaException e) {
            throw e;
        } catch (Exception e) {
            throw new MediaException("cannot decode: " + e);
        } finally {
            thread.setContextClassLoader(previous);
        }
    }
}
