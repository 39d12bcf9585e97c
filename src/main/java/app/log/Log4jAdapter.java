/*
 * Wraps one Log4j Logger and forwards each message to it only when that logger is enabled for the
 * matching level. A null logger turns every logging call into a no-op and makes getLevel report
 * Integer.MAX_VALUE. getLevel turns the logger's enabled state back into an int where lower means
 * more verbose.
 */
package app.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Log4j adapter. Forwards messages to a Log4j <code>Logger</code> when its level is enabled.
 */

class Log4jAdapter {

	private Logger delegate;
	
	public Log4jAdapter() {
		super();
		setLogger(Logger.getRootLogger());
	}

	public Log4jAdapter(final String name) {
		super();
		setLogger(Logger.getLogger(name));
	}
	
	/**
	 * Null is accepted here. Afterwards every method below treats the adapter as switched off
	 * rather than failing.
	 */
	public void setLogger(Logger logger) {
		delegate = logger;
	}

	public void debug(Object msg) {
		if(delegate != null && delegate.isEnabledFor(Level.DEBUG)) 	delegate.debug(msg);
	}

	public void debug(Object msg, Throwable throwable) {
		if(delegate != null && delegate.isEnabledFor(Level.DEBUG)) 	delegate.debug(msg, throwable);
	}

	public void info(Object msg) {
		if(delegate != null && delegate.isEnabledFor(Level.INFO)) delegate.info(msg);
	}

	public void info(Object msg, Throwable throwable) {
		if(delegate != null && delegate.isEnabledFor(Level.INFO)) delegate.info(msg, throwable);
	}

	public void warn(Object msg) {
		if(delegate != null && delegate.isEnabledFor(Level.WARN)) delegate.warn(msg);
	}

	public void warn(Object msg, Throwable throwable) {
		if(delegate != null && delegate.isEnabledFor(Level.WARN)) delegate.warn(msg, throwable);
	}

	public void error(Object msg) {
		if(delegate != null && delegate.isEnabledFor(Level.ERROR)) delegate.error(msg);
	}

	public void error(Object msg, Throwable throwable) {
		if(delegate != null && delegate.isEnabledFor(Level.ERROR)) delegate.error(msg, throwable);
	}

	public void fatal(Object msg) {
		if(delegate != null && delegate.isEnabledFor(Level.FATAL)) delegate.fatal(msg);
	}

	public void fatal(Object msg, Throwable throwable) {
		if(delegate != null && delegate.isEnabledFor(Level.FATAL))  delegate.fatal(msg, throwable);
	}

	/**
	 * Levels are probed from most to least verbose, and the first enabled one is returned. For
	 * example, a logger set to WARN is not enabled for ALL, DEBUG or INFO but is for WARN, so the
	 * result is Level.WARN_INT.
	 */
	public int getLevel() {
		if(delegate != null) {
			if(delegate.isEnabledFor(Level.ALL)) {
				return Integer.MIN_VALUE;
			} else if(delegate.isEnabledFor(Level.DEBUG)) {
				return Level.DEBUG_INT;
			} else if(delegate.isEnabledFor(Level.INFO)) {
				return Level.INFO_INT;
			} else if(delegate.isEnabledFor(Level.WARN)) {
				return Level.WARN_INT;
			} else if(delegate.isEnabledFor(Level.ERROR)) {
				return Level.ERROR_INT;
			} else if(delegate.isEnabledFor(Level.FATAL)) {
				return Level.FATAL_INT;
			} else {
				// Reached when even FATAL is disabled, as with a level of OFF. It returns the same
				// value as having no logger.
				return Integer.MAX_VALUE;
			}
		} else {
			return Integer.MAX_VALUE;
		}
	}
}
