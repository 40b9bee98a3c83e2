package org.lordelio.tools.servlet;

/** The container-independent handle that a base servlet passes to the servlet it creates. */
public class ServletContext {
}
