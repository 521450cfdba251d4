/* Stand-in for libGDX's FreeTypeFontGenerator: reads a TrueType file and makes fonts of it at given sizes. */
package com.badlogic.gdx.graphics.g2d.freetype;

import c.a.a.w.b_2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.k;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

public class FreeTypeFontGenerator {
    private Font font;

    /** @throws k when the file is missing or is no TrueType font */
    public FreeTypeFontGenerator(FileHandle file) {
        try (InputStream in = file.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (IOException | FontFormatException e) {
            throw new k("Couldn't load font: " + file.path(), e);
        }
    }

    /** A font generated here stays usable after dispose(). */
    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        // Reads only size from the parameter, whereas libGDX also applies colour, border, shadow
        // and its other settings.
        return new BitmapFont(font.deriveFont((float) parameter.size));
    }

    public void dispose() {
        font = null;
    }

    /** Stand-in for libGDX's FreeTypeFontGenerator.FreeTypeFontParameter. */
    public static class FreeTypeFontParameter {
        /** size in pixels */
        public int size = 16;
        /** glyph colour; the fonts here draw nothing */
        public b_2 d_3 = new b_2(1, 1, 1, 1);

        public FreeTypeFontParameter() {
        }
    }
}
