/*
 * Event carrying no data; posting it signals by its type alone.
 */
package co.calbezo.main.fragments.funnel;

public class TokenStartVerify {

    public TokenStartVerify() {
    }
}
