/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

import java.nio.charset.StandardCharsets;

import javax.sip.ClientTransaction;
import javax.sip.Dialog;
import javax.sip.ServerTransaction;
import javax.sip.address.Address;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.ToHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

/**
 * One call, outgoing (new Call(account) then makeCall) or incoming (new Call(account, id) in
 * Account.onIncomingCall). Its operations run on the endpoint's worker thread; each change of
 * state is reported to onCallState there. The state machine is pjsip's: CALLING or INCOMING,
 * EARLY after a provisional answer, CONNECTING after 2xx, CONFIRMED after the ACK, DISCONNECTED.
 */
public abstract class Call {
    private final Account account;
    private final Endpoint endpoint;
    private final int id;
    private final boolean incoming;
    private final long sessionId = System.currentTimeMillis();
    private volatile pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    private volatile pjsip_status_code lastStatusCode;
    private volatile String remoteUri = "";
    private volatile boolean deleted;
    private String sipCallId;
    private Dialog dialog;
    private ClientTransaction inviteSent;
    private ServerTransaction inviteReceived;
    private final String localTag = Endpoint.newTag();
    private String direction = "sendrecv";
    private long sdpVersion;

    /**
     * The call's state changed; read it with getInfo.
     */
    public abstract void onCallState(OnCallStateParam prm);

    /**
     * A new outgoing call, started by makeCall.
     */
    public Call(Account acc) {
        account = acc;
        endpoint = acc.endpoint;
        id = endpoint.newCallId();
        incoming = false;
    }

    /**
     * Takes the incoming call that Account.onIncomingCall announced with this id.
     */
    public Call(Account acc, int callId) {
        account = acc;
        endpoint = acc.endpoint;
        id = callId;
        incoming = true;
        inviteReceived = endpoint.incoming.get(callId);
        Request invite = inviteReceived.getRequest();
        dialog = inviteReceived.getDialog();
        sipCallId = Endpoint.callIdOf(invite);
        remoteUri = ((FromHeader) invite.getHeader(FromHeader.NAME)).getAddress().toString();
        state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
        endpoint.calls.put(sipCallId, this);
    }

