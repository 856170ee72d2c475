/*
 * Holds one image as a String in profilePhoto; ApiRequest.uploadImage(File) fills it with the
 * file's Base64 text.
 */
package com.qualelin.merchant.model.body;

public class UploadImageBody {
    public String profilePhoto;

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
