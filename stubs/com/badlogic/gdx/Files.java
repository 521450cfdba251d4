/* Stand-in for libGDX's Files (the type of c.a.a.i.e): internal files are the Android assets. */
package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    private final AssetManager assets;

    public Files(AssetManager assets) {
        this.assets = assets;
    }

    /** internal */
    public FileHandle b(String path) {
        return new FileHandle(path, assets);
    }
}
