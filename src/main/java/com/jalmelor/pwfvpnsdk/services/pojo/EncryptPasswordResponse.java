/*
 * Reply of MobileService.encryptPassword, adding the encrypted password.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

public class EncryptPasswordResponse extends BaseResponse {

    private String encryptedPassword;

    public String getEncryptedPassword() { return encryptedPassword; }
}