    /**
     * The live call of that id, or null.
     */
    public static Call lookup(int callId) {
        for (Call call : Endpoint.instance().calls.values()) {
            if (call.id == callId) {
                return call;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public CallInfo getInfo() {
        return new CallInfo(state, lastStatusCode, remoteUri);
    }

    /**
     * Sends the INVITE with an SDP offer, through the account's proxies.
     */
    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        endpoint.post(() -> {
            CallIdHeader callId = endpoint.provider.getNewCallId();
            Address to = endpoint.addresses.createAddress(endpoint.addresses.createURI(dstUri));
            Request invite = account.newRequest(Request.INVITE, to.getURI(), to, callId, 1);
            invite.setContent(sdp(direction), sdpType());
            sipCallId = callId.getCallId();
            remoteUri = to.toString();
            endpoint.calls.put(sipCallId, this);
            inviteSent = endpoint.send(invite);
            dialog = inviteSent.getDialog();
            setState(pjsip_inv_state.PJSIP_INV_STATE_CALLING, null);
        });
    }

    /**
     * Answers the incoming INVITE with prm's status: 1xx rings, 2xx accepts with an SDP answer,
     * anything higher rejects.
     */
    public void answer(CallOpParam prm) throws Exception {
        endpoint.post(() -> {
            int code = prm.getStatusCode().swigValue();
            respond(inviteReceived, code);
            setState(code < Response.OK ? pjsip_inv_state.PJSIP_INV_STATE_EARLY
                    : code < Response.MULTIPLE_CHOICES ? pjsip_inv_state.PJSIP_INV_STATE_CONNECTING
                    : pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, prm.getStatusCode());
        });
    }

    /**
     * Ends the call the way its state allows: an incoming call not yet answered is rejected with
     * prm's status (603 without one), an outgoing one not yet answered is cancelled, an answered
     * one gets a BYE.
     */
    public void hangup(CallOpParam prm) throws Exception {
        endpoint.post(() -> {
            boolean answered = state == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING
                    || state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
            pjsip_status_code code = prm.getStatusCode();
            if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                return;
            }
            if (incoming && !answered) {
                pjsip_status_code reject = code != null ? code : pjsip_status_code.PJSIP_SC_DECLINE;
                respond(inviteReceived, reject.swigValue());
                setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, reject);
            } else if (!answered) {
                endpoint.send(inviteSent.createCancel());
            } else {
                dialog.sendRequest(endpoint.provider.getNewClientTransaction(dialog.createRequest(Request.BYE)));
                setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED,
                        code != null ? code : pjsip_status_code.PJSIP_SC_OK);
            }
        });
    }

    /**
     * Puts the other party on hold: a re-INVITE offering sendonly.
     */
    public void setHold(CallOpParam prm) throws Exception {
        endpoint.post(() -> reinvite("sendonly"));
    }

    /**
     * A re-INVITE offering sendrecv, which also releases a hold.
     */
    public void reinvite(CallOpParam prm) throws Exception {
        endpoint.post(() -> reinvite("sendrecv"));
    }

    /**
     * Sends each digit as a SIP INFO (application/dtmf-relay), there being no audio stream to
     * carry it.
     */
    public void dialDtmf(String digits) throws Exception {
        endpoint.post(() -> {
            for (char digit : digits.toCharArray()) {
                Request info = dialog.createRequest(Request.INFO);
                info.setContent("Signal=" + digit + "\r\nDuration=160\r\n",
                        endpoint.headers.createContentTypeHeader("application", "dtmf-relay"));
                dialog.sendRequest(endpoint.provider.getNewClientTransaction(info));
            }
        });
    }

    /**
     * Forgets the call: lookup no longer finds it and onCallState is no longer called. Work
     * already queued, such as a hang up, still runs.
     */
    public void delete() {
        deleted = true;
        if (sipCallId != null) {
            endpoint.calls.remove(sipCallId, this);
        }
    }

    private void setState(pjsip_inv_state newState, pjsip_status_code code) {
        state = newState;
        lastStatusCode = code;
        if (newState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            endpoint.calls.remove(sipCallId, this);
        }
        if (!deleted) {
            onCallState(new OnCallStateParam());
        }
    }

    private void reinvite(String newDirection) throws Exception {
        direction = newDirection;
        Request reinvite = dialog.createRequest(Request.INVITE);
        reinvite.addHeader(account.contact());
        reinvite.setContent(sdp(direction), sdpType());
        dialog.sendRequest(endpoint.provider.getNewClientTransaction(reinvite));
    }

    /**
     * Answers a request of this call; 1xx and 2xx to an INVITE carry the contact, 2xx the SDP
     * answer.
     */
    private void respond(ServerTransaction transaction, int code) throws Exception {
        Request request = transaction.getRequest();
        Response response = endpoint.messages.createResponse(code, request);
        ((ToHeader) response.getHeader(ToHeader.NAME)).setTag(localTag);
        if (request.getMethod().equals(Request.INVITE) && code < Response.MULTIPLE_CHOICES) {
            response.addHeader(account.contact());
            if (code >= Response.OK) {
                String offer = request.getRawContent() == null
                        ? "" : new String(request.getRawContent(), StandardCharsets.UTF_8);
                response.setContent(sdpAnswer(offer), sdpType());
            }
        }
        transaction.sendResponse(response);
    }

    /**
     * A re-INVITE, BYE or CANCEL from the other party.
     */
    void received(ServerTransaction transaction) throws Exception {
        String method = transaction.getRequest().getMethod();
        respond(transaction, Response.OK);
        if (method.equals(Request.BYE)) {
            setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_OK);
        } else if (method.equals(Request.CANCEL) && state != pjsip_inv_state.PJSIP_INV_STATE_CONNECTING
                && state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            respond(inviteReceived, Response.REQUEST_TERMINATED);
            setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED);
        }
    }

    void acked() {
        if (state == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING) {
            setState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, lastStatusCode);
        }
    }

    /**
     * The INVITE was sent again with credentials.
     */
    void challenged(ClientTransaction transaction, ClientTransaction retry) {
        if (transaction == inviteSent) {
            inviteSent = retry;
            dialog = retry.getDialog();
        }
    }

    /**
     * An answer to an INVITE of ours: every 2xx is acknowledged; answers to the first INVITE move
     * the state. Answers to BYE, CANCEL and INFO change nothing.
     */
    void answered(ClientTransaction transaction, Response response) throws Exception {
        int code = response.getStatusCode();
        CSeqHeader seq = (CSeqHeader) response.getHeader(CSeqHeader.NAME);
        if (!seq.getMethod().equals(Request.INVITE)) {
            return;
        }
        if (code >= Response.OK && code < Response.MULTIPLE_CHOICES) {
            transaction.getDialog().sendAck(transaction.getDialog().createAck(seq.getSeqNumber()));
        }
        if (transaction != inviteSent || code == Response.TRYING
                || state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                || state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            return;
        }
        if (code < Response.OK) {
            setState(pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_status_code.of(code));
        } else if (code < Response.MULTIPLE_CHOICES) {
            setState(pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, pjsip_status_code.of(code));
            setState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.of(code));
        } else {
            setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.of(code));
        }
    }

    private ContentTypeHeader sdpType() throws Exception {
        return endpoint.headers.createContentTypeHeader("application", "sdp");
    }

    /**
     * One audio stream in that direction, at a port nothing opens.
     */
    private String sdp(String streamDirection) {
        String host = endpoint.transport.getIPAddress();
        return "v=0\r\no=- " + sessionId + " " + (++sdpVersion) + " IN IP4 " + host + "\r\ns=-\r\n"
                + "c=IN IP4 " + host + "\r\nt=0 0\r\nm=audio " + Endpoint.MEDIA_PORT + " RTP/AVP 0\r\n"
                + "a=rtpmap:0 PCMU/8000\r\na=" + streamDirection + "\r\n";
    }

    /**
     * The answer to an offer: a sendonly offer is received only, an inactive one stays inactive,
     * a recvonly one is sent only; otherwise the current direction (sendonly while holding).
     */
    private String sdpAnswer(String offer) {
        if (offer.contains("a=sendonly")) {
            return sdp("recvonly");
        } else if (offer.contains("a=inactive")) {
            return sdp("inactive");
        } else if (offer.contains("a=recvonly")) {
            return sdp("sendonly");
        }
        return sdp(direction);
    }
}
