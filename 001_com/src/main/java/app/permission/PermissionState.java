/*
 * Three outcomes of a permission check, separating an indefinite denial from an ordinary one.
 */
package app.permission;

public enum PermissionState {
	GRANTED, DENIED, DENIED_INDEFINITELY
}
