/*
 * Marker interface with no members, implemented by BaseRequestModel.
 */
package valmevik.com.streoapp.network.models.request;

public interface IRequestModel
{
}
