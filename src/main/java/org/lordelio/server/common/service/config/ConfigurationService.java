package org.lordelio.server.common.service.config;

import java.util.List;

public interface ConfigurationService<T> {

	/**
	 * The paths of the configured applications.
	 */
	List<String> getPaths();

}
