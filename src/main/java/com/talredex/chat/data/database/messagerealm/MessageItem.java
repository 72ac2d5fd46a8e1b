/*
 * Holds one chat message as a Realm row. Each public getter and setter hands off to the matching
 * realmGet$ or realmSet$ method, and on a plain instance those read and write the fields below
 * directly. Only some fields have public accessors: uniqueId has no public setter and filePath has
 * a getter only. The other fields are reached only through their realmGet$ and realmSet$ pair.
 * Boxed fields (Long, Integer) may hold null; primitive fields default to false.
 */
package com.talredex.chat.data.database.messagerealm;

import io.realm.MessageItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * One chat message, stored in the message Realm (MessageRealmDatabaseModule). account and user
 * hold the bare JID text of the own account and of the contact. Every field is read and written
 * through its realmGet$/realmSet$ method, so a managed message (MessageItemRealmProxy) reads and
 * writes its row instead of these fields.
 */
public class MessageItem extends RealmObject implements MessageItemRealmProxyInterface {

    @PrimaryKey
    @Required
    private String uniqueId;
    /**
     * Indexed, as are user, timestamp and sent, so Realm can answer equality queries on these
     * fields from an index.
     */
    @Index
    private String account;
    @Index
    private String user;
    private String resource;
    private String text;
    private String action;
    private boolean incoming;
    private boolean encrypted;
    private boolean offline;
    /**
     * A boxed Long, so a message with no time set holds null here rather than 0.
     */
    @Index
    private Long timestamp;
    private Long delayTimestamp;
    private boolean error;
    private String errorDescription;
    private boolean delivered;
    /**
     * An indexed boolean, so queries that split messages into sent and unsent can use the index.
     */
    @Index
    private boolean sent;
    private boolean read;
    private String stanzaId;
    private boolean isReceivedFromMessageArchive;
    private boolean forwarded;
    private String fileUrl;
    private String filePath;
    private boolean isImage;
    /**
     * Boxed like imageHeight and fileSize, so "not set" is null and stays distinct from 0.
     */
    private Integer imageWidth;
    private Integer imageHeight;
    private Long fileSize;
    private boolean acknowledged;
    private boolean isInProgress;

    public MessageItem() {
    }

