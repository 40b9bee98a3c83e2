/*
 * Lets a pool reach servers by URL, by server id or by broadcast to all. It can also list, reload
 * or drop connections; setConnectionServerId links a URL with a server id.
 */
package org.lordelio.sessionpool.api.service.sessionpool;

import java.util.List;

import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;

/**
 * The session pool's side of the link to its servers.
 */
public interface SessionPool2ServerConnector {

	void send(SessionPoolFrameMsgIn msgIn, String serverUrl);

	void sendByServerId(SessionPoolFrameMsgIn msgIn, String serverId);

	void sendBroadcast(SessionPoolFrameMsgIn msgIn);

	List<String> getConnectedServerIds();

	void disconnect(String serverUrl, String reason);

	void setConnectionServerId(String serverUrl, String serverId);

	void forceReloadConnectedServers();

}
