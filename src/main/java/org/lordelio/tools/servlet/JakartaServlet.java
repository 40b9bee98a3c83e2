/*
 * Adapts a CommonServlet to the Jakarta servlet API. init builds it through the subclass's factory
 * method and initializes it. Each request passes the path info to it and writes the returned text
 * as plain text, and destroy passes through. Any exception from the common servlet is wrapped in
 * ServletException.
 */
package org.lordelio.tools.servlet;

import java.io.IOException;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public abstract class JakartaServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private transient CommonServlet servlet;

	protected abstract CommonServlet createServlet(ServletContext ctx);

	@Override
	public void init() throws ServletException {
		servlet = createServlet(new ServletContext());
		try {
			servlet.init();
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String text;
		try {
			text = servlet.service(request.getPathInfo());
		} catch (Exception e) {
			throw new ServletException(e);
		}
		response.setContentType("text/plain");
		response.getWriter().write(text);
	}

	@Override
	public void destroy() {
		servlet.destroy();
	}

}
