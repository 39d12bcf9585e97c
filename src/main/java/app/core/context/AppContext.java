package app.core.context;

/**
 * Shared services of the application: the thread manager and the log factory.
 */
public class AppContext {
    /**
     * Built when the class loads, so every caller shares one thread manager and one log factory.
     */
    private static final AppContext instance = new AppContext();

    private final ThreadManager threadManager = new ThreadManager();
    private final LogFactory logFactory = new LogFactory();

    public static AppContext getInstance() {
        return instance;
    }

    public ThreadManager getThreadManager() {
        return threadManager;
    }

    public LogFactory getLogFactory() {
        return logFactory;
    }
}
