/*
 * Keeps each session pool registered as an idle-instance context provider in a copy-on-write list,
 * which tolerates concurrent registration and reading; registering a pool twice keeps both
 * entries.
 */
package org.lordelio.server.common.service.swingprocess.impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lordelio.sessionpool.api.service.sessionpool.SessionPool;
import org.lordelio.sessionpool.api.service.swingprocess.IdleInstanceService;

public class IdleInstanceServiceImpl implements IdleInstanceService {

	private final List<SessionPool> sessionPools = new CopyOnWriteArrayList<>();

	@Override
	public void registerIdleInstanceContextProvider(SessionPool sessionPool) {
		sessionPools.add(sessionPool);
	}

}
