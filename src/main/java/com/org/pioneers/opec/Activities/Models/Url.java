/*
 * Base server address that every request path is appended to.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * The web server's base address, ending in "/". Every screen puts its api path behind it. It is a
 * plain static field, so a test or the start can point it at another server.
 */
public class Url {
    public static String domain = "http://localhost:8080/";
}
