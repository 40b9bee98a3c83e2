/*
 * Declares no methods; SessionPoolImpl's constructor takes it as a parameter.
 */
package org.lordelio.sessionpool.api.service.startup;

public interface SessionPoolStartupService {
}
