/*
 * Declares get and set accessors, realmGet$ and realmSet$ followed by a field name, for ten
 * fields: seven String values and three RealmList collections of other model classes. An
 * implementing class must supply all twenty methods.
 */
package io.realm;

import com.talredex.chat.data.database.realm.EmailRealm;
import com.talredex.chat.data.database.realm.SocialBindingRealm;
import com.talredex.chat.data.database.realm.XMPPUserRealm;

public interface XabberAccountRealmRealmProxyInterface {
    public String realmGet$accountStatus();
    public String realmGet$registerDate();
    public String realmGet$id();
    public String realmGet$token();
    public String realmGet$username();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public RealmList<EmailRealm> realmGet$emails();
    public RealmList<SocialBindingRealm> realmGet$socialBindings();
    public RealmList<XMPPUserRealm> realmGet$xmppUsers();
    public void realmSet$accountStatus(String value);
    public void realmSet$registerDate(String value);
    public void realmSet$id(String value);
    public void realmSet$token(String value);
    public void realmSet$username(String value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    /**
     * The list setters take a whole RealmList, so callers pass a full collection rather than
     * single elements.
     */
    public void realmSet$emails(RealmList<EmailRealm> value);
    public void realmSet$socialBindings(RealmList<SocialBindingRealm> value);
    public void realmSet$xmppUsers(RealmList<XMPPUserRealm> value);
}
