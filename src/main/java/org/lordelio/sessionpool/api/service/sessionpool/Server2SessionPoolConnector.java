/*
 * The server's link to a session pool. send returns nothing, while sendSync blocks for the answer
 * bearing the given correlation id or throws TimeoutException. handleSyncMessage delivers such an
 * answer.
 */
package org.lordelio.sessionpool.api.service.sessionpool;

import java.util.concurrent.TimeoutException;

import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;
import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;

/**
 * The server's side of the link to a session pool.
 */
public interface Server2SessionPoolConnector {

	void send(SessionPoolFrameMsgOut msgOut);

	SessionPoolFrameMsgIn sendSync(SessionPoolFrameMsgOut msgOut, String correlationId) throws TimeoutException;

	void handleSyncMessage(SessionPoolFrameMsgIn msgIn, String correlationId);

}
