/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

import gov.nist.javax.sip.clientauthutils.UserCredentials;

import java.util.ArrayList;
import java.util.Collections;

import javax.sip.ClientTransaction;
import javax.sip.ListeningPoint;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.address.URI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.ExpiresHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

/**
 * A SIP account: its identity, its registration and the calls that reach it. Subclasses receive
 * registration results and incoming calls, on the endpoint's worker thread.
 */
public abstract class Account {
    Endpoint endpoint;
    private AccountConfig config;
    private Address identity;
    private CallIdHeader registerCallId;
    private long registerSeq;

    /**
     * The registrar's final answer to a REGISTER.
     */
    public abstract void onRegState(OnRegStateParam prm);

    /**
     * A new INVITE, already answered 100 Trying. Passing prm.getCallId() to new Call(this, id)
     * takes the call; its answer, reject or hang up then goes to the caller.
     */
    public abstract void onIncomingCall(OnIncomingCallParam prm);

    /**
     * Adds the account to the endpoint and, when a registrar is set, registers it.
     */
    public void create(AccountConfig cfg) throws Exception {
        endpoint = Endpoint.instance();
        config = cfg;
        identity = endpoint.addresses.createAddress(cfg.getIdUri());
        endpoint.accounts.add(this);
        if (!cfg.getRegConfig().getRegistrarUri().isEmpty()) {
            setRegistration(true);
        }
    }

    /**
     * Sends a REGISTER for the configured expiry, or with expiry 0 to unregister. Refreshes keep
     * the Call-ID and count up the CSeq.
     */
    public void setRegistration(boolean renew) throws Exception {
        int expires = renew ? (int) config.getRegConfig().getTimeoutSec() : 0;
        endpoint.post(() -> {
            if (registerCallId == null) {
                registerCallId = endpoint.provider.getNewCallId();
            }
            URI registrar = endpoint.addresses.createURI(config.getRegConfig().getRegistrarUri());
            Request register = newRequest(Request.REGISTER, registrar, identity, registerCallId, ++registerSeq);
            register.addHeader(endpoint.headers.createExpiresHeader(expires));
            endpoint.send(register);
        });
    }

    void challenged(ClientTransaction retry) {
        registerSeq = ((CSeqHeader) retry.getRequest().getHeader(CSeqHeader.NAME)).getSeqNumber();
    }

    /**
     * Reports a final answer; the expiry is the registrar's, else the one asked for.
     */
    void registerAnswered(ClientTransaction transaction, Response response) {
        int code = response.getStatusCode();
        if (code < Response.OK) {
            return;
        }
        long expiration = 0;
        if (code < Response.MULTIPLE_CHOICES) {
            ExpiresHeader expires = response.getExpires() != null
                    ? response.getExpires() : transaction.getRequest().getExpires();
            expiration = expires.getExpires();
        }
        onRegState(new OnRegStateParam(pjsip_status_code.of(code), response.getReasonPhrase(), expiration));
    }

    String user() {
        return ((SipURI) identity.getURI()).getUser();
    }

    /**
     * The first credential that answers the realm.
     */
    UserCredentials credentials(String realm) {
        for (AuthCredInfo cred : config.getSipConfig().getAuthCreds()) {
            if (cred.answers(realm)) {
                return new UserCredentials() {
                    @Override
                    public String getUserName() {
                        return cred.getUsername();
                    }

                    @Override
                    public String getPassword() {
                        return cred.getData();
                    }

                    @Override
                    public String getSipDomain() {
                        return realm;
                    }
                };
            }
        }
        return null;
    }

    /**
     * This account's address on the endpoint's transport.
     */
    ContactHeader contact() throws Exception {
        ListeningPoint transport = endpoint.transport;
        SipURI uri = endpoint.addresses.createSipURI(user(), transport.getIPAddress());
        uri.setPort(transport.getPort());
        uri.setTransportParam(transport.getTransport());
        return endpoint.headers.createContactHeader(endpoint.addresses.createAddress(uri));
    }

    /**
     * A request from this account, routed through its proxies.
     */
    Request newRequest(String method, URI target, Address to, CallIdHeader callId, long seq) throws Exception {
        ListeningPoint transport = endpoint.transport;
        ViaHeader via = endpoint.headers.createViaHeader(transport.getIPAddress(), transport.getPort(),
                transport.getTransport(), null);
        Request request = endpoint.messages.createRequest(target, method, callId,
                endpoint.headers.createCSeqHeader(seq, method),
                endpoint.headers.createFromHeader(identity, Endpoint.newTag()),
                endpoint.headers.createToHeader(to, null), new ArrayList<>(Collections.singletonList(via)),
                endpoint.headers.createMaxForwardsHeader(70));
        request.addHeader(contact());
        for (String proxy : config.getSipConfig().getProxies()) {
            Address route = endpoint.addresses.createAddress(endpoint.addresses.createURI(proxy));
            request.addHeader(endpoint.headers.createRouteHeader(route));
        }
        if (!endpoint.userAgent.isEmpty()) {
            request.addHeader(endpoint.headers.createUserAgentHeader(Collections.singletonList(endpoint.userAgent)));
        }
        return request;
    }
}
