/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package valmevik.com.streoapp.events;

public class ServiceClosedEvent {
}
