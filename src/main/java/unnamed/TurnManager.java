package unnamed;

/**
 * The turn of the gift screen (and of the lucky wheel): a pointer runs over the slots two full
 * rounds, slows down in the last one and stops on the won slot.
 */
public final class TurnManager
{
    /** How many slots the pointer runs over: the gift screen's twelve, or the wheel's entries. */
    public int count = 12;
    /** The slot under the pointer; -1 before the first step. */
    public int current = -1;
    public boolean finished;
    private int remaining;
    private int wait;

    public final void start(final byte index) {
        this.current = -1;
        // Two rounds, then on to index: after that many steps the pointer stands on index.
        this.remaining = 2 * this.count + index + 1;
        this.wait = 0;
        this.finished = false;
    }

    /** One frame: the pointer moves on once the wait is over; in the last round it waits longer. */
    public final void step() {
        if (this.finished) {
            return;
        }
        if (this.wait > 0) {
            --this.wait;
            return;
        }
        this.current = (this.current + 1) % this.count;
        if (--this.remaining == 0) {
            this.finished = true;
        }
        else if (this.remaining < this.count) {
            this.wait = (this.count - this.remaining) / 2;
        }
    }
}
