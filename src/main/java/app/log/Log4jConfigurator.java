package app.log;

import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Bootstrap for Log4j
 */

class Log4jConfigurator {

	Log4jConfigurator() {
		super();
	}

	/**
	 * @param props - properties to configure. This param can be null
	 * @return <code>false</code> if no configuration properties avaiable and default
	 *         BasicConfigurator used
	 */
	public boolean configure(Properties props) {
		boolean configured = false;
		if(props != null) {
			PropertyConfigurator.configure(props);
			configured = true;
		}
		if(!configured) {
			BasicConfigurator.configure();
			Category root = Logger.getRootLogger();
			root.removeAllAppenders();
			root.setLevel(Level.OFF);
		}
		return configured;
	}
}
