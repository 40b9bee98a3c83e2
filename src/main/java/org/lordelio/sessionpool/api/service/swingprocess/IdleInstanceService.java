/*
 * Lets a session pool register itself as an idle-instance context provider.
 */
package org.lordelio.sessionpool.api.service.swingprocess;

import org.lordelio.sessionpool.api.service.sessionpool.SessionPool;

public interface IdleInstanceService {

	void registerIdleInstanceContextProvider(SessionPool sessionPool);

}
