/*
 * Declares the local session pool service type, extending the shared session pool service
 * contract.
 */
package org.lordelio.server.services.sessionpool;

import org.lordelio.sessionpool.api.base.SessionPoolService;

public interface LocalSessionPoolService extends SessionPoolService {
}
