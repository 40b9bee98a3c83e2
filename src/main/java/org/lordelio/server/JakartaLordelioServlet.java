/*
 * Jakarta servlet mapped to every path and loaded at container startup; createServlet supplies a
 * LordelioServlet built from the given context.
 */
package org.lordelio.server;

import jakarta.servlet.annotation.MultipartConfig;
import jakarta.servlet.annotation.WebServlet;

import org.lordelio.tools.servlet.CommonServlet;
import org.lordelio.tools.servlet.JakartaServlet;
import org.lordelio.tools.servlet.ServletContext;

@WebServlet(asyncSupported = true, displayName = "LordelioServlet", urlPatterns = "/*", loadOnStartup = 0)
@MultipartConfig(fileSizeThreshold = 1024 * 1024 * 5)
public class JakartaLordelioServlet extends JakartaServlet {

	private static final long serialVersionUID = -7735789820955351911L;

	@Override
	protected CommonServlet createServlet(ServletContext ctx) {
		return new LordelioServlet(ctx);
	}

}
