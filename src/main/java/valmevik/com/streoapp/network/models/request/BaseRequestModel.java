/*
 * Shared request fields (action, key and user id) that subclasses inherit. They are set only
 * through setters and marked @Expose, with userId written under the JSON key user_id.
 */
package valmevik.com.streoapp.network.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseRequestModel implements IRequestModel
{
	@Expose
	private String action;
	@Expose
	private String key;
	@Expose
	@SerializedName("user_id")
	private String userId;

	public void setAction(String action)
	{
		this.action = action;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public void setUser_id(String user_id)
	{
		this.userId = user_id;
	}

	@Override
	public String toString()
	{
		// Prints the base class name and only these three fields, even when called on a subclass
		// instance.
		return "BaseRequestModel{" +
			 "action='" + action + '\'' +
			 ", key='" + key + '\'' +
			 ", userId='" + userId + '\'' +
			 '}';
	}
}
