/*
 * Mutable pair of a contact's display name and photo URI string, both null until set.
 */
package com.talredex.chat.contacts;

public class ContactInfo {
	String name, imageUri;

	public String getImageUri() {
		return imageUri;
	}

	public String getName() {
		return name;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public void setName(String name) {
		this.name = name;
	}

}
