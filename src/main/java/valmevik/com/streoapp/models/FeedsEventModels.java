/*
 * Declares an empty class with no fields or methods.
 */
package valmevik.com.streoapp.models;

public class FeedsEventModels {
}
