// Stand-in for the Hyphenate IM SDK: error codes the stand-in reports.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    /** Another user is still logged in on this client. */
    public static final int USER_ALREADY_LOGIN_ANOTHER = 218;
}
