/*
 * Holds the details of an error as public fields: an HTTP status, a service error code and
 * message, and an exception. The getters and setters read and write those fields directly, so an
 * int field that is never set stays 0 and the other fields stay null.
 */
package com.evnorio.bsa.sdk.response;

public class ErrorResult {

    /**
     * HTTP response status
     */
    public int httpStatus;

    /**
     * Service Error code
     */
    public int errorCode;

    /**
     * Service Error message
     */
    public String errorMessage;

    /**
     * Exception
     */
    public Exception exception;

    public int getHttpStatus() {
        return httpStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Exception getException() {
        return exception;
    }

    public void setHttpStatus(int value) {
        httpStatus = value;
    }

    public void setErrorCode(int value) {
        errorCode = value;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }

    public void setException(Exception value) {
        exception = value;
    }
}
