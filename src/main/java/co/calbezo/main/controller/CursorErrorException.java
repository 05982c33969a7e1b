/*
 * A checked exception that declares no fields or constructors of its own.
 */
package co.calbezo.main.controller;

public class CursorErrorException extends Exception{
}
