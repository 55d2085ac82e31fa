package com.norroza.anlogger;

/**
 * A dummy exception that is generated when developer wants to log the stack trace that it is executed.
 */
public class DummyLogException extends Exception {
}
