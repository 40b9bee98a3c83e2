/*
 * Carries no state; buildDisabled returns a new instance on each call.
 */
package org.lordelio.sessionpool.api.service.sessionpool;

public class InstanceResilience {

	public static InstanceResilience buildDisabled() {
		return new InstanceResilience();
	}

}
