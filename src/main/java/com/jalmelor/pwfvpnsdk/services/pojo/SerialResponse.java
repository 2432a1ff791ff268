/*
 * Reply of MobileService.getSerial, adding the serial to the common fields.
 */
package com.jalmelor.pwfvpnsdk.services.pojo;

public class SerialResponse extends BaseResponse {

    private String serial;

    public String getSerial() { return serial; }
}
