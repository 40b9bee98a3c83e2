/*
 * Runs the servlet in embedded Jetty twice, once through a Jakarta (ee10) context and once through
 * a javax (ee8) context, and sends three GET requests each time. The first two paths must get
 * fresh instance ids, and repeating the first path must return its earlier id.
 */
package org.lordelio.server;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

public class LordelioServletContainerTest {

	@Test
	public void jakartaServletAnswersInJetty() throws Exception {
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(JakartaLordelioServlet.class, "/*");
		assertAnswers(context);
	}

	@Test
	public void javaxServletAnswersInJetty() throws Exception {
		org.eclipse.jetty.ee8.servlet.ServletContextHandler context = new org.eclipse.jetty.ee8.servlet.ServletContextHandler();
		context.addServlet(JavaxLordelioServlet.class, "/*");
		// The ee8 context goes in through get(), which yields the Handler type that assertAnswers
		// and the server accept.
		assertAnswers(context.get());
	}

	private static void assertAnswers(Handler context) throws Exception {
		// Port 0 lets the system pick a free port, and the real port is read from the connector
		// after start.
		Server server = new Server(0);
		server.setHandler(context);
		server.start();
		try {
			String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			assertEquals("default-pool-1", get(base + "/app"));
			assertEquals("default-pool-2", get(base + "/other"));
			assertEquals("default-pool-1", get(base + "/app"));
		} finally {
			// Stopping in finally shuts the server down even when an assertion fails.
			server.stop();
		}
	}

	private static String get(String url) throws Exception {
		try (InputStream in = URI.create(url).toURL().openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}
