/*
 * Value object for one invite to send. equals and hashCode use fullName, inviteType and param but
 * not inviteText. Two invites that differ only in text therefore collapse to one entry in a
 * HashSet.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.transport.InviteType;

public class Invite {
    public String fullName;
    public String inviteText;
    public InviteType inviteType;
    public String param;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Invite invite = (Invite) o;

        // Null-safe comparison: two null names count as equal.
        if (fullName != null ? !fullName.equals(invite.fullName) : invite.fullName != null) return false;
        if (inviteType != invite.inviteType) return false;
        // Same null-safe rule for param, written as a negated inequality.
        return !(param != null ? !param.equals(invite.param) : invite.param != null);

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the fields used by equals, with null fields
        // contributing 0.
        int result = fullName != null ? fullName.hashCode() : 0;
        result = 31 * result + (inviteType != null ? inviteType.hashCode() : 0);
        result = 31 * result + (param != null ? param.hashCode() : 0);
        return result;
    }
}
