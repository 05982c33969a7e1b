/*
 * Has no fields or methods, so its type alone carries its meaning.
 */
package co.calbezo.main.activities;

public class ShowGlobalBusy {
}
