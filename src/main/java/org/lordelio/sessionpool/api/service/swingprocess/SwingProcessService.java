/*
 * Declares no methods; SessionPoolImpl's constructor takes one as its first parameter.
 */
package org.lordelio.sessionpool.api.service.swingprocess;

public interface SwingProcessService {
}
