package lib.common.util.thread;

/**
 * A task or thread that can be asked to stop.
 */
public interface Stoppable {
    boolean isStopRequested();

    /**
     * Only asks. The work must check isStopRequested and end itself.
     */
    void requestStop();
}
