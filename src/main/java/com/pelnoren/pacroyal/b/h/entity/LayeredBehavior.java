package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.asset.GameAssets.TextureGroup;

public class LayeredBehavior extends Behavior {
    private float scale = 1.0f;
    public SpriteFrame source;
    private final Layer layer;
    private ByteColor tint = new ByteColor();
    private TextureGroup sourceType;

    public LayeredBehavior(final TextureGroup sourceType, final SpriteFrame source, final float scale, final Layer layer) {
        this.sourceType = sourceType;
        this.source = source;
        this.layer = layer;
        // The constructor stores scale without the clamp in setScale, so a negative value passed
        // here stays negative.
        this.scale = scale;
    }

    public ByteColor getTint() {
        return tint;
    }

    public int getLayerIndex() {
        // TILE gives 1 and TEXT gives 10. Reordering Layer changes every index.
        return this.layer.ordinal() + 1;
    }

    public float getScale() {
        return scale;
    }

    public TextureGroup getSourceType() {
        return this.sourceType;
    }

    public void addScale(final float value) {
        this.setScale(this.scale + value);
    }

    public void setTint(final ByteColor value) {
        this.tint = value;
    }

    public void setScale(final float value) {
        // Negative values become 0. There is no upper limit, so addScale can push scale past 1.
        this.scale = value < 0 ? 0 : value;
    }

    public enum Layer {
        TILE,
        WALL,
        ITEM,
        PORTAL,
        SPELL,
        MONSTER,
        PLAYER,
        ANIMATION,
        SPELL_ICON,
        TEXT
    }
}
