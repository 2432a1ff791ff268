/*
 * String constants with leading zeros, so a match against a reply's code must compare the full
 * four-character text.
 */
package com.jalmelor.pwfvpnsdk.services;

/**
 * Codes of the SDK backend's failed replies.
 */
public final class ErrorCodes {

    public static final String ERROR_CODE_ACCOUNT_CAN_NOT_BE_LOCATED = "0001";
    public static final String ERROR_CODE_AUTH_FAILED = "0002";
    public static final String ERROR_CODE_INCORRECT_PASSWORD = "0003";
    public static final String ERROR_CODE_ACCOUNT_EXPIRED = "0004";
}
