// Stand-in for the host game framework's settings (host program, not rebuilt): it reads the
// properties file quicksdk_config.properties that ships on the class path.
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

	private static final AppConfig INSTANCE = new AppConfig();
	private final Properties config = new Properties();

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk_config.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("quicksdk_config.properties cannot be read", e);
		}
	}

	public String getConfigValue(String key) {
		return config.getProperty(key);
	}

	public String getChannelType() {
		return config.getProperty("channel_type");
	}

	public String getProductCode() {
		return config.getProperty("product_code");
	}
}
