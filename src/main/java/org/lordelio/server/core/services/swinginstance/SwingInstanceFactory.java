/*
 * Declares no methods; it is a SessionPoolAccessorImpl constructor parameter type.
 */
package org.lordelio.server.core.services.swinginstance;

public interface SwingInstanceFactory {
}
