/*
 * Holds the most recently registered pool accessor in a volatile field, so request threads see it;
 * it is null until registration.
 */
package org.lordelio.server.core.services.sessionpool;

public class SessionPoolManager {

	private volatile SessionPoolAccessor sessionPool;

	public void registerSessionPool(SessionPoolAccessor sessionPool) {
		this.sessionPool = sessionPool;
	}

	public SessionPoolAccessor getSessionPool() {
		return sessionPool;
	}

}
