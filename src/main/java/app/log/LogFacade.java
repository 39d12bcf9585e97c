package app.log;

import java.util.Properties;

/**
 * Logging facade that delegates to a Log4j logger when the probed class can be loaded,
 * and does nothing otherwise.
 */

public class LogFacade implements LogSink {
	
	private Log4jAdapter delegate;
	
	private static String probeName;
	private static Boolean log4jPresent;
	
	static {
		char[] chars = "".toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 93;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 87;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		probeName = new String(chars).intern();
		log4jPresent = null;
	}
	
	/**
	 * Checks once whether the probed class can be loaded and caches the result.
	 */
	public static boolean isLog4jAvailable() {
		if(log4jPresent != null) {
			return log4jPresent.booleanValue();
		} else {
			try {
				Class.forName(probeName);
				log4jPresent = Boolean.TRUE;
				return true;
			} catch(Throwable e) {
				log4jPresent = Boolean.FALSE;
				return false;
			}
		}
	}
	
	/** 
	 * Configures Log4j from the passed properties.
	 * @param props - properties to configure. Passing <code>null</code> will left logging configured with 
	 *        BasicConfigurator and root logger level == OFF.
	 * @return <code>true</code> if props avaiable and was applied
	 */
	public static boolean configure(Properties props) {
		if(!isLog4jAvailable()) return false;
		Log4jConfigurator config = new Log4jConfigurator();
		return config.configure(props);
	}

	/**
	 * Creates new facade with root Log4j category
	 */
	public LogFacade() {
		if(isLog4jAvailable()) {
			delegate = new Log4jAdapter();
		}
	}
	
	/**
	 * Creates new facade with Log4j category with passed name.
	 */
	public LogFacade(final String name) {
		if(isLog4jAvailable()) {
			delegate = new Log4jAdapter(name);
		}
	}

	/**
	 * @see app.log.LogSink#debug(java.lang.Object)
	 */
	public void debug(Object msg) {
		if(delegate != null) delegate.debug(msg);
	}

	/**
	 * @see app.log.LogSink#debug(java.lang.Object, java.lang.Throwable)
	 */
	public void debug(Object msg, Throwable throwable) {
		if(delegate != null) delegate.debug(msg, throwable);
	}

	/**
	 * @see app.log.LogSink#info(java.lang.Object)
	 */
	public void info(Object msg) {
		if(delegate != null) delegate.info(msg);
	}

	/**
	 * @see app.log.LogSink#info(java.lang.Object, java.lang.Throwable)
	 */
	public void info(Object msg, Throwable throwable) {
		if(delegate != null) delegate.info(msg, throwable);
	}

	/**
	 * @see app.log.LogSink#warn(java.lang.Object)
	 */
	public void warn(Object msg) {
		if(delegate != null) delegate.warn(msg);
	}

	/**
	 * @see app.log.LogSink#warn(java.lang.Object, java.lang.Throwable)
	 */
	public void warn(Object msg, Throwable throwable) {
		if(delegate != null) delegate.warn(msg, throwable);
	}

	/**
	 * @see app.log.LogSink#error(java.lang.Object)
	 */
	public void error(Object msg) {
		if(delegate != null) delegate.error(msg);
	}

	/**
	 * @see app.log.LogSink#error(java.lang.Object, java.lang.Throwable)
	 */
	public void error(Object msg, Throwable throwable) {
		if(delegate != null) delegate.error(msg, throwable);
	}

	/**
	 * @see app.log.LogSink#fatal(java.lang.Object)
	 */
	public void fatal(Object msg) {
		if(delegate != null) delegate.fatal(msg);
	}

	/**
	 * @see app.log.LogSink#fatal(java.lang.Object, java.lang.Throwable)
	 */
	public void fatal(Object msg, Throwable throwable) {
		if(delegate != null) delegate.fatal(msg, throwable);
	}

	/**
	 * @see app.log.LogSink#getLevel()
	 */
	public int getLevel() {
		if(delegate != null) {
			return delegate.getLevel();
		} else {
			return Integer.MAX_VALUE;
		}
	}
}
