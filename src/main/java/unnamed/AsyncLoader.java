/*
 * Runnable that, when run, hands its stored controller and two short arrays to
 * ShotController.logTrajectory, which does all the work.
 */
package unnamed;

final class AsyncLoader implements Runnable
{
    private ShotController controller;
    private final short[][] previousParts;
    private final short[][] seq;
    
    AsyncLoader(final ShotController controller, final short[][] previousParts, final short[][] seq) {
        this.controller = controller;
        this.previousParts = previousParts;
        this.seq = seq;
    }
    
    public final void run() {
        ShotController.logTrajectory(this.controller, this.previousParts, this.seq);
    }
}
