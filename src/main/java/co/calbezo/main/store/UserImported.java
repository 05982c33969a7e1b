/*
 * An empty event type with no fields; only its type carries meaning.
 */
package co.calbezo.main.store;

public class UserImported {
}
