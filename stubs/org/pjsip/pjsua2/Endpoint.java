/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers, with only the members they use. The
 * signalling is real SIP through jain-sip-ri: REGISTER with digest authentication, INVITE with
 * 100/180/200/ACK, CANCEL, BYE, rejects with a given status, re-INVITE for hold and INFO for DTMF.
 * There is no media: audio is a device, so nothing is played or recorded, and the SDP offer and
 * answer name a port that nothing opens.
 */
package org.pjsip.pjsua2;

import gov.nist.javax.sip.SipStackExt;
import gov.nist.javax.sip.SipStackImpl;
import gov.nist.javax.sip.address.AddressFactoryImpl;
import gov.nist.javax.sip.clientauthutils.AuthenticationHelper;
import gov.nist.javax.sip.header.HeaderFactoryImpl;
import gov.nist.javax.sip.message.MessageFactoryImpl;

import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sip.ClientTransaction;
import javax.sip.DialogTerminatedEvent;
import javax.sip.IOExceptionEvent;
import javax.sip.ListeningPoint;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipListener;
import javax.sip.SipProvider;
import javax.sip.SipStack;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.address.AddressFactory;
import javax.sip.address.SipURI;
import javax.sip.header.AuthorizationHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.HeaderFactory;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.message.Message;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;

/**
 * The SIP library of the process: one jain-sip stack with one transport, and one worker thread
 * on which every request is sent and every incoming message, timeout and callback is handled, in
 * order. So calls made on the UI thread never touch the network, and callbacks arrive off it.
 */
public class Endpoint {
    /** The audio port named in SDP; nothing listens on it. */
    static final int MEDIA_PORT = 4000;
    static final Logger LOG = Logger.getLogger("org.pjsip.pjsua2");
    private static volatile Endpoint instance;
    private static final AtomicInteger STACKS = new AtomicInteger();

