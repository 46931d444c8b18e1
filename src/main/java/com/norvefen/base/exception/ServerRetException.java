package com.norvefen.base.exception;

/**
 * The server answered, but with a failure; the message is the server's text.
 */
public class ServerRetException extends RuntimeException {

    public ServerRetException(String message) {
        super(message);
    }
}
