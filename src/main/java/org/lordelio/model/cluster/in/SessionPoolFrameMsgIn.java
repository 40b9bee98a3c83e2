package org.lordelio.model.cluster.in;

/**
 * A message from a session pool to a server, answering the message with the same correlation id.
 */
public class SessionPoolFrameMsgIn {

	private final String correlationId;
	private final String instanceId;

	public SessionPoolFrameMsgIn(String correlationId, String instanceId) {
		this.correlationId = correlationId;
		this.instanceId = instanceId;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public String getInstanceId() {
		return instanceId;
	}

}
