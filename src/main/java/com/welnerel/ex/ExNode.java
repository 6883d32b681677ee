/*
 * ExCollector.reportError writes the constant's name into its log line.
 */
package com.welnerel.ex;

/**
 * 异常发生的环节
 */
public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT, GAMESCENARIO, CHATFILTER
}
