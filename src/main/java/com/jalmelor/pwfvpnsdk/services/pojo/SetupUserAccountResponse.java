/*
 * Reply of the account setup; its encrypted password is what PwfAPIService keeps for later
 * requests.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

public class SetupUserAccountResponse extends BaseResponse {

    private String encryptedPassword;

    public String getEncryptedPassword() { return encryptedPassword; }
    public void setEncryptedPassword(String encryptedPassword) { this.encryptedPassword = encryptedPassword; }
}
