/*
 * Integer ids for the binding names _all and data.
 */
package valmevik.com.streoapp;

public class BR {
  public static final int _all = 0;
  public static final int data = 1;
}
