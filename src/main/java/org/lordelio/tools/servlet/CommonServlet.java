package org.lordelio.tools.servlet;

/**
 * The servlet logic that depends on neither the javax nor the Jakarta servlet API.
 */
public abstract class CommonServlet {

	public abstract void init() throws Exception;

	/**
	 * Returns the response's text for the path under the servlet.
	 */
	public abstract String service(String path) throws Exception;

	public abstract void destroy();

}
