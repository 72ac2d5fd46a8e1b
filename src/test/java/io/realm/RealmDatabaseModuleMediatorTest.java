/*
 * Checks that a Realm opened with RealmDatabaseModule gets a table for each of seven model classes
 * with the mediator's column info, then stores an account with one linked email and reads it back
 * through a second instance on the same name.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talredex.chat.data.database.realm.EmailRealm;
import com.talredex.chat.data.database.realm.RealmDatabaseModule;
import com.talredex.chat.data.database.realm.XabberAccountRealm;

import org.junit.Test;

public class RealmDatabaseModuleMediatorTest {

    @Test
    public void openingTheMainRealmCreatesValidatesAndStoresTheSevenClasses() {
        // The configuration finds its mediator by the module's simple name, so this exercises
        // io.realm.RealmDatabaseModuleMediator.
        RealmConfiguration config = new RealmConfiguration.Builder().name("main-schema.realm")
                .modules(new RealmDatabaseModule()).build();
        Realm realm = Realm.getInstance(config);
        for (String name : new String[] {"XabberAccountRealm", "XMPPUserRealm", "EmailRealm", "DiscoveryInfoCache",
                "SocialBindingRealm", "AccountRealm", "SyncStateRealm"}) {
            assertTrue(name, realm.schema.contains(name));
        }
        // The schema keeps whatever column info validateTable returned, so this checks the
        // mediator hands back the generated proxy's own type.
        assertTrue(realm.schema.getColumnInfo(XabberAccountRealm.class) instanceof XabberAccountRealmRealmProxy.XabberAccountRealmColumnInfo);

        XabberAccountRealm account = new XabberAccountRealm();
        account.realmSet$id("acc");
        account.realmSet$username("z251911234567");
        EmailRealm email = new EmailRealm();
        email.realmSet$id("mail-1");
        // An unmanaged RealmList is a plain list; copying the account should also copy the email
        // it holds.
        account.realmSet$emails(new RealmList<EmailRealm>());
        account.realmGet$emails().add(email);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        realm.close();

        // A second instance finds the tables, validates them and reads the links.
        Realm again = Realm.getInstance(config);
        XabberAccountRealm stored = again.where(XabberAccountRealm.class).equalTo("id", "acc").findAllSorted("id").get(0);
        assertEquals("z251911234567", stored.realmGet$username());
        assertEquals(1, stored.realmGet$emails().size());
        assertEquals("mail-1", stored.realmGet$emails().get(0).realmGet$id());
        again.close();
    }
}
