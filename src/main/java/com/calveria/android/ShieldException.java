/*
 * Unchecked exception type with no members of its own.
 */
package com.calveria.android;

@SuppressWarnings("serial")
public class ShieldException extends RuntimeException {
}
