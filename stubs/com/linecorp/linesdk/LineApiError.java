// Stand-in for the LINE login SDK (not served here): the error part of a failed login result.
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineApiError implements Serializable {

    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
