package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.asset.GameAssets.TextureGroup;

public class LayeredBehavior extends Behavior {
    private float alpha = 1.0f;
    public SpriteFrame source;
    private final Layer layer;
    private ByteColor offset = new ByteColor();
    private TextureGroup sourceType;

    public LayeredBehavior(final TextureGroup sourceType, final SpriteFrame source, final float alpha, final Layer layer) {
        this.sourceType = sourceType;
        this.source = source;
        this.layer = layer;
        // The constructor stores alpha without the clamp in setAlpha, so a negative value passed
        // here stays negative.
        this.alpha = alpha;
    }

    public ByteColor getOffset() {
        return offset;
    }

    public int getLayerIndex() {
        // TILE gives 1 and TEXT gives 10. Reordering Layer changes every index.
        return this.layer.ordinal() + 1;
    }

    public float getAlpha() {
        return alpha;
    }

    public TextureGroup getSourceType() {
        return this.sourceType;
    }

    public void addAlpha(final float value) {
        this.setAlpha(this.alpha + value);
    }

    public void setOffset(final ByteColor value) {
        this.offset = value;
    }

    public void setAlpha(final float value) {
        // Negative values become 0. There is no upper limit, so addAlpha can push alpha past 1.
        this.alpha = value < 0 ? 0 : value;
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
