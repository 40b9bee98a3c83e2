/*
 * Declares no methods; it is a SessionPoolAccessorImpl constructor parameter type.
 */
package org.lordelio.server.core.services.stat;

public interface StatisticsLoggerService {
}