    /**
     * Goes through realmSet$uniqueId, not the field, the same path every other write takes.
     */
    public MessageItem(String uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public String getUniqueId() {
        // Reads through realmGet$uniqueId rather than the field, as every getter here does, so the
        // same call works on a managed object.
        return realmGet$uniqueId();
    }

    public String getAccount() {
        return realmGet$account();
    }

    public void setAccount(String account) {
        realmSet$account(account);
    }

    public String getUser() {
        return realmGet$user();
    }

    public void setUser(String user) {
        realmSet$user(user);
    }

    public String getResource() {
        return realmGet$resource();
    }

    public void setResource(String resource) {
        realmSet$resource(resource);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    /**
     * A primitive boolean, so a message never marked incoming reads false.
     */
    public boolean isIncoming() {
        return realmGet$incoming();
    }

    public void setIncoming(boolean incoming) {
        realmSet$incoming(incoming);
    }

    /**
     * May return null when no time was set; unboxing the result straight into a long then throws
     * NullPointerException.
     */
    public Long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(Long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String getStanzaId() {
        return realmGet$stanzaId();
    }

    public void setStanzaId(String stanzaId) {
        realmSet$stanzaId(stanzaId);
    }

    /**
     * Has no public setter; the path is written only through realmSet$filePath.
     */
    public String getFilePath() {
        return realmGet$filePath();
    }

    public String realmGet$uniqueId() {
        return uniqueId;
    }

    public void realmSet$uniqueId(String value) {
        this.uniqueId = value;
    }

    public String realmGet$account() {
        return account;
    }

    public void realmSet$account(String value) {
        this.account = value;
    }

    public String realmGet$user() {
        return user;
    }

    public void realmSet$user(String value) {
        this.user = value;
    }

    public String realmGet$resource() {
        return resource;
    }

    public void realmSet$resource(String value) {
        this.resource = value;
    }

    public String realmGet$text() {
        return text;
    }

    public void realmSet$text(String value) {
        this.text = value;
    }

    public String realmGet$action() {
        return action;
    }

    public void realmSet$action(String value) {
        this.action = value;
    }

    public boolean realmGet$incoming() {
        return incoming;
    }

    public void realmSet$incoming(boolean value) {
        this.incoming = value;
    }

    public boolean realmGet$encrypted() {
        return encrypted;
    }

    public void realmSet$encrypted(boolean value) {
        this.encrypted = value;
    }

    public boolean realmGet$offline() {
        return offline;
    }

    public void realmSet$offline(boolean value) {
        this.offline = value;
    }

    public Long realmGet$timestamp() {
        return timestamp;
    }

    /**
     * Takes a boxed Long, so null is allowed here and clears the time.
     */
    public void realmSet$timestamp(Long value) {
        this.timestamp = value;
    }

    public Long realmGet$delayTimestamp() {
        return delayTimestamp;
    }

    public void realmSet$delayTimestamp(Long value) {
        this.delayTimestamp = value;
    }

    public boolean realmGet$error() {
        return error;
    }

    public void realmSet$error(boolean value) {
        this.error = value;
    }

    public String realmGet$errorDescription() {
        return errorDescription;
    }

    public void realmSet$errorDescription(String value) {
        this.errorDescription = value;
    }

    public boolean realmGet$delivered() {
        return delivered;
    }

    public void realmSet$delivered(boolean value) {
        this.delivered = value;
    }

    public boolean realmGet$sent() {
        return sent;
    }

    public void realmSet$sent(boolean value) {
        this.sent = value;
    }

    public boolean realmGet$read() {
        return read;
    }

    public void realmSet$read(boolean value) {
        this.read = value;
    }

    public String realmGet$stanzaId() {
        return stanzaId;
    }

    public void realmSet$stanzaId(String value) {
        this.stanzaId = value;
    }

    public boolean realmGet$isReceivedFromMessageArchive() {
        return isReceivedFromMessageArchive;
    }

    public void realmSet$isReceivedFromMessageArchive(boolean value) {
        this.isReceivedFromMessageArchive = value;
    }

    public boolean realmGet$forwarded() {
        return forwarded;
    }

    public void realmSet$forwarded(boolean value) {
        this.forwarded = value;
    }

    public String realmGet$fileUrl() {
        return fileUrl;
    }

    public void realmSet$fileUrl(String value) {
        this.fileUrl = value;
    }

    public String realmGet$filePath() {
        return filePath;
    }

    public void realmSet$filePath(String value) {
        this.filePath = value;
    }

    public boolean realmGet$isImage() {
        return isImage;
    }

    public void realmSet$isImage(boolean value) {
        this.isImage = value;
    }

    public Integer realmGet$imageWidth() {
        return imageWidth;
    }

    public void realmSet$imageWidth(Integer value) {
        this.imageWidth = value;
    }

    public Integer realmGet$imageHeight() {
        return imageHeight;
    }

    public void realmSet$imageHeight(Integer value) {
        this.imageHeight = value;
    }

    public Long realmGet$fileSize() {
        return fileSize;
    }

    public void realmSet$fileSize(Long value) {
        this.fileSize = value;
    }

    public boolean realmGet$acknowledged() {
        return acknowledged;
    }

    public void realmSet$acknowledged(boolean value) {
        this.acknowledged = value;
    }

    /**
     * The last accessor pair; any new field needs its own realmGet$ and realmSet$ pair like these
     * so it follows the same read and write path.
     */
    public boolean realmGet$isInProgress() {
        return isInProgress;
    }

    public void realmSet$isInProgress(boolean value) {
        this.isInProgress = value;
    }
}
