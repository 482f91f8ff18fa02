package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;

/**
 * View for deep link api
 */
public interface DeepLinkView extends IView{

}
