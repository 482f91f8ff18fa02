/*
 * Holds one event notification's details as public strings, each null until assigned; the class
 * has no methods.
 */
package valmevik.com.streoapp.models;

public class NotificationModel {

    public String eventName;
    public String eventImage;
    public String eventId;
    public String eventOwnerType;
    public String createdBy;
    public String start_date;
    public String end_date;
    public String timezone;
    public String description;
}
