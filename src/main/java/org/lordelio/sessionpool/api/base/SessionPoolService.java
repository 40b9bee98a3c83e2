/*
 * Lifecycle contract: start may fail with WsInitException; stop and disconnect return nothing.
 */
package org.lordelio.sessionpool.api.base;

import org.lordelio.exception.WsInitException;

public interface SessionPoolService {

	void start() throws WsInitException;

	void stop();

	void disconnect(String reason);

}
