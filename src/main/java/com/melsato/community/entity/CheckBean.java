/*
 * Serializable verification result with two int codes, authentication and verification, plus
 * RequestId and VerifyToken strings. Those two fields keep their capitalized names, and their
 * accessors match them, so getRequestId reads RequestId.
 */
package com.melsato.community.entity;

import java.io.Serializable;

public class CheckBean implements Serializable {

    private int authentication;
    private String RequestId;
    private int verification;
    private String VerifyToken;

    public int getAuthentication() {
        return authentication;
    }

    public String getRequestId() {
        return RequestId;
    }

    public int getVerification() {
        return verification;
    }

    public String getVerifyToken() {
        return VerifyToken;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public void setVerification(int verification) {
        this.verification = verification;
    }

    public void setVerifyToken(String VerifyToken) {
        this.VerifyToken = VerifyToken;
    }
}
