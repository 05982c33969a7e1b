/*
 * An empty class with no fields or methods of its own.
 */
package co.calbezo.main.controller;

public class NewRegistrantVerified{
}
