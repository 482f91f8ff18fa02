/*
 * Inherited request fields plus an email address, settable only through its setter.
 */
package valmevik.com.streoapp.network.models.request;

public class ResendEmailRequestModel extends BaseRequestModel
{
    private String email;

    public void setEmail(String email)
    {
        this.email = email;
    }
}
