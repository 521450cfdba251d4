/*
 * Steps through a fixed list of sprite frames, one per nextFrame call. When looping it wraps to
 * the first frame; otherwise it stays on the last frame, and finished marks each call that ran
 * past the end.
 */
package com.pelnoren.pacroyal.behavior.animation;

import java.util.ArrayList;
import java.util.Arrays;

public class Animation {

    private final String name;

    private final float frameDuration;

    private final ArrayList<SpriteFrame> frames = new ArrayList<>();

    private int frameIndex = 0;

    public float elapsed = 0f;

    private boolean finished = false;

    private boolean looping = true;

    public Animation(String name, float frameDuration, SpriteFrame... frames){
        this.name = name;
        this.frameDuration = frameDuration;
        this.frames.addAll(Arrays.asList(frames));
    }

    public SpriteFrame getFrame(int i){
        // Only indices at or past the end get this message; any other bad index is left to the
        // list's own get.
        if(i >= this.frames.size()) throw new IllegalStateException("Frames empty");

        return frames.get(i);
    }

    public float getFrameDuration() {
        return frameDuration;
    }

    public ArrayList<SpriteFrame> getFrames() {
        return frames;
    }

    public String getName() {
        return name;
    }

    public SpriteFrame nextFrame(){
        if(frames.isEmpty()) throw new IllegalStateException("Frames empty");

        SpriteFrame frame = frames.get(frameIndex);

        frameIndex += 1;
        finished = false;

        // Worked case with three frames: calls return frames 0, 1 and 2, and the third call sets
        // finished. With looping the fourth call returns frame 0 and clears finished. Without
        // looping the index stays at 2, so every later call returns the last frame and sets
        // finished again.
        if(frameIndex >= frames.size()){

            if(isLooping()){
                frameIndex = 0;
            } else {
                frameIndex = frames.size() - 1;
            }

            finished = true;
        }

        return frame;
    }

    public boolean isFinished(){
        return finished;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
