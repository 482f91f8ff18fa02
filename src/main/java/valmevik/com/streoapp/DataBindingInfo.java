/*
 * Empty class with no members, holding no state or behavior.
 */
package valmevik.com.streoapp;

public class DataBindingInfo {
}
