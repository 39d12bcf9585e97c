/*
 * Contract for a logger with a plain and a message-plus-throwable method for each of five
 * severities. It also has getLevel, which reports the sink's threshold as an int.
 */
package app.log;

/**
 * Level-dependent logger interface.
 */

public interface LogSink {
	
	void debug(Object msg);
	
	void debug(Object msg, Throwable throwable);
	
	void info(Object msg);
	
	void info(Object msg, Throwable throwable);
	
	void warn(Object msg);
	
	void warn(Object msg, Throwable throwable);
	
	void error(Object msg);
	
	void error(Object msg, Throwable throwable);
	
	void fatal(Object msg);
	
	void fatal(Object msg, Throwable throwable);
	
	/**
	 * Returns level of this sink
	 */
	int getLevel();
}
