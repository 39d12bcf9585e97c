package app.core.context;

/**
 * Holds the thread group that worker threads run in.
 */
public class ThreadManager {
    /**
     * Made once per manager, as a child of the creating thread's group.
     */
    private final ThreadGroup group = new ThreadGroup("workers");

    public ThreadGroup getThreadGroup() {
        return group;
    }
}
