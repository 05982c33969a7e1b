/*
 * Sends a batch of invites one at a time through WebService and reports the uids created. invite
 * resets the state and starts the chain. Each InviteSuccess event records the person's uid,
 * removes that invite and sends the next one. When the set is empty, the callback receives every
 * uid collected. State lives on the controller, so a new invite call discards a batch already in
 * progress.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.App;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.InviteFailed;
import co.calbezo.main.transport.InviteSuccess;
import co.calbezo.main.transport.WebService;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class InviteController {
    @Inject
    Bus bus;
    @Inject
    WebService webService;
    @Inject
    SessionController sessionController;
    /**
     * Being a HashSet, invites equal under Invite.equals are sent once, and the sending order is
     * unspecified.
     */
    Set<Invite> pendingInvites = new HashSet<>();
    InviteCallBack callback;
    public static InviteController instance;
    private List<String> newUids = new ArrayList<>();

    public InviteController() {
        ((App) App.getContext()).inject(this);
        // Registration lets the @Subscribe methods below receive results. It relies on the
        // injection on the line above having set bus.
        bus.register(this);
    }

    public static InviteController getInstance() {
        // Created on the first call, and later calls return the same controller.
        if (instance == null) {
            instance = new InviteController();
        }
        return instance;
    }


    public void invite(List<Invite> invites, InviteCallBack callback) {
        pendingInvites.clear();
        newUids.clear();
        pendingInvites.addAll(invites);
        this.callback = callback;
        inviteNext();
    }

    private void inviteNext() {
        // An empty batch reports success at once with an empty uid list.
        if (pendingInvites.size() == 0) {
            if (callback != null) {
                callback.onSuccess(newUids);
            }
        } else {
            // The invite is only read here, not removed. It leaves the set only when its success
            // event arrives.
            Invite i = pendingInvites.iterator().next();
            webService.invite(sessionController.getSessionToken(), i, "Note or group", sessionController);

        }

    }

    @Subscribe
    public void onInviteFailed(InviteFailed e) {
        // A failure sends no further invite, so the remaining pending invites stay unsent.
        if (callback != null) {
            callback.onFail();
        }
    }

    @Subscribe
    public void onInviteSuccess(InviteSuccess e) {
        String fullNameInvited = e.person.getFullName();
        String uid = e.person.getUid();
        newUids.add(uid);
        for (Invite i : pendingInvites) {
            if (i.fullName.equals(fullNameInvited)) {

            }
        }
        // Removal depends on Invite.equals matching the event's invite. If nothing matches,
        // inviteNext can resend an invite that is still pending.
        pendingInvites.remove(e.invite);
        inviteNext();
    }


    public interface InviteCallBack {
        void onSuccess(List<String> uids);

        void onFail();
    }
}
