package com.dalvorio.app.sipcore;

import java.math.BigInteger;
import java.net.DatagramSocket;
import java.security.MessageDigest;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sip.*;
import javax.sip.address.Address;
import javax.sip.address.AddressFactory;
import javax.sip.header.*;
import javax.sip.message.*;

/**
 * The SIP server and far phone of the tests, on 127.0.0.1: a registrar asking for digest
 * authentication (realm "test", no qop), and the other end of every call. A new INVITE gets
 * 100 Trying and then what the test {@link #reply replies}; re-INVITE, INFO, BYE and CANCEL are
 * answered at once. {@link #call} calls the registered contact.
 */
public class SipPeer implements SipListener {
    /**
     * Chosen by the OS for a throwaway socket; that socket is closed before the stack binds the
     * same number.
     */
    public final int port;
    /**
     * Filled from the finally block of processRequest, so ACKs and requests whose handling threw
     * are queued too.
     */
    public final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    /**
     * Every response to a request this peer sent, provisional ones included, in arrival order.
     */
    public final BlockingQueue<Response> responses = new LinkedBlockingQueue<>();
    /**
     * Written from the listener callback and read by the test thread, hence volatile; null until a
     * REGISTER passes the digest check.
     */
    volatile Address contact;
    private final String password;
    private final SipStack stack;
    private final SipProvider provider;
    private final HeaderFactory headers;
    private final AddressFactory addresses;
    private final MessageFactory messages;
    /**
     * Server transaction of the latest INVITE without a To tag; held unanswered until reply or a
     * CANCEL.
     */
    private volatile ServerTransaction invite;

    public SipPeer(String password) throws Exception {
        this.password = password;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        Properties properties = new Properties();
        // The name includes the port, so each peer's stack gets a distinct name.
        properties.setProperty("javax.sip.STACK_NAME", "peer" + port);
        properties.setProperty("gov.nist.javax.sip.STACK_LOGGER", "org.pjsip.pjsua2.SipStackLog");
        stack = new gov.nist.javax.sip.SipStackImpl(properties);
        headers = new gov.nist.javax.sip.header.HeaderFactoryImpl();
        addresses = new gov.nist.javax.sip.address.AddressFactoryImpl();
        messages = new gov.nist.javax.sip.message.MessageFactoryImpl();
        provider = stack.createSipProvider(stack.createListeningPoint("127.0.0.1", port, "udp"));
        provider.addSipListener(this);
    }

    /** The next request of that method, skipping others. */
    public Request next(String method) throws InterruptedException {
        // Requests of other methods are dropped from the queue, not kept: with [REGISTER, INVITE]
        // queued, next("INVITE") discards the REGISTER for good.
        for (Request r; (r = requests.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getMethod().equals(method)) return r;
        }
        throw new AssertionError("no " + method);
    }

    /** The next final answer to an INVITE. */
    public int nextInviteAnswer() throws InterruptedException {
        for (Response r; (r = responses.poll(10, TimeUnit.SECONDS)) != null; ) {
            // Skips 1xx responses and final answers to other methods, such as a 200 to BYE.
            if (r.getStatusCode() >= 200 && ((CSeqHeader) r.getHeader(CSeqHeader.NAME)).getMethod().equals("INVITE")) {
                return r.getStatusCode();
            }
        }
        throw new AssertionError("no answer");
    }

    /** Answers the last INVITE received with that status. */
    public void reply(int code) throws Exception {
        // Uses the stored request, so the answer matches the INVITE's Call-ID and CSeq.
        invite.sendResponse(answer(invite.getRequest(), code));
    }

    /** Calls the registered contact from that user. */
    public void call(String user) throws Exception {
        // A new Call-ID, CSeq 1, From tag "peer" and a To without tag make this an out-of-dialog
        // INVITE.
        Request r = messages.createRequest(contact.getURI(), "INVITE", provider.getNewCallId(),
                headers.createCSeqHeader(1L, "INVITE"),
                headers.createFromHeader(addresses.createAddress("sip:" + user + "@127.0.0.1"), "peer"),
                headers.createToHeader(contact, null),
                new java.util.ArrayList<>(java.util.List.of(headers.createViaHeader("127.0.0.1", port, "udp", null))),
                headers.createMaxForwardsHeader(70));
        r.addHeader(headers.createContactHeader(addresses.createAddress("sip:" + user + "@127.0.0.1:" + port)));
        r.setContent(sdp("sendrecv"), headers.createContentTypeHeader("application", "sdp"));
        // If the callee answers 200, processResponse sends the ACK.
        provider.getNewClientTransaction(r).sendRequest();
    }

