/*
 * Links a server to a session pool running in the same process. Server messages go straight into
 * the pool's handleMessage, tagged with the local URL. Every pool-to-server message, whatever its
 * target, goes to the one SessionPoolAccessor given to setSessionPoolServer. Synchronous calls
 * meet in a concurrent map keyed by correlation id, where sendSync leaves a placeholder that
 * handleSyncMessage swaps for the reply.
 */
package org.lordelio.server.services.sessionpool.impl;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.lordelio.config.model.SwingConfig;
import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;
import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;
import org.lordelio.server.common.service.config.ConfigurationService;
import org.lordelio.server.common.service.sessionpool.impl.SessionPoolImpl;
import org.lordelio.server.core.services.sessionpool.SessionPoolAccessor;
import org.lordelio.sessionpool.api.service.sessionpool.InstanceResilience;
import org.lordelio.sessionpool.api.service.sessionpool.Server2SessionPoolConnector;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPool;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPool2ServerConnector;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPoolInfo;
import org.lordelio.sessionpool.api.service.startup.SessionPoolStartupService;
import org.lordelio.sessionpool.api.service.swingprocess.IdleInstanceService;
import org.lordelio.sessionpool.api.service.swingprocess.SwingProcessService;

public class LocalServer2SessionPoolConnector implements Server2SessionPoolConnector, SessionPool2ServerConnector {
	private static final Logger log = LoggerFactory.getLogger(LocalServer2SessionPoolConnector.class);
	/**
	 * Read once at class load and sent as the origin URL with every outgoing message.
	 */
	private static final String localServerUrl = System.getProperty("webclient.server.local.websocketUrl");
	private final SessionPool sessionPool;
	private SessionPoolAccessor sessionPoolServer;

	/**
	 * Maps a correlation id to either a sendSync placeholder or the reply that replaced it.
	 */
	private final Map<String, Object> syncCallResponseMap = new ConcurrentHashMap<>();

	public LocalServer2SessionPoolConnector(SwingProcessService processService, ConfigurationService<SwingConfig> configService, SessionPoolStartupService sessionPoolStartupService, IdleInstanceService idleInstanceService) {
		// Builds the one pool this connector serves, named default-pool, with resilience disabled,
		// and passes this connector to it.
		SessionPoolInfo spInfo = new SessionPoolInfo("default-pool", 1, -1, 0, true, true, -1, true);
		sessionPool = new SessionPoolImpl(processService, configService, sessionPoolStartupService, spInfo, InstanceResilience.buildDisabled(), this);
		idleInstanceService.registerIdleInstanceContextProvider(sessionPool);
	}

	@Override
	public void send(SessionPoolFrameMsgOut msgOut) {
		sessionPool.handleMessage(msgOut, localServerUrl);
	}

	@Override
	public SessionPoolFrameMsgIn sendSync(SessionPoolFrameMsgOut msgOut, String correlationId) throws TimeoutException {
		// placeholder that handleSyncMessage replaces with the response
		Object syncObject = new Object();
		// The entry must exist before sending, or handleSyncMessage would log the reply as unknown
		// and discard it.
		syncCallResponseMap.put(correlationId, syncObject);
		send(msgOut);
		// There is no wait here: the reply counts only if it was stored before send returned.
		Object response = syncCallResponseMap.remove(correlationId);
		// Example: with no reply, response is still syncObject, so this is false and a
		// TimeoutException follows.
		if (hasReceivedResponse(correlationId, syncObject, response)) {
			return (SessionPoolFrameMsgIn) response;
		} else {
			throw new TimeoutException("Failed to get sync msg result! Call id " + correlationId);
		}
	}

	@Override
	public void handleSyncMessage(SessionPoolFrameMsgIn msgIn, String correlationId) {
		// Only ids still pending are filled, so a reply that arrives after sendSync has removed
		// its entry is logged and dropped.
		if (syncCallResponseMap.containsKey(correlationId)) {
			syncCallResponseMap.put(correlationId, msgIn);
		} else {
			log.warn("Sync-ed message with id " + correlationId + " not found!");
		}
	}

	@Override
	public void send(SessionPoolFrameMsgIn msgIn, String serverUrl) {
		// Server URL and server id are ignored; with a single local server, every message goes to
		// the same accessor.
		sendBroadcast(msgIn);
	}

	@Override
	public void sendByServerId(SessionPoolFrameMsgIn msgIn, String serverId) {
		sendBroadcast(msgIn);
	}

	@Override
	public void sendBroadcast(SessionPoolFrameMsgIn msgIn) {
		// Until setSessionPoolServer has run, messages are silently discarded.
		if (sessionPoolServer == null) {
			return;
		}
		sessionPoolServer.handleMessage(msgIn);
	}

	@Override
	public List<String> getConnectedServerIds() {
		// Always a one-element list holding this JVM's webclient.server.id property.
		return Lists.newArrayList(System.getProperty("webclient.server.id"));
	}

	@Override
	public void disconnect(String serverUrl, String reason) {

	}

	@Override
	public void setConnectionServerId(String serverUrl, String serverId) {

	}

	@Override
	public void forceReloadConnectedServers() {

	}

	public void setSessionPoolServer(SessionPoolAccessor sessionPoolServer) {
		this.sessionPoolServer = sessionPoolServer;
	}

	private boolean hasReceivedResponse(String correlationId, Object syncObject, Object response) {
		return response != syncObject && response instanceof SessionPoolFrameMsgIn;
	}

	public SessionPool getSessionPool() {
		return sessionPool;
	}

}
