/*
 * Plain holder for the two login form values, kept as public String fields.
 */
package com.lorrerio.app.sap.model.param;

public class LoginRequest {

    public String vuname;
    public String vpwd;
}
