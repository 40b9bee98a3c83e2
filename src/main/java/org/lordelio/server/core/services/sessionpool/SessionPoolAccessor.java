package org.lordelio.server.core.services.sessionpool;

import java.util.concurrent.TimeoutException;

import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;

/**
 * The server's handle on one session pool.
 */
public interface SessionPoolAccessor {

	void handleMessage(SessionPoolFrameMsgIn msgIn);

	/**
	 * Returns the id of the pool's instance for the application path.
	 */
	String startInstance(String path) throws TimeoutException;

}
