/*
 * Two user roles, ANALYST and USER, in declaration order.
 */
package app.model;

public enum UserRole {
    ANALYST,
    USER,
}
