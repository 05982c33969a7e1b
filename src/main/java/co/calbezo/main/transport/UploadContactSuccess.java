/*
 * Empty class with no members, used purely as a type marker.
 */
package co.calbezo.main.transport;

public class UploadContactSuccess {
}
