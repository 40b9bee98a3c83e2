/*
 * Pool-side contract: takes a server message together with the URL to answer, and can be stopped.
 */
package org.lordelio.sessionpool.api.service.sessionpool;

import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;

public interface SessionPool {

	void handleMessage(SessionPoolFrameMsgOut msgOut, String serverUrl);

	void stop();

}
