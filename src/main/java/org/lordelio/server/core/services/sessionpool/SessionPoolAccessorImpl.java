/*
 * Server-side handle on one session pool. It turns a start request into a synchronous round trip
 * over the connector and routes the pool's incoming messages. A message carrying a correlation id
 * goes back to the connector to complete the waiting call; one without is only logged, using the
 * pool id kept from the constructor.
 */
package org.lordelio.server.core.services.sessionpool;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;
import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;
import org.lordelio.server.core.handler.GlobalUrlHandler;
import org.lordelio.server.core.services.stat.StatisticsLoggerService;
import org.lordelio.server.core.services.swinginstance.SwingInstanceFactory;
import org.lordelio.sessionpool.api.service.sessionpool.Server2SessionPoolConnector;

public class SessionPoolAccessorImpl implements SessionPoolAccessor {

	private static final Logger log = LoggerFactory.getLogger(SessionPoolAccessorImpl.class);

	private final String id;
	private final Server2SessionPoolConnector connector;

	public SessionPoolAccessorImpl(String id, String url, int maxInstances, int maxMemory, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, int idleTimeout,
			String logDir, List<String> paths, SwingInstanceFactory swingInstanceFactory, StatisticsLoggerService loggerService, GlobalUrlHandler globalUrlHandler, Server2SessionPoolConnector connector) {
		this.id = id;
		this.connector = connector;
	}

	@Override
	public void handleMessage(SessionPoolFrameMsgIn msgIn) {
		// A null correlation id marks a message that no call is waiting on.
		if (msgIn.getCorrelationId() != null) {
			connector.handleSyncMessage(msgIn, msgIn.getCorrelationId());
		} else {
			log.info("Session pool " + id + " started instance " + msgIn.getInstanceId());
		}
	}

	@Override
	public String startInstance(String path) throws TimeoutException {
		// A fresh random UUID for each call keeps concurrent start requests from receiving each
		// other's answers. The same id goes into the message and to sendSync, which returns the
		// answer under that id or throws TimeoutException.
		String correlationId = UUID.randomUUID().toString();
		return connector.sendSync(new SessionPoolFrameMsgOut(correlationId, path), correlationId).getInstanceId();
	}

}
