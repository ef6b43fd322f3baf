/*
 * Binding variable ids: _all is 0, and the rest run from 1 to 3 in name order.
 */
package co.evsaren.hiking.hikingbiji;

/** Binding variable ids; the *BindingImpl classes compare against these values. */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int parentVm = 2;

  public static final int vm = 3;
}
