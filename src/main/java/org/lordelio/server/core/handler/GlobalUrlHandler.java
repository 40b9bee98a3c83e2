package org.lordelio.server.core.handler;

import java.util.concurrent.TimeoutException;

import org.lordelio.server.core.services.sessionpool.SessionPoolManager;

public class GlobalUrlHandler {

	private final SessionPoolManager sessionPoolManager = new SessionPoolManager();

	public SessionPoolManager getSessionPoolManager() {
		return sessionPoolManager;
	}

	/**
	 * Answers a request path with the id of the session pool's instance for it.
	 */
	public String handleRequest(String path) throws TimeoutException {
		return sessionPoolManager.getSessionPool().startInstance(path);
	}

}
