/*
 * Flat holder for an upload result: a status code, an info string and five URL strings. It has no
 * nested types and does not implement Serializable. Each field is stored and returned unchanged,
 * so any URL stays null until its setter runs.
 */
package com.selletec.driver.enity;

public class UploadEntity {

    private String backUrl;
    private String faceUrl;
    private String identityUrl;
    private String info;
    private String licenseUrl;
    private String registrationUrl;
    /**
     * An int that defaults to 0, so a state that was never set reads as 0.
     */
    private int state;

    public String getBackUrl() {
        return backUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public int getState() {
        return state;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    public void setState(int state) {
        this.state = state;
    }
}
