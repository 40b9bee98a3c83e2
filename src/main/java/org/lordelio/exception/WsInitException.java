/*
 * Checked exception that SessionPoolService.start declares; it adds no fields or constructors.
 */
package org.lordelio.exception;

public class WsInitException extends Exception {

	private static final long serialVersionUID = 1L;

}