    final List<Account> accounts = new CopyOnWriteArrayList<>();
    /** Calls by SIP Call-ID, from their first INVITE until DISCONNECTED or delete. */
    final Map<String, Call> calls = new ConcurrentHashMap<>();
    /** INVITEs by call id while Account.onIncomingCall runs, for new Call(account, callId). */
    final Map<Integer, ServerTransaction> incoming = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> new Thread(r, "pjsua2"));
    private final AtomicInteger nextCallId = new AtomicInteger();
    private SipStack stack;
    private AuthenticationHelper auth;
    private int transports;
    AddressFactory addresses;
    HeaderFactory headers;
    MessageFactory messages;
    SipProvider provider;
    ListeningPoint transport;
    String userAgent = "";

    /** Work for the worker thread. */
    interface Task {
        void run() throws Exception;
    }

    /**
     * The endpoint made by the last libCreate, or null after libDestroy.
     */
    public static Endpoint instance() {
        return instance;
    }

    /**
     * Creates the SIP stack. Its log goes to java.util.logging through SipStackLog. The stack and
     * factories are made directly, not through javax.sip.SipFactory: its lookup by name loads them
     * with the class loader of javax.sip, which need not be the one of this code.
     */
    public void libCreate() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("javax.sip.STACK_NAME", "pjsua2-" + STACKS.incrementAndGet());
        properties.setProperty("gov.nist.javax.sip.STACK_LOGGER", SipStackLog.class.getName());
        stack = new SipStackImpl(properties);
        addresses = new AddressFactoryImpl();
        headers = new HeaderFactoryImpl();
        messages = new MessageFactoryImpl();
        auth = ((SipStackExt) stack).getAuthenticationHelper(
                (transaction, realm) -> accountFor(fromUri(transaction.getRequest())).credentials(realm), headers);
        instance = this;
    }

    public void libInit(EpConfig cfg) {
        userAgent = cfg.getUaConfig().getUserAgent();
    }

    /**
     * Opens the transport on this host's first network address (the loopback address when there
     * is no other), at the configured port or a free one. Returns the transport's id.
     */
    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        int port = (int) cfg.getPort();
        if (port == 0) {
            port = type == pjsip_transport_type_e.PJSIP_TRANSPORT_TCP ? freeTcpPort() : freeUdpPort();
        }
        transport = stack.createListeningPoint(localAddress(), port, type.sipName);
        provider = stack.createSipProvider(transport);
        provider.addSipListener(new Listener());
        return transports++;
    }

    public void libStart() throws Exception {
        stack.start();
    }

    /**
     * Lets the work already queued finish, then closes the stack and its sockets.
     */
    public void libDestroy() throws Exception {
        worker.shutdown();
        worker.awaitTermination(5, TimeUnit.SECONDS);
        try {
            stack.stop();
        } catch (NullPointerException e) {
            // jain-sip's UDP transport makes its channel list on its own thread; a stop before
            // that thread ran fails, so it is given a moment and the stop repeated.
            Thread.sleep(100);
            stack.stop();
        }
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Queues work for the worker thread; its failures are logged. After libDestroy, messages that
     * still arrive are dropped.
     */
    void post(Task task) {
        if (worker.isShutdown()) {
            return;
        }
        worker.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                LOG.log(Level.WARNING, "SIP operation failed", e);
            }
        });
    }

    int newCallId() {
        return nextCallId.getAndIncrement();
    }

    /**
     * Sends a request in a new client transaction.
     */
    ClientTransaction send(Request request) throws Exception {
        ClientTransaction transaction = provider.getNewClientTransaction(request);
        transaction.sendRequest();
        return transaction;
    }

    static String newTag() {
        return Long.toHexString(ThreadLocalRandom.current().nextLong());
    }

    static String callIdOf(Message message) {
        return ((CallIdHeader) message.getHeader(CallIdHeader.NAME)).getCallId();
    }

    private static SipURI fromUri(Request request) {
        return (SipURI) ((FromHeader) request.getHeader(FromHeader.NAME)).getAddress().getURI();
    }

    /**
     * The account of that user name, else the first one.
     */
    private Account accountFor(SipURI uri) {
        for (Account account : accounts) {
            if (account.user().equals(uri.getUser())) {
                return account;
            }
        }
        return accounts.get(0);
    }

    private static String localAddress() throws Exception {
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (network.isUp() && !network.isLoopback()) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    private static int freeUdpPort() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static int freeTcpPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private void request(RequestEvent event) throws Exception {
        Request request = event.getRequest();
        String method = request.getMethod();
        Call call = calls.get(callIdOf(request));
        if (method.equals(Request.ACK)) {
            if (call != null) {
                call.acked();
            }
            return;
        }
        ServerTransaction transaction = event.getServerTransaction() != null
                ? event.getServerTransaction() : provider.getNewServerTransaction(request);
        if (method.equals(Request.INVITE) && call == null) {
            invited(transaction);
        } else if (call != null && (method.equals(Request.INVITE) || method.equals(Request.BYE)
                || method.equals(Request.CANCEL))) {
            call.received(transaction);
        } else if (method.equals(Request.INFO) || method.equals(Request.OPTIONS)) {
            transaction.sendResponse(messages.createResponse(Response.OK, request));
        } else {
            int code = method.equals(Request.BYE) || method.equals(Request.CANCEL)
                    ? Response.CALL_OR_TRANSACTION_DOES_NOT_EXIST : Response.NOT_IMPLEMENTED;
            transaction.sendResponse(messages.createResponse(code, request));
        }
    }

    /**
     * A new call: 100 Trying, then the account decides in onIncomingCall.
     */
    private void invited(ServerTransaction transaction) throws Exception {
        Request invite = transaction.getRequest();
        transaction.sendResponse(messages.createResponse(Response.TRYING, invite));
        int callId = newCallId();
        incoming.put(callId, transaction);
        try {
            accountFor((SipURI) invite.getRequestURI()).onIncomingCall(new OnIncomingCallParam(callId));
        } finally {
            incoming.remove(callId);
        }
    }

    /**
     * A final or provisional answer to one of our requests. The first digest challenge of a
     * request is answered with the account's credentials; a second one fails the request.
     */
    private void response(ClientTransaction transaction, Response response) throws Exception {
        Request request = transaction.getRequest();
        int code = response.getStatusCode();
        boolean register = request.getMethod().equals(Request.REGISTER);
        if ((code == Response.UNAUTHORIZED || code == Response.PROXY_AUTHENTICATION_REQUIRED)
                && request.getHeader(AuthorizationHeader.NAME) == null
                && request.getHeader(ProxyAuthorizationHeader.NAME) == null) {
            ClientTransaction retry = auth.handleChallenge(response, transaction, provider, 5);
            retry.sendRequest();
            if (register) {
                accountFor(fromUri(request)).challenged(retry);
            } else if (calls.get(callIdOf(request)) != null) {
                calls.get(callIdOf(request)).challenged(transaction, retry);
            }
            return;
        }
        if (register) {
            accountFor(fromUri(request)).registerAnswered(transaction, response);
        } else if (calls.get(callIdOf(request)) != null) {
            calls.get(callIdOf(request)).answered(transaction, response);
        }
    }

    /**
     * jain-sip's callbacks, each handed to the worker thread.
     */
    private class Listener implements SipListener {
        @Override
        public void processRequest(RequestEvent event) {
            post(() -> request(event));
        }

        /**
         * A response without a client transaction is a repeated 2xx, whose ACK the stack repeats.
         */
        @Override
        public void processResponse(ResponseEvent event) {
            if (event.getClientTransaction() != null) {
                post(() -> response(event.getClientTransaction(), event.getResponse()));
            }
        }

        /**
         * A request that got no answer ends as if answered 408 Request Timeout.
         */
        @Override
        public void processTimeout(TimeoutEvent event) {
            if (!event.isServerTransaction()) {
                ClientTransaction transaction = event.getClientTransaction();
                post(() -> response(transaction,
                        messages.createResponse(Response.REQUEST_TIMEOUT, transaction.getRequest())));
            }
        }

        @Override
        public void processIOException(IOExceptionEvent event) {
            LOG.warning("SIP I/O error with " + event.getHost() + ":" + event.getPort());
        }

        @Override
        public void processTransactionTerminated(TransactionTerminatedEvent event) {
            LOG.fine("SIP transaction ended");
        }

        @Override
        public void processDialogTerminated(DialogTerminatedEvent event) {
            LOG.fine("SIP dialog ended: " + event.getDialog().getDialogId());
        }
    }
}
