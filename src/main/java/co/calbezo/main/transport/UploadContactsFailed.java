/*
 * Empty class with no members, serving only as a type marker.
 */
package co.calbezo.main.transport;

public class UploadContactsFailed {
}
