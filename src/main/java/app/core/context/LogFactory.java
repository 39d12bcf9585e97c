package app.core.context;

import app.log.LogFacade;
import app.log.LogSink;

/**
 * Creates the loggers of the application.
 */
public class LogFactory {
    /**
     * Returns a new facade on each call; loggers are not cached by name.
     */
    public LogSink getLogger(String name) {
        return new LogFacade(name);
    }
}
