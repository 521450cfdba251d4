/* Stand-in for libGDX's Sound (obfuscated name c.a.a.t.b_2): opens its file and plays nothing. */
package c.a.a.t;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.k;

import java.io.IOException;

public class b_2 {
    private long plays;

    /** @throws k when the file is missing */
    public b_2(FileHandle file) {
        try {
            file.read().close();
        } catch (IOException e) {
            throw new k("Error opening sound: " + file, e);
        }
    }

    /** play at a volume 0..1; returns the id of this play */
    public long x(float volume) {
        return ++plays;
    }

    /** dispose */
    public void a() {
    }
}
