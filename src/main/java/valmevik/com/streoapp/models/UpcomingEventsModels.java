/*
 * Declares a model type with no fields or methods of its own.
 */
package valmevik.com.streoapp.models;

public class UpcomingEventsModels {
}
