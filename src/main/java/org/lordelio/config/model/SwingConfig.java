/*
 * Declares no members and serves as the configuration service's type argument.
 */
package org.lordelio.config.model;

public class SwingConfig {
}
