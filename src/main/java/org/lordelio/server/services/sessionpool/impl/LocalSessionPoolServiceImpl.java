/*
 * Runs one in-process session pool and connects it to the local server in both directions. start
 * builds the pool with this object as its outbound connector, registers the pool as an
 * idle-instance context provider, then builds an accessor that points back to this object and
 * registers it with the global session pool manager. Server-to-pool traffic enters the pool's
 * handleMessage with the local websocket URL. Pool-to-server traffic goes to the accessor's
 * handleMessage whatever URL or id is given. Synchronous calls match responses to requests through
 * a map keyed by correlation id.
 */
package org.lordelio.server.services.sessionpool.impl;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.lordelio.config.model.SwingConfig;
import org.lordelio.exception.WsInitException;
import org.lordelio.inject.annotation.Inject;
import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;
import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;
import org.lordelio.server.common.service.config.ConfigurationService;
import org.lordelio.server.common.service.sessionpool.impl.SessionPoolImpl;
import org.lordelio.server.core.handler.GlobalUrlHandler;
import org.lordelio.server.core.services.sessionpool.SessionPoolAccessor;
import org.lordelio.server.core.services.sessionpool.SessionPoolAccessorImpl;
import org.lordelio.server.core.services.stat.StatisticsLoggerService;
import org.lordelio.server.core.services.swinginstance.SwingInstanceFactory;
import org.lordelio.server.services.sessionpool.LocalSessionPoolService;
import org.lordelio.sessionpool.api.service.sessionpool.InstanceResilience;
import org.lordelio.sessionpool.api.service.sessionpool.Server2SessionPoolConnector;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPool;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPool2ServerConnector;
import org.lordelio.sessionpool.api.service.sessionpool.SessionPoolInfo;
import org.lordelio.sessionpool.api.service.startup.SessionPoolStartupService;
import org.lordelio.sessionpool.api.service.swingprocess.IdleInstanceService;
import org.lordelio.sessionpool.api.service.swingprocess.SwingProcessService;
import org.lordelio.util.CollectionUtils;

public class LocalSessionPoolServiceImpl implements LocalSessionPoolService, SessionPool2ServerConnector, Server2SessionPoolConnector {

    private static final Logger log = LoggerFactory.getLogger(LocalSessionPoolServiceImpl.class);
    /**
     * Read once at class load; it is null if the property is not set when the class initialises.
     */
    private static final String localServerUrl = System.getProperty("lordelio.server.local.websocketUrl");

    @Inject
    private GlobalUrlHandler globalUrlHandler;
    @Inject
    private SwingInstanceFactory swingInstanceFactory;
    @Inject
    private StatisticsLoggerService loggerService;
    @Inject
    private IdleInstanceService idleInstanceService;
    @Inject
    private ConfigurationService<SwingConfig> configService;
    @Inject
    private SwingProcessService swingProcessService;
    @Inject
    private SessionPoolStartupService sessionPoolStartupService;

    private SessionPool sessionPool;
    private SessionPoolAccessor sessionPoolAccessor;
    /**
     * Each value is a placeholder Object while a sync call waits, replaced by the incoming message
     * once handleSyncMessage sees the same correlation id.
     */
    private final Map<String, Object> syncCallResponseMap = new ConcurrentHashMap<>();

    @Override
    public void start() throws WsInitException {
        // This is a process-wide JVM property, and it uses the same id given to the pool info and
        // the accessor below.
        System.setProperty("sessionpool.id", "default-pool");

        SessionPoolInfo spInfo = new SessionPoolInfo("default-pool", 1, -1, 0, true, true, -1, true);
        // The pool must exist before the accessor, because the accessor registration can lead to
        // messages the pool has to handle.
        sessionPool = new SessionPoolImpl(swingProcessService, configService, sessionPoolStartupService, spInfo, InstanceResilience.buildDisabled(), this);
        idleInstanceService.registerIdleInstanceContextProvider(sessionPool);

        sessionPoolAccessor = new SessionPoolAccessorImpl("default-pool", null, 1, -1, false, false, false, false, false, true, true, -1, getSessionPoolLogDirPath(),
                configService.getPaths(), swingInstanceFactory, loggerService, globalUrlHandler, this);
        globalUrlHandler.getSessionPoolManager().registerSessionPool(sessionPoolAccessor);
    }

    @Override
    public void stop() {
        // Requires start to have run, since sessionPool is only assigned there.
        sessionPool.stop();
    }

    @Override
    public void send(SessionPoolFrameMsgOut msgOut) {
        sessionPool.handleMessage(msgOut, localServerUrl);
    }

    @Override
    public void disconnect(String reason) {
        // doNothing
    }

    @Override
    public SessionPoolFrameMsgIn sendSync(SessionPoolFrameMsgOut msgOut, String correlationId) throws TimeoutException {
        Object syncObject = new Object();
        syncCallResponseMap.put(correlationId, syncObject);

        send(msgOut);

        // Removing the entry before checking it also clears the id, so a reply that comes later is
        // logged as not found.
        Object response = syncCallResponseMap.remove(correlationId);
        if (hasReceivedResponse(correlationId, syncObject, response)) {
            return (SessionPoolFrameMsgIn) response;
        } else {
            throw new TimeoutException("Failed to get sync msg result! Call id " + correlationId);
        }
    }

    @Override
    public void handleSyncMessage(SessionPoolFrameMsgIn msgIn, String correlationId) {
        // Replies with unknown or already removed ids are dropped, so a late reply cannot create a
        // new entry.
        if (syncCallResponseMap.containsKey(correlationId)) {
            syncCallResponseMap.put(correlationId, msgIn);
        } else {
            log.warn("Sync-ed message with id " + correlationId + " not found!");
        }
    }

    @Override
    public void send(SessionPoolFrameMsgIn msgIn, String serverUrl) {
        // ignore serverUrl; always send to local server
        sendBroadcast(msgIn);
    }

    @Override
    public void sendByServerId(SessionPoolFrameMsgIn msgIn, String serverId) {
        // ignore serverId; always send to local server
        sendBroadcast(msgIn);
    }

    @Override
    public void sendBroadcast(SessionPoolFrameMsgIn msgIn) {
        // Messages the pool broadcasts before start assigns the accessor are silently dropped.
        if (sessionPoolAccessor == null) {
            return;
        }

        sessionPoolAccessor.handleMessage(msgIn);
    }

    @Override
    public void disconnect(String serverUrl, String reason) {
        // doNothing
    }

    @Override
    public List<String> getConnectedServerIds() {
        // Always a one-element list holding this JVM's server id property, which may be null.
        return CollectionUtils.newArrayList(System.getProperty("lordelio.server.id"));
    }

    @Override
    public void setConnectionServerId(String serverUrl, String serverId) {
        // doNothing
    }

    @Override
    public void forceReloadConnectedServers() {
        // doNothing
    }

    private boolean hasReceivedResponse(String correlationId, Object syncObject, Object response) {
        // An unchanged placeholder means no reply arrived, and a null from a missing entry fails
        // the instanceof check.
        return response != syncObject && response instanceof SessionPoolFrameMsgIn;
    }

    private String getSessionPoolLogDirPath() {
        // With the default "logs/", the path resolves against the working directory, for example
        // /app becomes /app/logs.
        String logDir = System.getProperty("lordelio.logsDir", "logs/");
        try {
            return Paths.get(logDir).toAbsolutePath().normalize().toString();
        } catch (Exception e) {
            log.warn("Could not resolve absolute path of log dir [" + logDir + "]!");
            // Returning null passes no log directory on to the accessor rather than failing start.
            return null;
        }
    }
}
