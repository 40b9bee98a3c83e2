/*
 * Wires the program's services and serves requests through them. init binds the global URL
 * handler, an idle-instance service and the configuration service, injects them into a new local
 * session pool service and starts it. Each request path then goes to the handler, and destroy
 * stops the pool service. destroy relies on init having set that service first.
 */
package org.lordelio.server;

import org.lordelio.inject.Injector;
import org.lordelio.server.common.service.config.ConfigurationService;
import org.lordelio.server.common.service.config.impl.ConfigurationServiceImpl;
import org.lordelio.server.common.service.swingprocess.impl.IdleInstanceServiceImpl;
import org.lordelio.server.core.handler.GlobalUrlHandler;
import org.lordelio.server.services.sessionpool.LocalSessionPoolService;
import org.lordelio.server.services.sessionpool.impl.LocalSessionPoolServiceImpl;
import org.lordelio.sessionpool.api.service.swingprocess.IdleInstanceService;
import org.lordelio.tools.servlet.CommonServlet;
import org.lordelio.tools.servlet.ServletContext;

/**
 * The program's start: wires the services and hands every request path to the global handler.
 */
public class LordelioServlet extends CommonServlet {

	/**
	 * Created with the servlet, so the handler bound for injection is the same one that service
	 * calls.
	 */
	private final GlobalUrlHandler globalUrlHandler = new GlobalUrlHandler();
	private LocalSessionPoolService sessionPoolService;

	public LordelioServlet(ServletContext ctx) {
	}

	@Override
	public void init() throws Exception {
		Injector injector = new Injector();
		injector.bind(GlobalUrlHandler.class, globalUrlHandler);
		injector.bind(IdleInstanceService.class, new IdleInstanceServiceImpl());
		injector.bind(ConfigurationService.class, new ConfigurationServiceImpl());
		sessionPoolService = new LocalSessionPoolServiceImpl();
		// Injection reads the bindings at the moment it runs, so every bind must come before it.
		injector.inject(sessionPoolService);
		// Starting after injection means the service's injected fields are already set.
		sessionPoolService.start();
	}

	@Override
	public String service(String path) throws Exception {
		return globalUrlHandler.handleRequest(path);
	}

	@Override
	public void destroy() {
		sessionPoolService.stop();
	}

}
