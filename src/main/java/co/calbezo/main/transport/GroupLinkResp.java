/*
 * Result of getGroupLink; its only field is the url string.
 */
package co.calbezo.main.transport;

public class GroupLinkResp {

    public String url;
}
