/*
 * Configuration service for SwingConfig that reports no application paths, returning an empty
 * immutable list on every call.
 */
package org.lordelio.server.common.service.config.impl;

import java.util.List;

import org.lordelio.config.model.SwingConfig;
import org.lordelio.server.common.service.config.ConfigurationService;

/**
 * No application is configured.
 */
public class ConfigurationServiceImpl implements ConfigurationService<SwingConfig> {

	@Override
	public List<String> getPaths() {
		return List.of();
	}

}
