/* Stand-in for libGDX's Music (obfuscated name c.a.a.t.a_2): keeps the state of a stream and plays nothing. */
package c.a.a.t;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.k;

import java.io.IOException;

public class a_2 {
    private boolean playing;
    private float volume = 1f;
    private boolean looping;
    private float position;

    /** @throws k when the file is missing */
    public a_2(FileHandle file) {
        try {
            file.read().close();
        } catch (IOException e) {
            throw new k("Error opening music: " + file, e);
        }
    }

    /** play */
    public void C() {
        playing = true;
    }

    /** pause */
    public void b() {
        playing = false;
    }

    /** stop */
    public void o() {
        playing = false;
        position = 0;
    }

    /** setVolume, 0..1 */
    public void T(float volume) {
        this.volume = volume;
    }

    /** setLooping */
    public void k(boolean looping) {
        this.looping = looping;
    }

    /** setPosition, seconds */
    public void H(float position) {
        this.position = position;
    }

    /** For the host and tests: whether it is playing. */
    public boolean isPlaying() {
        return playing;
    }

    /** dispose */
    public void a() {
        playing = false;
    }
}
