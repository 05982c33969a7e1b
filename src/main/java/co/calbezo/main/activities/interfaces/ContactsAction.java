/*
 * Three fixed choices, CREATE_LIST, VIEW_PEOPLE and CHAT, carrying no data.
 */
package co.calbezo.main.activities.interfaces;

public enum ContactsAction {
    CREATE_LIST, VIEW_PEOPLE, CHAT;

}