    public void close() {
        stack.stop();
    }

    @Override
    public void processRequest(RequestEvent e) {
        Request r = e.getRequest();
        try {
            ServerTransaction st = e.getServerTransaction();
            // ACK gets no transaction or response; it is still queued by the finally block.
            if (r.getMethod().equals("ACK")) return;
            if (st == null) st = provider.getNewServerTransaction(r);
            if (r.getMethod().equals("REGISTER")) {
                register(st, r);
            } else if (r.getMethod().equals("INVITE") && ((ToHeader) r.getHeader(ToHeader.NAME)).getTag() == null) {
                // Left unanswered so the test chooses the final status with reply; an INVITE with
                // a To tag is a re-INVITE and falls through to an immediate 200.
                invite = st;
            } else {
                st.sendResponse(answer(r, 200));
                // The CANCEL itself gets 200 first, then the pending INVITE is closed with 487.
                if (r.getMethod().equals("CANCEL")) invite.sendResponse(answer(invite.getRequest(), 487));
            }
        } catch (Exception x) {
            throw new IllegalStateException(x);
        } finally {
            requests.add(r);
        }
    }

    private void register(ServerTransaction st, Request r) throws Exception {
        AuthorizationHeader auth = (AuthorizationHeader) r.getHeader(AuthorizationHeader.NAME);
        // Digest without qop: MD5(MD5(user:test:password):nonce:MD5(REGISTER:uri)); any mismatch
        // or missing header gets a fresh 401.
        if (auth == null || !auth.getResponse().equals(md5(md5(auth.getUsername() + ":test:" + password)
                + ":" + auth.getNonce() + ":" + md5("REGISTER:" + auth.getURI())))) {
            Response challenge = messages.createResponse(401, r);
            WWWAuthenticateHeader www = headers.createWWWAuthenticateHeader("Digest");
            www.setRealm("test");
            // A new hex nonce from nanoTime for each challenge.
            www.setNonce(Long.toHexString(System.nanoTime()));
            challenge.addHeader(www);
            st.sendResponse(challenge);
            return;
        }
        contact = ((ContactHeader) r.getHeader(ContactHeader.NAME)).getAddress();
        Response ok = messages.createResponse(200, r);
        // The 200 echoes the client's Contact and Expires.
        ok.addHeader(r.getHeader(ContactHeader.NAME));
        ok.addHeader(r.getExpires());
        st.sendResponse(ok);
    }

    private Response answer(Request r, int code) throws Exception {
        Response response = messages.createResponse(code, r);
        ToHeader to = (ToHeader) response.getHeader(ToHeader.NAME);
        // Keeps an existing tag, so answers to in-dialog requests stay in their dialog.
        if (to.getTag() == null) to.setTag("peer");
        // Only 1xx and 2xx to INVITE carry Contact; only 200 carries the SDP answer.
        if (r.getMethod().equals("INVITE") && code < 300) {
            response.addHeader(headers.createContactHeader(addresses.createAddress("sip:peer@127.0.0.1:" + port)));
            if (code == 200) response.setContent(sdp("sendrecv"), headers.createContentTypeHeader("application", "sdp"));
        }
        return response;
    }

    private static String sdp(String direction) {
        // One audio stream, RTP payload type 0, on port 4002 at 127.0.0.1.
        return "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\n"
                + "m=audio 4002 RTP/AVP 0\r\na=" + direction + "\r\n";
    }

    private static String md5(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032x pads to 32 hex digits, since BigInteger drops leading zero bytes: a hash starting
        // 0x0a prints as "0a…".
        return String.format("%032x", new BigInteger(1, hash));
    }

    @Override
    public void processResponse(ResponseEvent e) {
        responses.add(e.getResponse());
        try {
            CSeqHeader seq = (CSeqHeader) e.getResponse().getHeader(CSeqHeader.NAME);
            if (e.getResponse().getStatusCode() == 200 && seq.getMethod().equals("INVITE")) {
                // ACKs a 2xx to INVITE through its dialog, reusing the INVITE's CSeq number.
                e.getDialog().sendAck(e.getDialog().createAck(seq.getSeqNumber()));
            }
        } catch (Exception x) {
            throw new IllegalStateException(x);
        }
    }

    @Override
    public void processTimeout(TimeoutEvent e) {
    }

    @Override
    public void processIOException(IOExceptionEvent e) {
    }

    @Override
    public void processTransactionTerminated(TransactionTerminatedEvent e) {
    }

    @Override
    public void processDialogTerminated(DialogTerminatedEvent e) {
    }
}
