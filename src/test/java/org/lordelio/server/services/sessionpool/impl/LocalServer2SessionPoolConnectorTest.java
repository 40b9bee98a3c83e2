/*
 * Checks one synchronous round trip through the local connector. It attaches an accessor that
 * holds the same connector, sends path /app under correlation id call, and expects instance id
 * default-pool-1.
 */
package org.lordelio.server.services.sessionpool.impl;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;
import org.lordelio.server.common.service.config.impl.ConfigurationServiceImpl;
import org.lordelio.server.common.service.swingprocess.impl.IdleInstanceServiceImpl;
import org.lordelio.server.core.services.sessionpool.SessionPoolAccessorImpl;

public class LocalServer2SessionPoolConnectorTest {

	@Test
	public void syncRoundTripReturnsThePoolsAnswer() throws Exception {
		LocalServer2SessionPoolConnector connector = new LocalServer2SessionPoolConnector(null, new ConfigurationServiceImpl(), null, new IdleInstanceServiceImpl());
		// The accessor is given this very connector, so its handleMessage can complete the pending
		// sendSync through handleSyncMessage.
		connector.setSessionPoolServer(new SessionPoolAccessorImpl("default-pool", null, 1, -1, false, false, false, false, false, true, true, -1, "logs", List.of(), null, null, null, connector));
		assertEquals("default-pool-1", connector.sendSync(new SessionPoolFrameMsgOut("call", "/app"), "call").getInstanceId());
	}

}
