/*
 * Sink that discards every message and throwable. Its getLevel returns Integer.MAX_VALUE, the same
 * value Log4jAdapter and PrintStreamLogger give when nothing would be logged.
 */
package app.log;

public class NullLogger implements LogSink {

	public void debug(Object msg) {
	}

	public void debug(Object msg, Throwable throwable) {
	}

	public void info(Object msg) {
	}

	public void info(Object msg, Throwable throwable) {
	}

	public void warn(Object msg) {
	}

	public void warn(Object msg, Throwable throwable) {
	}

	public void error(Object msg) {
	}

	public void error(Object msg, Throwable throwable) {
	}

	public void fatal(Object msg) {
	}

	public void fatal(Object msg, Throwable throwable) {
	}
	
	public int getLevel() {
		return Integer.MAX_VALUE;
	}
}
