/*
 * Unchecked exception carrying only a message, visible inside this package.
 */
package com.drarelio.doctor.utils;

// 包访问级别
final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
