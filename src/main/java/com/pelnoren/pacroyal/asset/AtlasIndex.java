/*
 * Keeps AtlasEntry objects keyed by their getName value; adding a second entry with the same name
 * replaces the first, and getRegion returns null for names never added.
 */
package com.pelnoren.pacroyal.asset;

import java.util.HashMap;

public class AtlasIndex {

    private final HashMap<String, AtlasEntry> regions;

    public AtlasIndex(String path, String texturePath){
        regions = new HashMap<>();
    }

    public void addRegion(AtlasEntry atlasEntry){
        regions.put(atlasEntry.getName(), atlasEntry);
    }

    public AtlasEntry getRegion(String regionName){
        return regions.get(regionName);
    }
}
