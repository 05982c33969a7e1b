/*
 * Holds an optional Invite; the no-argument constructor leaves it null.
 */
package co.calbezo.main.transport;

import co.calbezo.main.fragments.Invite;

public class InviteFailed {

    Invite invite;

    public InviteFailed(Invite invite) {
        this.invite = invite;
    }

    public InviteFailed() {

    }
}
