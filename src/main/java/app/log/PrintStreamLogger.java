/*
 * Prints a message to an optional PrintStream when the threshold is at or below the severity's
 * fixed value: 10000 for debug, then 20000, 30000, 40000, up to 50000 for fatal. getLevel returns
 * the threshold. A null stream drops output silently, but msg.toString() still runs first, so a
 * null msg throws NullPointerException.
 */
package app.log;

import java.io.PrintStream;

/**
 * Logger that prints messages at or above its threshold to a <code>PrintStream</code>.
 * <pre>
 * PrintStreamLogger log = new PrintStreamLogger(10000, System.err);
</pre>
 */

public class PrintStreamLogger implements LogSink {
	
	private PrintStream stream;
	private int threshold;
	
	public PrintStreamLogger() {
		// Integer.MAX_VALUE exceeds 50000 and the stream is null, so nothing prints until both are
		// set.
		this(Integer.MAX_VALUE, null);
	}
	
	public PrintStreamLogger(int level, PrintStream out) {
		setStream(out);
		setThreshold(level);
	}

	public void debug(Object msg) {
		// With a threshold of 20000 this test fails and debug is skipped, while info's 20000 <=
		// 20000 passes.
		if(threshold <= 10000)
			print(msg.toString());
	}

	public void debug(Object msg, Throwable throwable) {
		if(threshold <= 10000) {
			print(msg.toString());
			printStack(throwable);
		}
	}

	public void info(Object msg) {
		if(threshold <= 20000)
			print(msg.toString());
	}

	public void info(Object msg, Throwable throwable) {
		if(threshold <= 20000) {
			print(msg.toString());
			printStack(throwable);
		}
	}

	public void warn(Object msg) {
		if(threshold <= 30000)
			print(msg.toString());
	}

	public void warn(Object msg, Throwable throwable) {
		if(threshold <= 30000) {
			print(msg.toString());
			printStack(throwable);
		}
	}

	public void error(Object msg) {
		if(threshold <= 40000)
			print(msg.toString());
	}

	public void error(Object msg, Throwable throwable) {
		if(threshold <= 40000) {
			print(msg.toString());
			printStack(throwable);
		}
	}

	public void fatal(Object msg) {
		if(threshold <= 50000)
			print(msg.toString());
	}

	public void fatal(Object msg, Throwable throwable) {
		if(threshold <= 50000) {
			print(msg.toString());
			printStack(throwable);
		}
	}
	
	public int getLevel() {
		return threshold;
	}
	
	/**
	 * There is no range check, so any int works. Values above 50000 silence every level.
	 */
	public void setThreshold(int level) {
		threshold = level;
	}

	protected void print(String msg) {
		if(stream != null) {
			stream.println(msg);
		}
	}

	/**
	 * With a stream set, a null throwable throws NullPointerException here.
	 */
	protected void printStack(Throwable throwable) {
		if(stream != null) {
			throwable.printStackTrace(stream);
		}
	}

	public void flush() {
		if(stream != null) {
			stream.flush();
		}
	}

	/**
	 * Flushes so that buffered output reaches the stream when the object is finalized.
	 */
	public void finalize() throws Throwable {
		flush();
		super.finalize();
	}
	
	public void setStream(PrintStream out) {
		stream = out;
	}
}
