/*
 * Marker interface with no members for response models.
 */
package valmevik.com.streoapp.network.models.response;

public interface IResponseModel
{
}
