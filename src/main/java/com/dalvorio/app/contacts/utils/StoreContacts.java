/*
 * A serializable holder for one contact number, filled through setters, so it can be put in a
 * Bundle as it is. Only the name, the number and the small photo URI can be read back through
 * getters.
 */
package com.dalvorio.app.contacts.utils;

import java.io.Serializable;

/**
 * One device contact number with its name and photo URIs.
 */
public class StoreContacts implements Serializable {

    private String contactName;
    private String contactNumber;
    /**
     * contactID is kept as a string and phoneContactID as an int; each is set separately.
     */
    private String contactID;
    private int phoneContactID;
    private String photoUri;
    private String largePhotoUri;

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public void setPhoneContactID(int phoneContactID) {
        this.phoneContactID = phoneContactID;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setLargePhotoUri(String largePhotoUri) {
        this.largePhotoUri = largePhotoUri;
    }
}
