/*
 * Two-value outcome; because the constants are lowercase, name() returns "success" or "error".
 */
package valmevik.com.streoapp.models;

public enum Status {
    success,
    error
}
