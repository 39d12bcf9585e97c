/*
 * Tests the logging classes: a print stream logger filtered by a threshold, the null logger, the
 * facade without log4j, and the log4j configurator and adapter, whose levels use log4j's integer
 * scale.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LogTest {

	@Test
	public void printStreamLoggerPrintsLevelsAtOrAboveThreshold() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Threshold 30000 is log4j's WARN value, so debug and info are dropped.
		PrintStreamLogger log = new PrintStreamLogger(30000, new PrintStream(bytes, true));
		log.debug("d");
		log.info("i");
		log.warn("w");
		log.error("e");
		log.fatal("f", new Exception("x"));
		// \R splits on any line break; fatal prints its message and then the exception's string
		// form.
		String[] lines = bytes.toString().split("\\R");
		assertEquals("w", lines[0]);
		assertEquals("e", lines[1]);
		assertEquals("f", lines[2]);
		assertEquals("java.lang.Exception: x", lines[3]);
		assertEquals(30000, log.getLevel());
		// Integer.MAX_VALUE is a threshold that no message reaches.
		assertEquals(Integer.MAX_VALUE, new NullLogger().getLevel());
	}

	@Test
	public void logFacadeWithoutLog4jLogsNothing() {
		assertFalse(LogFacade.isLog4jAvailable());
		assertFalse(LogFacade.configure(new Properties()));
		assertEquals(Integer.MAX_VALUE, new LogFacade("facade").getLevel());
	}

	@Test
	public void log4jAdapterFollowsItsLoggerLevel() {
		// Configuring with null fails, and an adapter then reports the level that lets nothing
		// through.
		assertFalse(new Log4jConfigurator().configure(null));
		assertEquals(Integer.MAX_VALUE, new Log4jAdapter().getLevel());

		Properties props = new Properties();
		props.setProperty("log4j.rootLogger", "INFO");
		assertTrue(new Log4jConfigurator().configure(props));
		assertEquals(20000, new Log4jAdapter().getLevel());

		StringWriter out = new StringWriter();
		Logger logger = Logger.getLogger("adapter.test");
		// The adapter takes its level from its named logger, not from the root, so info is dropped
		// and warn is written.
		logger.setLevel(Level.WARN);
		logger.addAppender(new WriterAppender(new SimpleLayout(), out));
		Log4jAdapter adapter = new Log4jAdapter("adapter.test");
		adapter.info("quiet");
		adapter.warn("loud");
		assertEquals(30000, adapter.getLevel());
		assertEquals("WARN - loud", out.toString().trim());
	}
}
