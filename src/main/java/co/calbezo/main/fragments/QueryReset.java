/*
 * An empty class, so its type alone is what an instance conveys.
 */
package co.calbezo.main.fragments;

public class QueryReset {
}
