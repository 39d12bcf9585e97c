/*
 * Daemon thread, optionally in a given thread group, that runs its Runnable; stopping is
 * cooperative, so the running code must watch isStopRequested or its interrupt.
 */
package app.worker;

import lib.common.util.thread.Stoppable;

/**
 * Daemon thread that runs a worker until a stop is requested.
 */
public class WorkerThread extends Thread implements Stoppable {
    private volatile boolean stopRequested = false;

    public WorkerThread(ThreadGroup group, Runnable target) {
        super(group, target);
        setDaemon(true);
    }

    public WorkerThread(Runnable target) {
        super(target);
        setDaemon(true);
    }

    public boolean isStopRequested() {
        return stopRequested;
    }

    public void requestStop() {
        // The flag is set before the interrupt, so code woken by the interrupt already sees it.
        stopRequested = true;
        interrupt();
    }
}
