package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the application, read once from the classpath resource config.properties.
 */
public class ConfigStore {
    private static Properties properties = null;

    /**
     * Returns the settings; empty when the resource is absent.
     */
    public static synchronized Properties getProperties() throws IOException {
        // Synchronized, so the resource is read at most once. A missing resource caches empty
        // settings, while a failed load caches nothing and the next call tries again.
        if(properties == null) {
            Properties loaded = new Properties();
            InputStream in = ConfigStore.class.getResourceAsStream("/config.properties");

            if(in != null) {
                try {
                    loaded.load(in);
                }
                finally {
                    in.close();
                }
            }

            properties = loaded;
        }

        return properties;
    }
}
