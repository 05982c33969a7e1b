/*
 * Three-state outcome for an import permission: granted, denied, or not yet specified.
 */
package co.calbezo.main.fragments.funnel;

public enum ImportPermission {
    GRANTED,
    DENIED,
    UNSPECIFIED
}
