/*
 * Session pool that answers each server message with the id of the instance it assigns to the
 * message's path. The answer goes back to the URL it was given and carries the message's
 * correlation id. An id is the pool info's id, a dash and the next counter value, kept per path
 * until stop clears the map.
 */
package org.lordelio.server.common.service.sessionpool.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.lordelio.config.model.SwingConfig;
import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;
import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;
import org.lordelio.server.common.service.config.ConfigurationService;
import org.lordelio.sessionpool.api.service.sessionpool.InstanceResilience;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPool;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPool2ServerConnector;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPoolInfo;
import org.lordelio.sessionpool.api.service.startup.SessionPoolStartupService;
import org.lordelio.sessionpool.api.service.swingprocess.SwingProcessService;

public class SessionPoolImpl implements SessionPool {

	private final SessionPoolInfo info;
	private final SessionPool2ServerConnector connector;
	/**
	 * Application path to the id of its instance.
	 */
	private final Map<String, String> instances = new ConcurrentHashMap<>();
	/**
	 * Not reset by stop(), so an instance id is never used twice.
	 */
	private final AtomicInteger instanceCounter = new AtomicInteger();

	public SessionPoolImpl(SwingProcessService processService, ConfigurationService<SwingConfig> configService, SessionPoolStartupService startupService, SessionPoolInfo info, InstanceResilience resilience, SessionPool2ServerConnector connector) {
		this.info = info;
		this.connector = connector;
	}

	@Override
	public void handleMessage(SessionPoolFrameMsgOut msgOut, String serverUrl) {
		// computeIfAbsent draws a counter value only for a path not yet mapped, and does so
		// atomically. With pool id default-pool, the first new path gets default-pool-1, the next
		// default-pool-2, and a repeated path gets its stored id back.
		String instanceId = instances.computeIfAbsent(msgOut.getPath(), path -> info.getId() + "-" + instanceCounter.incrementAndGet());
		// A null correlation id passes through unchanged, and the accessor side only logs such a
		// message.
		connector.send(new SessionPoolFrameMsgIn(msgOut.getCorrelationId(), instanceId), serverUrl);
	}

	@Override
	public void stop() {
		instances.clear();
	}

}
