package org.lordelio.model.cluster.out;

/**
 * A message from a server to its session pool; the correlation id is null when no answer is
 * awaited.
 */
public class SessionPoolFrameMsgOut {

	private final String correlationId;
	private final String path;

	public SessionPoolFrameMsgOut(String correlationId, String path) {
		this.correlationId = correlationId;
		this.path = path;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public String getPath() {
		return path;
	}

}
