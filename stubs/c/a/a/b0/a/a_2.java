/* Stand-in for libGDX's scene2d Action (obfuscated name a_2), with the kinds that the Actions factories build. */
package c.a.a.b0.a;

public abstract class a_2 {
    b_2 actor;

    /** Advances the action by delta seconds; true once it is done. */
    abstract boolean act(float delta);

    /** Makes the action ready to run again from its start. */
    void restart() {
    }

    void setActor(b_2 actor) {
        this.actor = actor;
    }

    /** An action spread over a duration, updated with the part of it that has passed, 0..1. */
    abstract static class Temporal extends a_2 {
        private final float duration;
        private float time;
        private boolean began, complete;

        Temporal(float duration) {
            this.duration = duration;
        }

        @Override
        boolean act(float delta) {
            if (complete) {
                return true;
            }
            if (!began) {
                begin();
                began = true;
            }
            // Unlike libGDX's TemporalAction, progress is always linear: there is no
            // interpolation, no reverse and no end() call.
            time += delta;
            complete = time >= duration;
            update(complete ? 1 : time / duration);
            return complete;
        }

        @Override
        void restart() {
            time = 0;
            began = false;
            complete = false;
        }

        void begin() {
        }

        abstract void update(float percent);
    }

    /** Changes the actor's alpha from its value at the start to a target. */
    public static class Alpha extends Temporal {
        private final float end;
        private float start;

        public Alpha(float end, float duration) {
            super(duration);
            this.end = end;
        }

        @Override
        void begin() {
            start = actor.color.d;
        }

        @Override
        void update(float percent) {
            actor.color.d = start + (end - start) * percent;
        }
    }

    /** Moves the actor by an amount. */
    public static class MoveBy extends Temporal {
        private final float amountX, amountY;
        private float done;

        public MoveBy(float amountX, float amountY, float duration) {
            super(duration);
            this.amountX = amountX;
            this.amountY = amountY;
        }

        @Override
        void begin() {
            done = 0;
        }

        @Override
        void update(float percent) {
            // Writes the fields directly, so unlike libGDX's MoveByAction no positionChanged hook
            // runs.
            actor.x += amountX * (percent - done);
            actor.y += amountY * (percent - done);
            done = percent;
        }
    }

    /** Rotates the actor by an amount of degrees. */
    public static class RotateBy extends Temporal {
        private final float amount;
        private float done;

        public RotateBy(float amount, float duration) {
            super(duration);
            this.amount = amount;
        }

        @Override
        void begin() {
            done = 0;
        }

        @Override
        void update(float percent) {
            actor.rotation += amount * (percent - done);
            done = percent;
        }
    }

    /** Runs a Runnable once. */
    public static class Run extends a_2 {
        private final Runnable runnable;
        private boolean ran;

        public Run(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        boolean act(float delta) {
            if (!ran) {
                ran = true;
                runnable.run();
            }
            return true;
        }

        @Override
        void restart() {
            ran = false;
        }
    }

    /** Runs its actions together; done when all are. */
    public static class Parallel extends a_2 {
        final a_2[] actions;

        public Parallel(a_2... actions) {
            this.actions = actions;
        }

        @Override
        boolean act(float delta) {
            boolean complete = true;
            // Unlike libGDX's ParallelAction, which reports done as soon as a child's step removes
            // it from its actor, this steps every child.
            for (a_2 action : actions) {
                if (!action.act(delta)) {
                    complete = false;
                }
            }
            return complete;
        }

        @Override
        void restart() {
            for (a_2 action : actions) {
                action.restart();
            }
        }

        @Override
        void setActor(b_2 actor) {
            super.setActor(actor);
            for (a_2 action : actions) {
                action.setActor(actor);
            }
        }
    }

    /** Runs its actions one after the other, starting the next one on the next act. */
    public static class Sequence extends Parallel {
        private int index;

        public Sequence(a_2... actions) {
            super(actions);
        }

        @Override
        boolean act(float delta) {
            if (index >= actions.length) {
                return true;
            }
            if (actions[index].act(delta)) {
                index++;
            }
            return index >= actions.length;
        }

        @Override
        void restart() {
            super.restart();
            index = 0;
        }
    }

    /** Runs an action a number of times, or forever when the count is -1. */
    public static class Repeat extends Parallel {
        private final int count;
        private int executed;

        public Repeat(int count, a_2 action) {
            super(action);
            this.count = count;
        }

        @Override
        boolean act(float delta) {
            if (executed == count) {
                return true;
            }
            if (actions[0].act(delta)) {
                executed++;
                if (executed == count) {
                    return true;
                }
                actions[0].restart();
            }
            return false;
        }

        @Override
        void restart() {
            super.restart();
            executed = 0;
        }
    }
}
