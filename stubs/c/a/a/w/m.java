/* Stand-in for libGDX's Texture (obfuscated name c.a.a.w.m): an image file, checked to be a PNG. Nothing is uploaded. */
package c.a.a.w;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.k;

import java.io.DataInputStream;
import java.io.IOException;

public class m implements Disposable {
    private final String path;

    /** @throws k when the file is missing or is not a PNG */
    public m(FileHandle file) {
        path = file.path();
        try (DataInputStream in = new DataInputStream(file.read())) {
            byte[] header = new byte[16];
            // Only this header is checked and nothing is decoded, while libGDX's Texture decodes
            // the image and also accepts JPEG and BMP files.
            in.readFully(header);
            // the signature, then the IHDR chunk's length and type
            if ((header[0] & 0xff) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G'
                    || header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
                throw new k("Not a PNG file: " + path);
            }
        } catch (IOException e) {
            throw new k("Couldn't load texture: " + path, e);
        }
    }

    public String getPath() {
        return path;
    }

    @Override
    public void dispose() {
    }
}
