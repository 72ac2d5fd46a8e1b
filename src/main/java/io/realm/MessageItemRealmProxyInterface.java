/*
 * Declares the accessor pairs for MessageItem's twenty-seven fields, so generated code can read
 * and write a message the same way whether it holds a plain model object or a managed proxy.
 * SocialBindingRealmRealmProxy shows the pattern: it casts the model to its own interface before
 * calling realmGet$ or realmSet$. The getter and setter of each field share one type.
 */
package io.realm;

/**
 * Each field of MessageItem has a realmGet$ and a realmSet$ method of matching type, so adding a
 * field means adding both. MessageItem keeps the values in its own fields; MessageItemRealmProxy
 * reads and writes the row instead.
 */
public interface MessageItemRealmProxyInterface {
    public String realmGet$uniqueId();
    public String realmGet$account();
    public String realmGet$user();
    public String realmGet$resource();
    public String realmGet$text();
    public String realmGet$action();
    public boolean realmGet$incoming();
    public boolean realmGet$encrypted();
    public boolean realmGet$offline();
    /**
     * timestamp and delayTimestamp are boxed Long, so they can hold null. The primitive boolean
     * flags around them always hold a value.
     */
    public Long realmGet$timestamp();
    public Long realmGet$delayTimestamp();
    public boolean realmGet$error();
    public String realmGet$errorDescription();
    public boolean realmGet$delivered();
    public boolean realmGet$sent();
    public boolean realmGet$read();
    public String realmGet$stanzaId();
    public boolean realmGet$isReceivedFromMessageArchive();
    public boolean realmGet$forwarded();
    public String realmGet$fileUrl();
    public String realmGet$filePath();
    public boolean realmGet$isImage();
    /**
     * imageWidth, imageHeight and fileSize are boxed as well, so null is a valid value for each of
     * these three.
     */
    public Integer realmGet$imageWidth();
    public Integer realmGet$imageHeight();
    public Long realmGet$fileSize();
    public boolean realmGet$acknowledged();
    public boolean realmGet$isInProgress();
    /**
     * The setters follow the getters in the same order. Changing a field's type means changing
     * both members of its pair.
     */
    public void realmSet$uniqueId(String value);
    public void realmSet$account(String value);
    public void realmSet$user(String value);
    public void realmSet$resource(String value);
    public void realmSet$text(String value);
    public void realmSet$action(String value);
    public void realmSet$incoming(boolean value);
    public void realmSet$encrypted(boolean value);
    public void realmSet$offline(boolean value);
    public void realmSet$timestamp(Long value);
    public void realmSet$delayTimestamp(Long value);
    public void realmSet$error(boolean value);
    public void realmSet$errorDescription(String value);
    public void realmSet$delivered(boolean value);
    public void realmSet$sent(boolean value);
    public void realmSet$read(boolean value);
    public void realmSet$stanzaId(String value);
    public void realmSet$isReceivedFromMessageArchive(boolean value);
    public void realmSet$forwarded(boolean value);
    public void realmSet$fileUrl(String value);
    public void realmSet$filePath(String value);
    public void realmSet$isImage(boolean value);
    public void realmSet$imageWidth(Integer value);
    public void realmSet$imageHeight(Integer value);
    public void realmSet$fileSize(Long value);
    public void realmSet$acknowledged(boolean value);
    public void realmSet$isInProgress(boolean value);
}
