/*
 * A Realm model for a chat service account, stored as one row keyed by id. It holds plain String
 * profile values (status, register date, token and names) and three RealmLists linking the account
 * to its email, social binding and XMPP user objects. When the object is managed, Realm's proxy
 * subclass overrides the realmGet$/realmSet$ accessors so they read and write the stored row
 * instead of these fields.
 */
package com.talredex.chat.data.database.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.XabberAccountRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * The user's account on the chat service, keyed by id, with its e-mail addresses, social bindings
 * and chat users. Stored in the main Realm (RealmDatabaseModule).
 */
public class XabberAccountRealm extends RealmObject implements XabberAccountRealmRealmProxyInterface {

    private String accountStatus;
    private String registerDate;
    /**
     * The primary key: at most one stored account per id, and saving with update replaces the row
     * whose id matches instead of adding a second one.
     */
    @PrimaryKey
    private String id;
    private String token;
    private String username;
    private String firstName;
    private String lastName;
    /**
     * Each list holds links to objects of another model class, so one EmailRealm,
     * SocialBindingRealm or XMPPUserRealm can be listed by this account.
     */
    private RealmList<EmailRealm> emails;
    private RealmList<SocialBindingRealm> socialBindings;
    private RealmList<XMPPUserRealm> xmppUsers;

    /**
     * On an unmanaged object these accessors only touch the field; nothing is stored until the
     * object is copied into a Realm.
     */
    public String realmGet$accountStatus() {
        return accountStatus;
    }

    public void realmSet$accountStatus(String value) {
        this.accountStatus = value;
    }

    public String realmGet$registerDate() {
        return registerDate;
    }

    public void realmSet$registerDate(String value) {
        this.registerDate = value;
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }

    public String realmGet$token() {
        return token;
    }

    public void realmSet$token(String value) {
        this.token = value;
    }

    public String realmGet$username() {
        return username;
    }

    public void realmSet$username(String value) {
        this.username = value;
    }

    public String realmGet$firstName() {
        return firstName;
    }

    public void realmSet$firstName(String value) {
        this.firstName = value;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    public RealmList<EmailRealm> realmGet$emails() {
        return emails;
    }

    public void realmSet$emails(RealmList<EmailRealm> value) {
        this.emails = value;
    }

    public RealmList<SocialBindingRealm> realmGet$socialBindings() {
        return socialBindings;
    }

    public void realmSet$socialBindings(RealmList<SocialBindingRealm> value) {
        this.socialBindings = value;
    }

    public RealmList<XMPPUserRealm> realmGet$xmppUsers() {
        return xmppUsers;
    }

    public void realmSet$xmppUsers(RealmList<XMPPUserRealm> value) {
        this.xmppUsers = value;
    }
}
