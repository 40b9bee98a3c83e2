/*
 * Javax servlet mapped to every path and loaded at container startup; createServlet supplies a
 * LordelioServlet built from the given context.
 */
package org.lordelio.server;

import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;

import org.lordelio.tools.servlet.CommonServlet;
import org.lordelio.tools.servlet.JavaxServlet;
import org.lordelio.tools.servlet.ServletContext;

@WebServlet(asyncSupported = true, displayName = "LordelioServlet", urlPatterns = "/*", loadOnStartup = 0)
@MultipartConfig(fileSizeThreshold = 1024 * 1024 * 5)
public class JavaxLordelioServlet extends JavaxServlet {

	private static final long serialVersionUID = -4699218384844102297L;

	@Override
	protected CommonServlet createServlet(ServletContext ctx) {
		return new LordelioServlet(ctx);
	}

}
