/*
 * Of its constructor arguments it holds only the id, which SessionPoolImpl uses as the prefix of
 * instance ids.
 */
package org.lordelio.sessionpool.api.service.sessionpool;

public class SessionPoolInfo {

	private final String id;

	public SessionPoolInfo(String id, int maxInstances, int maxMemory, int priority, boolean enabled, boolean local, int idleTimeout, boolean autoStart) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
