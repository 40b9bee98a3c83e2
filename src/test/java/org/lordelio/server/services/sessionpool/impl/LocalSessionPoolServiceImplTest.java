/*
 * Wires a local session pool service as the servlet's init does, except that each test calls start
 * itself. It then checks instance ids through the accessor registered with the handler's session
 * pool manager.
 */
package org.lordelio.server.services.sessionpool.impl;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeoutException;

import org.junit.Before;
import org.junit.Test;
import org.lordelio.inject.Injector;
import org.lordelio.model.cluster.in.SessionPoolFrameMsgIn;
import org.lordelio.model.cluster.out.SessionPoolFrameMsgOut;
import org.lordelio.server.common.service.config.ConfigurationService;
import org.lordelio.server.common.service.config.impl.ConfigurationServiceImpl;
import org.lordelio.server.common.service.swingprocess.impl.IdleInstanceServiceImpl;
import org.lordelio.server.core.handler.GlobalUrlHandler;
import org.lordelio.server.core.services.sessionpool.SessionPoolAccessor;
import org.lordelio.sessionpool.api.service.swingprocess.IdleInstanceService;

public class LocalSessionPoolServiceImplTest {

	/**
	 * JUnit builds a new test object for each test method, so every test starts with fresh
	 * services and ids counting from 1.
	 */
	private final GlobalUrlHandler handler = new GlobalUrlHandler();
	private final LocalSessionPoolServiceImpl service = new LocalSessionPoolServiceImpl();

	@Before
	public void wire() throws Exception {
		Injector injector = new Injector();
		injector.bind(GlobalUrlHandler.class, handler);
		injector.bind(IdleInstanceService.class, new IdleInstanceServiceImpl());
		injector.bind(ConfigurationService.class, new ConfigurationServiceImpl());
		injector.inject(service);
	}

	@Test
	public void eachPathKeepsItsInstance() throws Exception {
		// A broadcast before start must complete without throwing.
		service.sendBroadcast(new SessionPoolFrameMsgIn("before-start", "none"));
		service.start();
		SessionPoolAccessor pool = handler.getSessionPoolManager().getSessionPool();
		assertEquals("default-pool-1", pool.startInstance("/app"));
		assertEquals("default-pool-2", pool.startInstance("/other"));
		// /app keeps default-pool-1 because its id is stored, while /other in between took
		// default-pool-2.
		assertEquals("default-pool-1", pool.startInstance("/app"));
	}

	@Test
	public void asyncSendAndStopReachThePool() throws Exception {
		service.start();
		SessionPoolAccessor pool = handler.getSessionPoolManager().getSessionPool();
		service.send(new SessionPoolFrameMsgOut(null, "/app"));
		assertEquals("default-pool-1", pool.startInstance("/app"));
		service.stop();
		// After stop the same path expects a new id, default-pool-2, matching SessionPoolImpl:
		// stop clears the path map but leaves the counter running.
		assertEquals("default-pool-2", pool.startInstance("/app"));
	}

	@Test(expected = TimeoutException.class)
	public void answerUnderAnotherIdTimesOut() throws Exception {
		service.start();
		// The pool answers under the id it was sent, asked, while the caller waits under awaited,
		// so no answer matches and sendSync must throw TimeoutException.
		service.sendSync(new SessionPoolFrameMsgOut("asked", "/app"), "awaited");
	}

}
