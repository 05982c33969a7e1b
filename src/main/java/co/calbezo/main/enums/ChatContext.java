/*
 * Lists the three kinds of context a chat can belong to.
 */
package co.calbezo.main.enums;

public enum ChatContext {
    UPDATE,
    PERSON,
    PAD
}
